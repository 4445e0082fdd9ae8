/*
 * Screen with no layout of its own that shows one modal prompt for the note draft passed in
 * "notedto". The draft record's phone may carry a '#' suffix. The tag "shangwu" marks a stranger
 * and leads to an offer to add them as a contact; any other tag asks whether to write a note on
 * the call. The listeners read noteDto and phone directly, and each one finishes this activity.
 * Without a draft it closes at once.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.ui.model.NoteDraft;

public class ChooseOpenNoteActivity extends BaseActivity {

    NoteDraft noteDto;
    CommunicateRecord record;
    String phone;
    /**
     * Stays "" when the number has no '#' part.
     */
    String tag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noteDto = (NoteDraft) this.getIntent().getSerializableExtra("notedto");
        if (noteDto != null) {
            record = noteDto.getRecord();
            phone = record.getPhone_number();
            // A number without '#' makes index 1 throw, and a null number throws too; both are
            // caught, leaving tag "". For example, "13800000000#shangwu" gives "shangwu".
            try {
				tag=phone.split("#")[1];
			} catch (Exception e) {
			}
            if("shangwu".equals(tag)){
            	View inflate = getLayoutInflater().inflate(
    					R.layout.delealert, null);
    			// Not cancelable, so the two buttons are the only way out, and both finish this
    			// activity.
    			final Dialog dialog = new Dialog(this,
    					R.style.FullScreenDialog);
    			dialog.setCancelable(false);
    			dialog.addContentView(inflate,
    					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    			dialog.show();
    			TextView message = (TextView) inflate
    					.findViewById(R.id.textView2content);
    			message.setText("该用户为陌生用户，是否添加到商务助手？");
    			// The view with id addnewcancle is wired to the confirm action and addnewok to the
    			// cancel action; the same pairing is used in the other branch.
    			ImageView confirmButton = (ImageView) inflate
    					.findViewById(R.id.addnewcancle);
    			ImageView cancelButton = (ImageView) inflate
    					.findViewById(R.id.addnewok);
    			confirmButton.setOnClickListener(new AddAsContactListener(this, dialog));

    			cancelButton.setOnClickListener(new SkipAddContactListener(this, dialog));
            }else{
                final Dialog dialog = new Dialog(this,R.style.FullScreenDialog);
                View inflate = getLayoutInflater().inflate(
    					R.layout.delealert, null);
    			dialog.addContentView(inflate,
    					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    			dialog.show();
                dialog.setCancelable(false);
                TextView textView2content = (TextView) inflate.findViewById(R.id.textView2content);
                textView2content.setText("是否对该沟通记录做笔记？");
                ImageView confirmButton = (ImageView) inflate.findViewById(R.id.addnewcancle);

                ImageView cancelButton = (ImageView) inflate.findViewById(R.id.addnewok);

                // Confirm opens the note editor with the draft; cancel only closes.
                confirmButton.setOnClickListener(new OpenNoteEditorListener(this, dialog));
                cancelButton.setOnClickListener(new SkipNoteListener(this, dialog));
            }
        } else {
            finish();
        }
    }

}
