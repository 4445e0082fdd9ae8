/*
 * Shows completed tasks on the customer detail screen as struck-through rows in the taskitem
 * layout, with views held in a CompletedTaskViewHolder. Each row can be moved back to the
 * unfinished list, opened in TaskDetailActivity or deleted. The hosting Activity is cast to
 * CustomerDetailActivity while binding, so the adapter works only inside that screen. The move and
 * delete handlers edit the task lists, refresh the rows, rewrite both count labels, persist
 * through TaskDao and resize both list views to fit their content. The constructor also replaces
 * the global AlarmSchedulerHolder.scheduler, which the delete handler uses to cancel the task's
 * alarm.
 */
package com.baidu.caimishu.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.AlarmScheduler;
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

public class CompletedTaskAdapter extends BaseRecordAdapter {

    /**
     * This is the same list object the caller passed in, and the move and delete handlers remove
     * entries from it directly.
     */
    public List<TaskBundle> tasks;
    Context context;
    Activity activity;
    // 该LayoutInflater用来载入列表项
    private LayoutInflater inflater;

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm" and returns 1, -1 or 0 when the first time is
     * later, earlier or equal; 10:30 against 09:15 on the same day gives 1. If either string is
     * null or fails to parse, the exception is printed and 0 is returned, so bad input compares as
     * equal.
     */
    public static int compareDates(String one, String two) {
        int result = 0;
        // A new formatter is made on each call, so callers share no formatter state.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date oneDate = df.parse(one);
            Date twoDate = df.parse(two);
            if (oneDate.getTime() > twoDate.getTime()) {
                result = 1;
            } else if (oneDate.getTime() < twoDate.getTime()) {
                result = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    public CompletedTaskAdapter(Context context, List<TaskBundle> taskData,
            Activity activity) {
        this.context = context;
        tasks = taskData;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        // Each new adapter replaces the static scheduler with one bound to the application
        // context, and the delete handler relies on it to cancel alarms.
        AlarmSchedulerHolder.scheduler = new AlarmScheduler(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the task; getItemId also returns the position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TaskBundle taskBundle = tasks.get(position);
        CompletedTaskViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, and its child views are looked up once and
            // cached in the holder stored as the view's tag.
            convertView = inflater.inflate(R.layout.taskitem, null);
            holder = new CompletedTaskViewHolder(this);
            holder.statusIcon = (ImageView) convertView
                    .findViewById(R.id.button1);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.textView1);
            // setFlags replaces all of the paint's flags, leaving only strike-through and
            // anti-aliasing; this happens once per inflated row, and recycled rows keep it.
            holder.titleText.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.textView2);
            holder.labelText = (TextView) convertView
                    .findViewById(R.id.imageView1);
            holder.hiddenButton = (Button) convertView
                    .findViewById(R.id.imageView2);
            holder.hiddenButton.setVisibility(View.INVISIBLE); // 保留位置但不显示该元素
            holder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.relativetask);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iamgeViewdele);
            convertView.setTag(holder);
        } else {
            holder = (CompletedTaskViewHolder) convertView.getTag();
        }

        // The status icon always shows the completed-task image, and tapping it asks whether to
        // move the task back to the unfinished list.
        holder.statusIcon.setImageResource(R.drawable.yiwanchengrwtx);
        // The subject label is shown only for a non-null, non-empty subject and is removed from
        // the layout otherwise, which also resets a recycled row.
        if (taskBundle.getSubject() != null
                && !"".equals(taskBundle.getSubject())) {
            holder.labelText.setVisibility(View.VISIBLE);
            holder.labelText.setText(taskBundle.getSubject());
        } else {
            holder.labelText.setVisibility(View.GONE);
        }

        holder.statusIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                View deleView = activity.getLayoutInflater().inflate(
                        R.layout.delealert, null);
                final Dialog dialog = new Dialog(activity,
                        R.style.FullScreenDialog);
                dialog.addContentView(deleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.show();
                TextView msgContent = (TextView) deleView.findViewById(R.id.textView2content);
                msgContent.setText("是否转到未完成？");
                ImageView addnewCancle = (ImageView) deleView
                        .findViewById(R.id.addnewcancle);
                ImageView addnewOk = (ImageView) deleView
                        .findViewById(R.id.addnewok);
                // The image with the addnewcancle id carries out the move, while addnewok only
                // closes the dialog.
                addnewCancle.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The move runs in this order: the task leaves this list, is appended to
                        // the unfinished adapter's list, both adapters refresh, both counters are
                        // rewritten from the two list sizes, the status is set to "0" and saved,
                        // and finally both lists are resized because their heights are fitted to
                        // their rows.
                        CustomerDetailActivity detailActivity = (CustomerDetailActivity) activity;
                        tasks.remove(taskBundle);
                        detailActivity.taskAdapter.tasks.add(taskBundle);
                        detailActivity.taskAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                        detailActivity.notCompletedText
                                .setText("未完成("
                                        + detailActivity.taskAdapter.tasks
                                                .size() + ")");
                        detailActivity.completedText
                                .setText("已完成(" + tasks.size() + ")");
                        taskBundle.getTask().setStatus("0");
                        TaskDao.getCurrentInstance()
                                .updateTask(taskBundle.getTask());
                        detailActivity
                                .setListViewHeightToContent(detailActivity.taskList);
                        detailActivity
                                .setListViewHeightToContent(detailActivity.completedTaskList);
                        dialog.dismiss();
                    }
                });
                addnewOk.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();

                    }
                });
            }
        });
        holder.titleText.setText(taskBundle.getTask().getContent());
        // The execution time is shown only when a remind time is set; otherwise the text is
        // cleared so a recycled row does not keep an old time.
        if (tasks.get(position).getTask().getRemind_time() != null) {
            holder.timeText.setText(taskBundle.getTask().getExec_time());
        } else {
            holder.timeText.setText("");
        }
        // When Util.WIDTH is 500 or less, the row gets a fixed height of 80, a -60 left margin,
        // and time and subject fields narrowed to 150 and 50; wider screens keep the sizes from
        // the layout.
        if (Util.WIDTH <= 500) {
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 80);
            itemParam.setMargins(-60, 0, 0, 0);
            holder.itemLayout.setLayoutParams(itemParam);
            holder.timeText.getLayoutParams().width = 150;
            holder.labelText.getLayoutParams().width = 50;

        }

        holder.itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap copies the task, subject and record of the entry at this position, read at
                // click time, into a new TaskBundle and passes it serialized under "taskdto", with
                // the new-task flag added to the intent.
                Intent intentDetail = new Intent(context,
                        TaskDetailActivity.class);
                Bundle bundle = new Bundle();
                TaskBundle tBundle = new TaskBundle();
                tBundle.setTask((tasks.get(position).getTask()));
                tBundle.setSubject(tasks.get(position).getSubject());
                tBundle.setRecord((tasks.get(position)).getRecord());
                bundle.putSerializable("taskdto", tBundle);
                intentDetail.putExtras(bundle);
                intentDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intentDetail);
            }

        });

        // The cast happens during binding, so every row needs the hosting Activity to be a
        // CustomerDetailActivity, not only rows whose delete icon is tapped.
        final CustomerDetailActivity customerActivity = (CustomerDetailActivity) activity;
        holder.deleteIcon.setVisibility(View.VISIBLE);
        
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                
                View deleView = customerActivity.getLayoutInflater().inflate(
                        R.layout.delealert, null);
                final Dialog dialog = new Dialog(customerActivity,
                        R.style.FullScreenDialog);
                dialog.addContentView(deleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.show();
                TextView msgContent = (TextView) deleView.findViewById(R.id.textView2content);
                // As in the move dialog, the addnewcancle image confirms the delete and addnewok
                // only dismisses.
                msgContent.setText("是否对该条任务进行删除？");
                ImageView addnewCancle = (ImageView) deleView
                        .findViewById(R.id.addnewcancle);
                ImageView addnewOk = (ImageView) deleView
                        .findViewById(R.id.addnewok);
                
                addnewCancle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The alarm is cancelled with intValue() of the task id plus the content;
                        // any exception is only logged, so the delete still goes ahead.
                        try {
                            AlarmSchedulerHolder.scheduler
                                    .cancelAlarm(taskBundle.getTask()
                                            .getId().intValue(), "任务提醒",
                                            taskBundle.getTask().getContent());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // The task is removed from this list before its database row is deleted;
                        // the counters are then read from the activity's tasks and completedTasks
                        // lists rather than from this adapter's list.
                        tasks.remove(taskBundle);
                        TaskDao.getCurrentInstance().deleteTask(
                                taskBundle.getTask());
                        notifyDataSetChanged();
                        customerActivity.notCompletedText
                                .setText("未完成("
                                        + customerActivity.tasks
                                                .size() + ")");
                        
                        customerActivity.completedText
                                .setText("已完成("
                                        + customerActivity.completedTasks
                                                .size() + ")");
                        // Both list views are resized afterwards because their heights are fitted
                        // to their content and one has just lost a row.
                        customerActivity
                                .setListViewHeightToContent(customerActivity.taskList);
                        customerActivity
                                .setListViewHeightToContent(customerActivity.completedTaskList);
                        dialog.dismiss();
                    }
                });
                addnewOk.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();

                    }
                });

        }
        });
        return convertView;
    }

}
