/*
 * Adapts a list of TaskBundle entries into task rows that show subject, content, execution time
 * and an expired or reminder marker. getView reuses rows through a TaskViewHolder kept as the view
 * tag, then binds the data and attaches click handlers on each call. Tapping the icon opens a
 * dialog that moves the task into the hosting CustomerDetailActivity's completed list, saves
 * status "1" through TaskDao and cancels its alarm. Tapping the row opens TaskDetailActivity with
 * a copy of the bundle, and compareDateTime picks the marker by comparing the execution time with
 * the current minute.
 */
package com.baidu.caimishu.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.ui.TaskDetailActivity;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskAdapter extends BaseRecordAdapter {
	private LayoutInflater inflater;
	/**
	 * Removed from directly when a task is confirmed as completed, so this list and getCount
	 * shrink together.
	 */
	public List<TaskBundle> tasks;
	Context context;
	/**
	 * Must be a CustomerDetailActivity when the completion dialog is confirmed, because that
	 * handler casts it.
	 */
	Activity activity;

	/**
	 * 
	 * Task list构造方法
	 * 
	 * @param context
	 * @param tasks
	 * @param activity
	 */
	public TaskAdapter(Context context, List<TaskBundle> tasks, Activity activity) {
		this.context = context;
		this.tasks = tasks;
		inflater = LayoutInflater.from(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than the TaskBundle, so callers need tasks.get to
		// reach the data.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TaskViewHolder holder;
		// Captured as final so the dialog handler removes and updates this exact bundle, even if
		// positions shift before confirmation.
		final TaskBundle bundle = tasks.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taskitem, null);
			holder = new TaskViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.button1);
			holder.content = (TextView) convertView.findViewById(R.id.textView1);
			holder.time = (TextView) convertView.findViewById(R.id.textView2);
			holder.remark = (TextView) convertView.findViewById(R.id.imageView1);
			holder.alarmIcon = (Button) convertView.findViewById(R.id.imageView2);
			holder.alarmParams = holder.alarmIcon.getLayoutParams();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.relativetask);
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}
		// Listeners are set again on every bind, replacing the ones from a recycled row's earlier
		// position.
		holder.icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				View dialogLayout = activity.getLayoutInflater().inflate(
						R.layout.delealert, null);
				final Dialog dialog = new Dialog(activity,
						R.style.FullScreenDialog);
				dialog.addContentView(dialogLayout, new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				dialog.show();
				TextView content = (TextView) dialogLayout
						.findViewById(R.id.textView2content);
				content.setText("是否转到已完成？");
				// The view under addnewcancle acts as the confirm button and addnewok as the
				// cancel button.
				ImageView confirmButton = (ImageView) dialogLayout.findViewById(R.id.addnewcancle);
				ImageView cancelButton = (ImageView) dialogLayout.findViewById(R.id.addnewok);
				confirmButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomerDetailActivity detailActivity = (CustomerDetailActivity) activity;
						// Removing from both lists, adding to completedTasks and then refreshing
						// both adapters keeps the two lists and their counts in step.
						tasks.remove(bundle);
						detailActivity.tasks.remove(bundle);
						detailActivity.completedTasks.add(bundle);
						notifyDataSetChanged();
						detailActivity.completedTaskAdapter.notifyDataSetChanged();
						detailActivity.notCompletedText.setText("未完成("
								+ tasks.size() + ")");
						detailActivity.completedText.setText("已完成("
								+ detailActivity.completedTasks.size() + ")");
						// The status is changed only after the lists move, then saved through
						// TaskDao.
						bundle.getTask().setStatus("1");
						TaskDao.getCurrentInstance().updateTask(bundle.getTask());
						// A finished task no longer reminds; a failure is only printed.
						try {
							AlarmSchedulerHolder.scheduler.cancelAlarm(bundle.getTask().getId().intValue(), "任务提醒",
									bundle.getTask().getContent());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Both list heights are recomputed because a row has moved from one list
						// to the other.
						detailActivity.setListViewHeightToContent(detailActivity.taskList);
						detailActivity.setListViewHeightToContent(detailActivity.completedTaskList);
						dialog.dismiss();
					}
				});
				cancelButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
		// A null or empty subject hides the remark view, so no blank line is shown.
		if (bundle.getSubject() == null || "".equals(bundle.getSubject())) {
			holder.remark.setVisibility(View.GONE);
		} else {
			holder.remark.setVisibility(View.VISIBLE);
			holder.remark.setText(bundle.getSubject());
		}
		holder.content.setText(tasks.get(position).getTask().getContent());
		// The execution time is shown only when a remind time exists; otherwise the text is
		// cleared so a reused row drops stale text.
		if (tasks.get(position).getTask().getRemind_time() != null) {
			holder.time.setText(tasks.get(position).getTask().getExec_time());
		} else {
			holder.time.setText("");
		}
		// On narrow screens (Util.WIDTH up to 500) the row gets a fixed 80 height and a -60 left
		// margin.
		if (Util.WIDTH <= 500) {
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 80);
			rowParams.setMargins(-60, 0, 0, 0);
			holder.container.setLayoutParams(rowParams);
		}
		holder.container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TaskDetailActivity.class);
				Bundle extras = new Bundle();
				TaskBundle taskDto = new TaskBundle();
				// The list is read at click time, and a new TaskBundle carries the task, subject
				// and record into the Serializable extra "taskdto".
				taskDto.setTask(tasks.get(position).getTask());
				taskDto.setSubject(tasks.get(position).getSubject());
				taskDto.setRecord(tasks.get(position).getRecord());
				extras.putSerializable("taskdto", taskDto);
				intent.putExtras(extras);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
		});
		// Formatted to the minute with the same pattern compareDateTime parses, so seconds never
		// affect the result.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		Date currentTime = new Date();
		String currentDate = simpleDateFormat.format(currentTime);
		// A recycled row may still show a future task's reminder icon, so the expired label's
		// text, background and layout are put back before the checks below.
		holder.alarmIcon.setText(R.string.tasks_expired);
		holder.alarmIcon.setBackgroundColor(Color.TRANSPARENT);
		holder.alarmIcon.setLayoutParams(holder.alarmParams);
		// -1 means the execution time has passed, so the expired label reset above stays shown.
		if (compareDateTime(bundle.getTask().getExec_time(), currentDate) == -1) {
			holder.alarmIcon.setVisibility(View.VISIBLE);
		}
		// For a future time the label text is removed and the reminder drawable is shown: 50x50
		// with a 100 right margin, or 25x25 on widths up to 800.
		if (compareDateTime(bundle.getTask().getExec_time(), currentDate) == 1) {
			holder.alarmIcon.setVisibility(View.VISIBLE);
			holder.alarmIcon.setText("");
			LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
					50,
					50);
			iconParams.setMargins(0, 0, 100, 0);
			holder.alarmIcon.setLayoutParams(iconParams);
			if (Util.WIDTH <= 500) {
				LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(25, 25);
				tempParam.setMargins(50, 0, 50, 0);
				holder.alarmIcon.setLayoutParams(tempParam);
			} else if (Util.WIDTH > 500 && Util.WIDTH <= 800) {
				LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(25, 25);
				tempParam.setMargins(50, 0, 60, 0);
				holder.alarmIcon.setLayoutParams(tempParam);
			}
			holder.alarmIcon.setBackgroundResource(R.drawable.tixingiconrwtx);
		}
		// 0 covers the same minute and also any parse failure, and both show the expired label.
		if (compareDateTime(bundle.getTask().getExec_time(), currentDate) == 0) {
			holder.alarmIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Parses both strings as "yyyy-MM-dd HH:mm" and returns 1 if inputDate is later, -1 if earlier
	 * and 0 if equal; for example, an input one minute after the current minute gives 1. A null or
	 * malformed string throws inside the try, the trace is printed, and 0 is returned.
	 */
	public static int compareDateTime(String inputDate, String currentDate) {
		int flag = 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date dt1 = df.parse(inputDate);
			Date dt2 = df.parse(currentDate);
			if (dt1.getTime() > dt2.getTime()) {
				flag = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				flag = -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return flag;
	}
}
