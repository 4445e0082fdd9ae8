package com.baidu.caimishu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.baidu.caimishu.bo.Contact;

/**
 * Calls the contact's first phone, falling back to the second. ACTION_CALL dials at once and needs
 * the CALL_PHONE permission.
 */
class CallClickListener implements View.OnClickListener {

    final ContactListAdapter adapter;
    final Contact contact;

    CallClickListener (ContactListAdapter adapter, Contact contact) {
        this.adapter = adapter; 
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
    	if(contact.getPhone1() != null && !"".equals(contact.getPhone1())) { 
	        String phone = contact.getPhone1();
	        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)); 
	        adapter.fragment.startActivity(callIntent);
    	} else if(contact.getPhone2() != null && !"".equals(contact.getPhone2())) {
	        String phone = contact.getPhone2();
	        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)); 
	        adapter.fragment.startActivity(callIntent);
    	} else {
    		// Neither number is set, so only a short toast is shown.
    		Toast.makeText(adapter.fragment.getActivity(), "该客户无手机号码", Toast.LENGTH_SHORT ).show();
    	}
    }
}
