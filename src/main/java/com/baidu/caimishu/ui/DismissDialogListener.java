/*
 * Closes the dialog it was built with when its view is clicked; CustomerLongClickListener supplies
 * itself and that dialog.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final CustomerLongClickListener parent;
    final Dialog dialog;

    DismissDialogListener (CustomerLongClickListener parent, Dialog dialog) {
        this.parent = parent; 
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
