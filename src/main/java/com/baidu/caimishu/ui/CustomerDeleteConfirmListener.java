/*
 * Deletes the long-pressed customer from the database, then drops it from the fragment's displayed
 * list and the adapter's list, and redraws the list before closing the confirm dialog.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

import com.baidu.caimishu.data.ContactDbUtil;

class CustomerDeleteConfirmListener implements View.OnClickListener {

    final CustomerLongClickListener parent;
    final Dialog dialog;

    CustomerDeleteConfirmListener (CustomerLongClickListener parent, Dialog dialog) {
        this.parent = parent; 
        this.dialog = dialog;
    }
    
    private void deleteContact(Long id) {
    	ContactDbUtil.getCurrentInstance().deleteContact(id.longValue());
    }

    @Override
    public void onClick(View v) {
    	deleteContact(parent.contact.getId());
    	
    	// Each list is searched on its own, and break removes only the first entry with a matching
    	// id.
    	for(int i = 0; i < parent.adapter.fragment.displayedContacts.size(); i++) {
    		if (parent.adapter.fragment.displayedContacts.get(i).getId().equals(parent.contact.getId())) {
    	        parent.adapter.fragment.displayedContacts.remove(i);
    			break;
    		}
    	}
    	
    	for(int i = 0; i < parent.adapter.contacts.size(); i++) {
    		if (parent.adapter.contacts.get(i).getId().equals(parent.contact.getId())) {
    			parent.adapter.contacts.remove(i);
    			break;
    		}
    	}
    	
    	// Notified through the fragment's adapter field, after both lists have changed.
    	parent.adapter.fragment.adapter.notifyDataSetChanged();      
    	dialog.dismiss();
    }

}
