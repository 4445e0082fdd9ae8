/*
 * Reads the feedback text and a contact entry when send is tapped, rejects blank feedback with a
 * toast, and passes both trimmed strings to SubmitFeedbackTask. showMessage wraps Toast in
 * runOnUiThread.
 */
package com.baidu.caimishu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.caimishu.R;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

	EditText contentEdit;
	EditText contactEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		contentEdit = (EditText) findViewById(R.id.feedback_txt);
		contactEdit = (EditText) findViewById(R.id.feedback_contact);
		Button sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = contentEdit.getText().toString().trim();
				// Feedback that is blank after trimming stops the send; the contact field is not
				// checked and may be empty.
				if (content.length() == 0) {
					showMessage(getString(R.string.feedback_empty));
					return;
				}
				// A new task is made on each tap, given the content first and the contact second.
				new SubmitFeedbackTask(FeedbackActivity.this).execute(content,
						contactEdit.getText().toString().trim());
			}
		});
	}

	/**
	 * Shows a toast; may be called from any thread.
	 */
	public void showMessage(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
