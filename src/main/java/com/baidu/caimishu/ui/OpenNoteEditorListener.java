/*
 * Confirm handler of the note prompt: passes the same draft under "notedto" to EditNoteActivity.
 * It then dismisses the dialog and finishes the prompt activity, so pressing back in the editor
 * does not return to the prompt.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenNoteEditorListener implements View.OnClickListener {
    final ChooseOpenNoteActivity activity;
    final Dialog dialog;

    OpenNoteEditorListener(ChooseOpenNoteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, EditNoteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notedto", activity.noteDto);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The dialog is dismissed before finish, so its window does not outlive the activity.
        dialog.dismiss();
        activity.finish();
    }
}
