/*
 * A long press on a customer row opens a full-screen dialog asking whether to delete that
 * customer. Its two image buttons get CustomerDeleteConfirmListener and DismissDialogListener,
 * which reach the row's contact and adapter through this listener.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;

class CustomerLongClickListener implements View.OnLongClickListener {

    final ContactListAdapter adapter;
    final Contact contact;

    CustomerLongClickListener (ContactListAdapter adapter, Contact contact) {
        this.adapter = adapter; 
        this.contact = contact;
    }
    @Override
    public boolean onLongClick(View v) {    	
        final View dialogView = adapter.fragment.getActivity().getLayoutInflater().inflate(R.layout.delealert, null); 
        final Dialog alertDialog = new Dialog(adapter.fragment.getActivity(),  R.style.FullScreenDialog);      
        // The inflated view has no parent, so it is added here and spans the dialog's width.
        alertDialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); 
        alertDialog.show();
        
		TextView textView2content = (TextView) dialogView.findViewById(R.id.textView2content);
		textView2content.setText("是否删除该客户？");
		
		ImageView addnewcancle = (ImageView) dialogView.findViewById(R.id.addnewcancle);
		ImageView addnewok = (ImageView) dialogView.findViewById(R.id.addnewok);
		
		// addnewcancle runs the delete, and addnewok gets DismissDialogListener.
		addnewcancle.setOnClickListener(new CustomerDeleteConfirmListener(this, alertDialog));
		addnewok.setOnClickListener(new DismissDialogListener(this, alertDialog));
		// Returning true consumes the long press, so no click follows it.
		return true;
    }
    
}
