/*
 * On click, takes the contact and task ids of the record at the stored position. It scans every
 * task TaskDao returns for that contact and opens EditTaskActivity with the matching TaskBundle
 * under ITEM_OBJECT_KEY.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.EditTaskActivity;
import com.baidu.caimishu.ui.model.TaskBundle;

/**
 * The task text on a record row: opens that task in the editor, reloaded from the database.
 */
class TaskTextClickListener implements View.OnClickListener {
	final CommunicateRecordAdapter adapter;
	final int position;

	TaskTextClickListener(CommunicateRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Long contactId = adapter.records.get(position).getCommunicateRecord().getContact_id();
		Long taskId = adapter.records.get(position).getTask().getId();
		TaskBundle selectedTask = null;
		// The loop never breaks, so if several items share the id the last one wins. If none
		// matches, selectedTask stays null and null is put as the extra.
		for (TaskBundle item : TaskDao.getCurrentInstance().getTaskItemsByContactId(contactId)) {
			// equals compares the Long values, so equal ids held in different Long objects still
			// match.
			if (taskId.equals(item.getTask().getId())) {
				selectedTask = item;
			}
		}
		Intent intent = new Intent(adapter.activity, EditTaskActivity.class);
		intent.putExtra(EditTaskActivity.ITEM_OBJECT_KEY, selectedTask);
		adapter.activity.startActivity(intent);
	}
}
