/*
 * Confirm handler of the contact sync prompt. With a new contact it saves it through
 * ContactDbUtil; with none it opens MainPageActivity. Either way it then closes the dialog and the
 * activity.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.baidu.caimishu.data.ContactDbUtil;

class SyncContactConfirmListener implements View.OnClickListener {
    final ChooseUpdateOrInsertContactActivity activity;
    final Dialog dialog;

    SyncContactConfirmListener(ChooseUpdateOrInsertContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // contact is null when the launch carried no "contactDto" extra, which is the
        // updated-contact case.
        if (activity.contact != null) {
            ContactDbUtil.getCurrentInstance().saveContact(activity.contact);
        } else {
            Intent intent = new Intent(this.activity, MainPageActivity.class);
            activity.startActivity(intent);
        }
        dialog.dismiss();
        activity.finish();
    }
}
