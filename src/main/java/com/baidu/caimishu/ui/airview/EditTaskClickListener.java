/*
 * Opens the task editor for the current call on click. It packs the manager's call record and
 * contact name into a TaskBundle with a new task and starts EditTaskActivity. It then drops the
 * lock screen where allowed, removes the overlay and sets Util.issmsed.
 */
package com.baidu.caimishu.ui.airview;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.ui.EditTaskActivity;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Util;

class EditTaskClickListener implements View.OnClickListener {

	final Context context;
	final LinearLayout layout;
	final AirViewManager airViewManager;
	
	EditTaskClickListener(AirViewManager airViewManager, Context context, LinearLayout layout){
		this.airViewManager = airViewManager;
		this.context = context;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, EditTaskActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		TaskBundle task = new TaskBundle();
		// A failure here, such as a missing contact, is printed and leaves the record or subject
		// unset.
		try {
			task.setRecord(airViewManager.callDetail.getRecord());
			task.setSubject(airViewManager.callDetail.getContact().getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Task createTask = new Task();
		// The new task gets status "0" and reuses the text of the call record.
		createTask.setStatus("0");
		createTask.setContent(airViewManager.callDetail.getRecord().getContent());
		task.setTask(createTask);
		// The bundle travels under the key taskdto as a Serializable, so its record and task must
		// serialize too.
		bundle.putSerializable("taskdto", task);
		intent.putExtras(bundle);
		context.startActivity(intent);
		// 解锁
		KeyguardManager km = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("AirView");
		// Turns off a lock screen without credentials so the task screen shows at once; a secure
		// one stays, and the task screen shows once the user unlocks.
		if (!km.isKeyguardSecure()) {
			kl.disableKeyguard();
		}
		if (layout != null) {
			AirViewManager.windowManager.removeView(layout);
		}
		
		Util.issmsed = true;
	}
}
