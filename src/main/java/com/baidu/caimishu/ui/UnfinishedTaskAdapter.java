/*
 * Adapter for TaskListFragment's unfinished tasks, reading rows by position from
 * fragment.unfinishedTasks and caching each row's child views in a holder. Each row gets three
 * actions: the left image asks to move the task to finished, a tap opens TaskDetailActivity with a
 * freshly loaded copy, and a long press asks to delete it. Both dialogs cancel the task's alarm
 * and rewrite the two counters. Rows whose task already has status "1" are moved out after layout,
 * and each notifyDataSetChanged rebuilds a first-letter contact index.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

class UnfinishedTaskAdapter extends BaseAdapter implements Filterable {
	final TaskListFragment fragment;
	private LayoutInflater inflater;

	/**
	 * Source for filterContacts; filteredContacts holds the last published filter result and is
	 * refilled in place.
	 */
	private List<Contact> contacts;
	public List<Contact> filteredContacts;

	/**
	 * Matches a trimmed, lower-cased query as a substring of name, name_sortkey or company,
	 * skipping null fields; a null or blank query returns every contact. For example " AN "
	 * becomes "an" and matches a contact named "Dan". The result is a new list, not a view of
	 * contacts.
	 */
	public List<Contact> filterContacts(String query) {
		List<Contact> range = new ArrayList<Contact>();

		if (query != null && !query.trim().equals("")) {
			query = query.trim().toLowerCase();
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				if ((contact.getName() != null && contact.getName()
						.toLowerCase().contains(query))
						|| (contact.getName_sortkey() != null && contact
								.getName_sortkey().toLowerCase().contains(query))
						|| (contact.getCompany() != null && contact
								.getCompany().toLowerCase().contains(query))) {
					range.add(contacts.get(i));
				}
			}
		} else {
			range.addAll(contacts);
		}
		Log.d("TAG", "getFilteredResults: size=" + range.size());

		return range;
	}

	/**
	 * The unfinishedTasks argument is not kept; getCount and getView read fragment.unfinishedTasks
	 * each time, so the fragment's field decides what is shown.
	 */
	public UnfinishedTaskAdapter(TaskListFragment fragment, Context context,
			List<TaskBundle> unfinishedTasks) {

		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		filteredContacts = new ArrayList<Contact>();
	}

	@Override
	public int getCount() {
		return fragment.unfinishedTasks.size();
	}

	@Override
	public Filter getFilter() {
		// A new Filter per call; the framework runs performFiltering on a worker thread and
		// publishResults on the UI thread, and the constraint must be non-null because toString is
		// called on it.
		return new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				Log.d("TAG", "**** PERFORM FILTERING for: " + constraint);
				List<Contact> filteredResults = filterContacts(constraint
						.toString());

				FilterResults results = new FilterResults();
				results.values = filteredResults;
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				Log.d("TAG", "**** PUBLISHING RESULTS for: " + constraint);
				filteredContacts.clear();
				filteredContacts.addAll((List<Contact>) results.values);
				notifyDataSetChanged();
			}
		};
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the task; the task itself is
		// fragment.unfinishedTasks.get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	/**
	 * Listeners are attached again on every bind because a recycled row may now show another task.
	 * The closures capture this call's taskBundle.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TaskBundle taskBundle = fragment.unfinishedTasks.get(position);
		UnfinishedTaskViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taskitem, null);

			holder = new UnfinishedTaskViewHolder(this);

			holder.imageButton = (ImageView) convertView
					.findViewById(R.id.button1);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.tagText = (TextView) convertView
					.findViewById(R.id.imageView1);
			holder.alarmButton = (Button) convertView
					.findViewById(R.id.imageView2);
			holder.alarmParams = holder.alarmButton.getLayoutParams();
			holder.taskLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativetask);
			convertView.setTag(holder);

		} else {
			holder = (UnfinishedTaskViewHolder) convertView.getTag();
		}

		holder.imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View dialogView = fragment.getActivity().getLayoutInflater()
						.inflate(R.layout.delealert, null);
				final Dialog dialog = new Dialog(fragment.getActivity(),
						R.style.FullScreenDialog);
				dialog.addContentView(dialogView,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				dialog.show();
				TextView textView = (TextView) dialogView
						.findViewById(R.id.textView2content);
				textView.setText("是否转到已完成？");
				// In this dialog the view with id addnewcancle performs the action and addnewok
				// only dismisses; the delete dialog below uses the same mapping.
				ImageView confirmButton = (ImageView) dialogView
						.findViewById(R.id.addnewcancle);
				ImageView cancelButton = (ImageView) dialogView.findViewById(R.id.addnewok);
				confirmButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The task moves between lists and both adapters and counters refresh
						// before status "1" is persisted. Its alarm is then cancelled, keyed by
						// the id narrowed to int. An alarm failure is only printed, so the list
						// heights still refresh and the dialog still closes.
						fragment.unfinishedTasks.remove(taskBundle);
						fragment.finishedTasks.add(taskBundle);
						fragment.topListAdapter.notifyDataSetChanged();
						fragment.bottomListAdapter.notifyDataSetChanged();
						fragment.uncompletedCountView.setText("未完成" + "("
								+ fragment.unfinishedTasks.size() + ")");
						fragment.completedCountView.setText("已完成" + "("
								+ fragment.finishedTasks.size() + ")");
						// 修改task状态
						taskBundle.getTask().setStatus("1");
						TaskDao.getCurrentInstance().updateTask(
								taskBundle.getTask());
						try {
							AlarmSchedulerHolder.scheduler.cancelAlarm(taskBundle
									.getTask().getId().intValue(), "任务提醒",
									taskBundle.getTask().getContent());
						} catch (Exception e) {
							e.printStackTrace();
						}
						fragment.refreshListHeights();
						dialog.dismiss();
					}
				});
				cancelButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		});
		holder.contentText.setText(taskBundle.getTask().getContent());

		// When remind_time is null the time text is cleared.
		if (taskBundle.getTask().getRemind_time() != null) {
			// The text shown is exec_time; remind_time only decides whether anything is shown.
			holder.timeText.setText(taskBundle.getTask().getExec_time());
		} else {
			holder.timeText.setText("");
		}

		// Widths up to 500 get a fixed row height of 80 px and a -60 left margin; wider screens
		// keep the params from taskitem unless the next check applies.
		if (Util.WIDTH <= 500) {
			LinearLayout.LayoutParams paramsRelative = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 80);
			paramsRelative.setMargins(-60, 0, 0, 0);
			holder.taskLayout.setLayoutParams(paramsRelative);
		}

		String phoneType = android.os.Build.MODEL;
		// Only for width 720 on that exact Build.MODEL string: wrap-content height and a -80 left
		// margin. The two checks can never both match.
		if (Util.WIDTH == 720 && phoneType.equals("MI 2S")) {
			LinearLayout.LayoutParams paramsRelative = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsRelative.setMargins(-80, 0, 0, 0);
			holder.taskLayout.setLayoutParams(paramsRelative);
		}
		holder.taskLayout.setOnClickListener(new View.OnClickListener() {

			// Replaces the bundle's task with the copy stored under the same id, so the detail
			// screen receives the saved state rather than the in-memory one.
			private void loadTask(Long taskId) {

				Task task = (Task) TaskDao.getCurrentInstance().findById(
						taskId.longValue());
				taskBundle.setTask(task);

			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragment.getActivity(),
						TaskDetailActivity.class);
				Bundle bundle = new Bundle();
				// This must run before the bundle goes into the intent so that "taskdto" carries
				// the reloaded task. The activity is started for a result with request code 0
				// through the fragment.
				loadTask(taskBundle.getTask().getId());
				bundle.putSerializable("taskdto", taskBundle);
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent, 0);
				fragment.getActivity().overridePendingTransition(
						R.anim.in_from_right, R.anim.keep);
			}
		});
		holder.taskLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				View dialogView = fragment.getActivity().getLayoutInflater()
						.inflate(R.layout.delealert, null);
				final Dialog dialog = new Dialog(fragment.getActivity(),
						R.style.FullScreenDialog);
				dialog.addContentView(dialogView,
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				dialog.show();
				TextView textView = (TextView) dialogView
						.findViewById(R.id.textView2content);
				textView.setText("是否删除该条任务？");
				ImageView confirmButton = (ImageView) dialogView
						.findViewById(R.id.addnewcancle);
				ImageView cancelButton = (ImageView) dialogView.findViewById(R.id.addnewok);
				confirmButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 更新视图界面
						fragment.unfinishedTasks.remove(taskBundle);
						// The alarm is cancelled before the row is deleted; a failure is only
						// printed and the delete still goes ahead.
						try {
							AlarmSchedulerHolder.scheduler.cancelAlarm(taskBundle
									.getTask().getId().intValue(), "任务提醒",
									taskBundle.getTask().getContent());
						} catch (Exception e) {
							e.printStackTrace();
						}
						TaskDao.getCurrentInstance().deleteTask(
								taskBundle.getTask());
						// Only this adapter is notified because the finished list is unchanged;
						// the finished counter is still rewritten with its current size.
						UnfinishedTaskAdapter.this.notifyDataSetChanged();
						fragment.topListView.invalidate();
						fragment.uncompletedCountView.setText("未完成" + "("
								+ fragment.unfinishedTasks.size() + ")");
						fragment.completedCountView.setText("已完成" + "("
								+ fragment.finishedTasks.size() + ")");
						dialog.dismiss();
						fragment.refreshListHeights();
					}

				});
				cancelButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				// Returning true consumes the long press, so the tap listener does not also open
				// the detail screen.
				return true;
			}
		});

		// The subject label is hidden with GONE when null or empty, so a recycled row never keeps
		// an earlier task's subject.
		if (taskBundle.getSubject() != null
				&& !"".equals(taskBundle.getSubject())) {
			holder.tagText.setVisibility(View.VISIBLE);
			holder.tagText.setText(taskBundle.getSubject());
		} else {
			holder.tagText.setVisibility(View.GONE);
		}

		// A task already finished ("1") is moved to the finished list once this layout pass is
		// over, so the list does not change while rows are bound, and both lists and counts are
		// refreshed.
		if (taskBundle.getTask().getStatus().equals("1")) {
			// The status check above needs getStatus to be non-null, since equals is called on it.
			fragment.topListView.post(new Runnable() {
				@Override
				public void run() {
					// A row bound again before this runs has already been moved.
					if (!fragment.unfinishedTasks.remove(taskBundle)) {
						return;
					}
					fragment.finishedTasks.add(taskBundle);
					fragment.topListAdapter.notifyDataSetChanged();
					fragment.bottomListAdapter.notifyDataSetChanged();
					fragment.uncompletedCountView.setText("未完成" + "("
							+ fragment.unfinishedTasks.size() + ")");
					fragment.completedCountView.setText("已完成" + "("
							+ fragment.finishedTasks.size() + ")");
					fragment.topListView.invalidate();
				}
			});
		}
		// Current time as yyyy-MM-dd HH:mm, the string each compareDateTime call below compares
		// exec_time against.
		String currDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date());
		// A recycled row may still show a future task's reminder icon, so the expired label's
		// text, background and layout are put back before the checks below.
		holder.alarmButton.setText(R.string.tasks_expired);
		holder.alarmButton.setBackgroundColor(Color.TRANSPARENT);
		holder.alarmButton.setLayoutParams(holder.alarmParams);
		// Results -1 and 0 keep the expired label restored above and only make it visible; 1
		// replaces it with the reminder icon. Any other result leaves the button's visibility as
		// it already was.
		if (TaskListFragment.compareDateTime(taskBundle.getTask().getExec_time(),
				currDateTime) == -1) {
			holder.alarmButton.setVisibility(View.VISIBLE);
		}
		if (TaskListFragment.compareDateTime(taskBundle.getTask().getExec_time(),
				currDateTime) == 1) {
			holder.alarmButton.setVisibility(View.VISIBLE);
			holder.alarmButton.setText("");
			// Reminder icon sizing: 50x50 with a right margin of 100 by default, 25x25 with left
			// and right margins 50/50 for widths up to 500, and 25x25 with 50/60 for widths from
			// 501 to 800.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50,
					50);
			params.setMargins(0, 0, 100, 0);
			holder.alarmButton.setLayoutParams(params);
			if (Util.WIDTH <= 500) {
				LinearLayout.LayoutParams paramsnew = new LinearLayout.LayoutParams(
						25, 25);
				paramsnew.setMargins(50, 0, 50, 0);
				holder.alarmButton.setLayoutParams(paramsnew);
			} else if (Util.WIDTH > 500 && Util.WIDTH <= 800) {
				LinearLayout.LayoutParams paramsnew = new LinearLayout.LayoutParams(
						25, 25);
				paramsnew.setMargins(50, 0, 60, 0);
				holder.alarmButton.setLayoutParams(paramsnew);
			}
			holder.alarmButton.setBackgroundResource(R.drawable.tixingiconrwtx);
		}
		if (TaskListFragment.compareDateTime(taskBundle.getTask().getExec_time(),
				currDateTime) == 0) {
			holder.alarmButton.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		fragment.letterIndex = new HashMap<String, Integer>();
		for (int index = 0; index < fragment.contacts.size(); index++) {
			String current = fragment.getFirstLetter(fragment.contacts.get(index)
					.getName_sortkey());
			String previous = index - 1 >= 0 ? fragment.getFirstLetter(fragment.contacts
					.get(index - 1).getName_sortkey()) : " ";
			if (!previous.equals(current)) {
				String firstLetter = fragment.getFirstLetter(fragment.contacts.get(
						index).getName_sortkey());
				fragment.letterIndex.put(firstLetter, index);
			}
		}
	}
}
