/*
 * Shows a full-screen dialog for an alarm delivered by intent, then rings and vibrates according
 * to the user's sound and vibrate settings. The "content" extra supplies the body and title text,
 * and the "_id" extra names the task. Both buttons finish the activity, stop vibration and release
 * the player. Only one of them also marks the task completed and clears App.task. The player is
 * created after the listeners are attached, so the handlers read the field when clicked.
 */
package com.baidu.caimishu.alarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.bo.md.TaskConstant;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.App;
import com.baidu.caimishu.util.Util;

import java.io.IOException;
import java.util.List;

public class AlarmAlert extends Activity {
	// 获取系统震动服务
	Vibrator vibrator;
	/**
	 * Created and prepared in onCreate and released by either button.
	 */
	MediaPlayer player;
	/**
	 * Kept as a field so the click handler can still read "_id" after onCreate returns.
	 */
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 100, 400, 100, 400 };
		intent = getIntent();
		if (intent != null) {
			LayoutInflater inflater = getLayoutInflater();

			View layout = inflater.inflate(R.layout.taskalert, null);
			Dialog taskAlertDialog = new Dialog(this, R.style.FullScreenDialog);
			taskAlertDialog.addContentView(layout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			taskAlertDialog.show();
			// The back key cannot dismiss the dialog, so the two buttons are the only shown places
			// where vibration stops.
			taskAlertDialog.setCancelable(false);

			TextView titile = (TextView) layout
					.findViewById(R.id.textView222content);
			TextView content = (TextView) layout
					.findViewById(R.id.textView2content);
			// 将参数整合展示出来
			String param = intent.getStringExtra("content");
			// Split on '#': index 0 is the body, 1 the title, 2 an optional prefix; "Call
			// back#Client A#10:00" shows title "10:00 | Client A" and body "Call back".
			String[] paramArray = param.split("#");
			if (paramArray.length < 3) {
				titile.setText(paramArray[1]);
			} else {
				titile.setText(paramArray[2] + " | " + paramArray[1]);
			}
			content.setText(paramArray[0]);
			content.setMovementMethod(ScrollingMovementMethod.getInstance());

			ImageView alertok = (ImageView) layout
					.findViewById(R.id.addnewcancle);
			ImageView alertcancle = (ImageView) layout
					.findViewById(R.id.addnewok);

			// Finishes and stops the alert the same way as the other button, but first persists
			// the completed status.
			alertok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Marks the task whose id the alarm carries ("_id") as done.
					Task task = findTask(intent.getIntExtra("_id", 0));
					if (task != null) {
						task.setStatus(TaskConstant.COMPLETED);
						TaskDao.getCurrentInstance().updateTask(task);
					}
					AlarmAlert.this.finish();
					vibrator.cancel();
					player.release();
					App.task = null;
				}
			});

			// Stops the alert without touching the task's status.
			alertcancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					AlarmAlert.this.finish();
					vibrator.cancel();
					player.release();

				}
			});
			// Blocks the UI thread for one second after the dialog is shown, before the player is
			// built.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
			player = new MediaPlayer();
			try {
				player.setDataSource(this,
						RingtoneManager
								.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				player.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Sound plays only when Util.displaySound returns "1". Vibration below depends on
			// Util.displayVibrate in the same way.
			if (Util.displaySound(getApplicationContext()).equals("1")) {
				player.start();
			}

			if (Util.displayVibrate(getApplicationContext()).equals("1")) {
				// First pass waits 100 ms, vibrates 400, waits 100, vibrates 400, then repeats the
				// 100/400 pair until a button calls cancel().
				vibrator.vibrate(pattern, 2);// 从模式的第三个元素起循环震动
			}
		}
	}

	/**
	 * 按闹钟的"_id"（任务id的int值）查找任务，找不到时返回null
	 */
	private Task findTask(int id) {
		// Linear scan over every task item; entries with a null id are skipped and a null list
		// gives null.
		List<TaskBundle> items = TaskDao.getCurrentInstance().getAllTaskItems();
		if (items != null) {
			for (TaskBundle item : items) {
				if (item.getTask().getId() != null && item.getTask().getId().intValue() == id) {
					return item.getTask();
				}
			}
		}
		return null;
	}
}
