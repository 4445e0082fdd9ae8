/*
 * Cancel handler of the contact sync prompt: closes the dialog and the activity. Its onDestroy
 * then clears Util.isContactPromptShowing, so a later prompt can appear.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class SyncContactCancelListener implements View.OnClickListener {
    final ChooseUpdateOrInsertContactActivity activity;
    final Dialog dialog;

    SyncContactCancelListener(ChooseUpdateOrInsertContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
