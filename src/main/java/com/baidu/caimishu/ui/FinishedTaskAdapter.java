/*
 * Supplies the rows of the completed-task list and reads bundles straight from the fragment's
 * finishedTasks on every call. getView reuses recycled rows through a FinishedTaskViewHolder
 * stored as the view tag, then rebinds the text, subject tag and layout tweaks. On each bind it
 * also attaches fresh return-to-unfinished, delete, detail and long-press listeners that capture
 * the bundle at that position. Because the listeners are recreated on every bind, a recycled row
 * never acts on the task it showed before.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Util;

class FinishedTaskAdapter extends BaseAdapter {
	/**
	 * Owner of finishedTasks; the listeners reach the lists, the count labels and the other
	 * adapter through this field.
	 */
	final TaskListFragment fragment;
	private LayoutInflater inflater;
	private Context context;

	public FinishedTaskAdapter(TaskListFragment fragment, Context context, LayoutInflater layoutInflater) {
		this.fragment = fragment;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.fragment.finishedTasks.size();
	}

	@Override
	public Object getItem(int i) {
		// The position itself is returned, not a bundle; the code here reads rows from
		// finishedTasks instead.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TaskBundle item = this.fragment.finishedTasks.get(position);

		final FinishedTaskViewHolder holder;
		View v = convertView;
		if (v == null) {
			v = this.inflater.inflate(R.layout.taskitem, null);
			holder = new FinishedTaskViewHolder(this);
			holder.icon = (ImageView) v.findViewById(R.id.button1);
			// The icon and the strike-through flags are set only when a row is first inflated.
			// Recycled rows keep them because every row of this adapter gets the same values.
			holder.icon.setImageResource(R.drawable.task_ywcsc_youce);
			holder.title = (TextView) v.findViewById(R.id.textView1);
			holder.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			holder.time = (TextView) v.findViewById(R.id.textView2);
			holder.tag = (TextView) v.findViewById(R.id.imageView1);
			holder.doneButton = (Button) v.findViewById(R.id.imageView2);
			holder.deleteIcon = (ImageView) v.findViewById(R.id.iamgeViewdele);
			holder.taskLayout = (RelativeLayout) v.findViewById(R.id.relativetask);
			v.setTag(holder);
		} else {
			holder = (FinishedTaskViewHolder) v.getTag();
		}
		// 点击改变已完成任务状态
		holder.icon.setOnClickListener(new ReturnUndoneClickListener(this, item));
		// 重新设置任务首页不同手机布局
		if (Util.WIDTH <= 500) {
			// Screens up to 500 px wide, e.g. 480, get an 80 px row height and a -60 left margin
			// that pulls the row left.
			LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
			relativeParams.setMargins(-60, 0, 0, 0);
			holder.taskLayout.setLayoutParams(relativeParams);
		}
		String phoneModel = Build.MODEL;
		// A 720-wide MI 2S gets wrap-content height and a -80 margin instead. Since 720 is over
		// 500, the two branches never both apply.
		if (Util.WIDTH == 720 && phoneModel.equals("MI 2S")) {
			LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			relativeParams.setMargins(-80, 0, 0, 0);
			holder.taskLayout.setLayoutParams(relativeParams);
		}

		holder.title.setText(this.fragment.finishedTasks.get(position).getTask().getContent());
		holder.title.setTextColor(Color.rgb(0x5e, 0x68, 0x6a));
		// The exec time is shown only when a remind time exists. Otherwise the time view is
		// cleared.
		if (this.fragment.finishedTasks.get(position).getTask().getRemind_time() != null) {
			holder.time.setText(this.fragment.finishedTasks.get(position).getTask().getExec_time());
		} else {
			holder.time.setText("");
		}
		// A null or empty subject sets the tag to GONE so it takes no space; otherwise the tag is
		// shown and filled.
		if (item.getSubject() == null || "".equals(item.getSubject())) {
			holder.tag.setVisibility(View.GONE);
		} else {
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setText(item.getSubject());
		}
		// Set visible on every bind, so a recycled row always shows the icon.
		holder.deleteIcon.setVisibility(View.VISIBLE);
		// 删除任务
		holder.deleteIcon.setOnClickListener(new DeleteTaskClickListener(this, item));
		// 点击任务详情
		holder.taskLayout.setOnClickListener(new TaskDetailClickListener(this, item));
		// 长按事件
		holder.taskLayout.setOnLongClickListener(new TaskLongClickListener(this));
		return v;
	}
}
