/*
 * Asks whether a completed task should move back to the unfinished list; it runs when the row's
 * icon is tapped. It shows the shared delealert layout in a full-screen dialog with its own
 * question. It then hands the dialog to ConfirmUndoneClickListener and CancelUndoneClickListener,
 * which reach the adapter and bundle through this object.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.model.TaskBundle;

class ReturnUndoneClickListener implements View.OnClickListener {
	final FinishedTaskAdapter adapter;
	/**
	 * Bundle captured at bind time; ConfirmUndoneClickListener moves this exact object between the
	 * fragment's lists.
	 */
	final TaskBundle item;

	ReturnUndoneClickListener(FinishedTaskAdapter adapter, TaskBundle item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		LayoutInflater inflater = adapter.fragment.getActivity().getLayoutInflater();
		final View view = inflater.inflate(R.layout.delealert, null);
		final Dialog dialog = new Dialog(adapter.fragment.getActivity(),
				R.style.FullScreenDialog);
		dialog.addContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// The dialog is shown before its buttons are wired. Taps are only handled after this
		// method returns, so none are missed.
		dialog.show();

		TextView title = (TextView) view.findViewById(R.id.textView2content);
		title.setText("是否转到未完成？");

		ImageView confirmButton = (ImageView) view.findViewById(R.id.addnewcancle);// 确定
		ImageView cancelButton = (ImageView) view.findViewById(R.id.addnewok);// 取消
		confirmButton.setOnClickListener(new ConfirmUndoneClickListener(this, dialog));
		cancelButton.setOnClickListener(new CancelUndoneClickListener(this, dialog));

	}
}
