/*
 * Click handler that builds a new contact holding only the current call's phone number and opens
 * the base-info editor with it. It then closes the prompt dialog and finishes the activity that
 * showed it.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.caimishu.bo.Contact;

class AddAsContactListener implements View.OnClickListener {
    final ChooseOpenNoteActivity activity;
    final Dialog dialog;

    AddAsContactListener(ChooseOpenNoteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, EditBaseInfoActivity.class);
        Bundle bundle = new Bundle();
        Contact contact = new Contact();
        // Keeps the text before the first '#'. For example, "13800000000#shangwu" gives
        // "13800000000", and a number without '#' is kept whole.
        contact.setPhone1(activity.phone.split("#")[0]);
        bundle.putSerializable("contact", contact);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
