/*
 * Shows a small menu over the previous screen: one option opens EditBaseInfoActivity, one opens
 * ImportContactActivity and the third only closes it, and each option finishes this activity after
 * acting.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.caimishu.R;

public class MainTopRightDialog extends Activity {

	private LinearLayout createNewLayout;

	private LinearLayout importListLayout;

	private LinearLayout combineListLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top_right_dialog);

		createNewLayout = (LinearLayout) findViewById(R.id.ll_create_new);
		createNewLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ai = new Intent(MainTopRightDialog.this,
						EditBaseInfoActivity.class);
				startActivity(ai);

				// Finishing after starting the editor keeps the menu out of the back stack.
				finish();
			}
		});

		importListLayout = (LinearLayout) findViewById(R.id.ll_import_list);
		importListLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainTopRightDialog.this,
						ImportContactActivity.class);
				startActivity(intent);

				finish();
			}
		});

		combineListLayout = (LinearLayout) findViewById(R.id.ll_combine_list);
		combineListLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Any touch event that reaches the activity itself, such as one outside the option rows,
	 * closes the menu and reports it handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
