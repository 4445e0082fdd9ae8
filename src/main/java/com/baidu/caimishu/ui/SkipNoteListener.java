/*
 * Button handler for ChooseOpenNoteActivity's note dialog. It ends the flow without opening the
 * editor by dismissing the dialog and then finishing the activity.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.View;

class SkipNoteListener implements View.OnClickListener {
    final ChooseOpenNoteActivity activity;
    final Dialog dialog;

    SkipNoteListener(ChooseOpenNoteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Declines the note; dismissing and finishing leaves nothing open.
     */
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
