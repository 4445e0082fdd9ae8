/*
 * Opens the confirmation dialog for deleting one finished task, using the delealert layout in a
 * full-screen dialog owned by the fragment's activity. The dialog's buttons get
 * ConfirmDeleteClickListener and CancelDeleteClickListener. Both hold this listener, which gives
 * them the adapter, its fragment and the task bundle.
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

class DeleteTaskClickListener implements View.OnClickListener {
	final FinishedTaskAdapter adapter;
	/**
	 * Bundle of the row whose delete icon was tapped, captured when that row was bound.
	 */
	final TaskBundle item;

	DeleteTaskClickListener(FinishedTaskAdapter adapter, TaskBundle item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		LayoutInflater inflater = adapter.fragment.getActivity().getLayoutInflater();
		final View view1 = inflater.inflate(R.layout.delealert, null);
		final Dialog dialog = new Dialog(adapter.fragment.getActivity(),	R.style.FullScreenDialog);
		dialog.addContentView(view1, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,	LinearLayout.LayoutParams.WRAP_CONTENT));
		// The title and buttons are looked up after show(), but they come from the already
		// inflated layout, so they exist at this point.
		dialog.show();

		TextView title = (TextView) view1.findViewById(R.id.textView2content);
		title.setText("是否对该条任务进行删除？");
		ImageView confirmButton = (ImageView) view1.findViewById(R.id.addnewcancle);//对话框 确认 键
		ImageView cancelButton = (ImageView) view1.findViewById(R.id.addnewok);//对话框  取消 键
		confirmButton.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));
		cancelButton.setOnClickListener(new CancelDeleteClickListener(this, dialog));
	}
}
