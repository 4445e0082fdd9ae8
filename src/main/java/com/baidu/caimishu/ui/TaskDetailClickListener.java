/*
 * Opens TaskDetailActivity for a tapped completed task. It passes the bundle as the serializable
 * extra "taskdto" after reloading the bundle's task from TaskDao.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;

class TaskDetailClickListener implements View.OnClickListener {
	final FinishedTaskAdapter adapter;
	final TaskBundle item;

	TaskDetailClickListener(FinishedTaskAdapter adapter, TaskBundle item) {
		this.adapter = adapter;
		this.item = item;
	}

	private void loadTask(Long id) {
		TaskDao dao = TaskDao.getCurrentInstance();
		Task task = (Task) dao.findById(id.longValue());
		this.item.setTask(task);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.fragment.getActivity(),TaskDetailActivity.class);
		Bundle b = new Bundle();
	
		// The reload puts the stored task into the bundle, replacing the copy it has held since
		// the row was bound.
		loadTask(this.item.getTask().getId());
		b.putSerializable("taskdto", this.item);
	    intent.putExtras(b);
	
		// Started from the fragment with request code 0, so the fragment receives the result.
		this.adapter.fragment.startActivityForResult(intent, 0);
	}
}
