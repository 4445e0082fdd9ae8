/*
 * Dials a contact from the list row's call button. onClick tries phone1 first and then phone2,
 * taking the first non-empty number from each field through firstNumber. It starts an ACTION_CALL
 * intent through the adapter's fragment, and when neither field yields a number it shows a short
 * toast instead.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.baidu.caimishu.bo.Contact;

class CallClickListener implements View.OnClickListener {

    final ContactListAdapter adapter;
    final Contact contact;

    CallClickListener (ContactListAdapter adapter, Contact contact) {
        this.adapter = adapter; 
        this.contact = contact;
    }

    /**
     * The editor saves each phone field as its rows joined by ";" ("138;139;", ";" when the row is
     * empty), so the first non-empty number is dialled; null when there is none.
     */
    static String firstNumber(String phones) {
    	if (phones != null) {
    		for (String phone : phones.split(";")) {
    			if (!"".equals(phone.trim())) {
    				return phone.trim();
    			}
    		}
    	}
    	return null;
    }

    @Override
    public void onClick(View v) {
    	if(firstNumber(contact.getPhone1()) != null) { 
	        String phone = firstNumber(contact.getPhone1());
	        // For a field holding "138;139;" this dials "tel:138". ACTION_CALL places the call
	        // directly rather than opening the dialer.
	        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)); 
	        adapter.fragment.startActivity(callIntent);
    	} else if(firstNumber(contact.getPhone2()) != null) {
	        String phone = firstNumber(contact.getPhone2());
	        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)); 
	        adapter.fragment.startActivity(callIntent);
    	} else {
    		Toast.makeText(adapter.fragment.getActivity(), "该客户无手机号码", Toast.LENGTH_SHORT ).show();
    	}
    }
}
