package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class ChooseUpdateOrInsertContactActivity$2 implements View.OnClickListener {
    final ChooseUpdateOrInsertContactActivity activity;
    final Dialog dialog;

    ChooseUpdateOrInsertContactActivity$2(ChooseUpdateOrInsertContactActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Declines: nothing is saved or opened. Finishing leads to onDestroy, which clears the guard
     * flag.
     */
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
