/*
 * Handles a tap on a customer row. With Util.BACKTAG empty it opens CustomerDetailActivity for
 * that customer; otherwise it leaves the customer in Util.TagContact and closes the picker screen.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.util.Util;

import java.io.Serializable;

class CustomerItemClickListener implements View.OnClickListener {

    final ContactListAdapter adapter;
    final Contact contact;

    CustomerItemClickListener (ContactListAdapter adapter, Contact contact) {
        this.adapter = adapter; 
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
    	if(Util.BACKTAG.equals("")){
	        Intent intent = new Intent(adapter.fragment.getActivity().getApplicationContext(), CustomerDetailActivity.class);
	        Bundle b = new Bundle();
	        // The customer is loaded again by id, so the detail screen gets the stored record
	        // rather than the row's object.
	        b.putSerializable("contact", (Serializable) ContactDbUtil.getCurrentInstance().findById(contact.getId().longValue()));
	        intent.putExtras(b);
	        adapter.fragment.startActivity(intent);
	        // Slides the detail screen in from the right.
	        adapter.fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.keep);
    	}else{
    		// Picking a contact for another screen: hand it back and close
    		Util.TagContact = contact;
    		adapter.fragment.getActivity().finish();  		
    	}
    }
}
