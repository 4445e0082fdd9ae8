/*
 * Lists SMS pop-up entries straight from the shared static list Util.listdto. Rows are inflated
 * with SmsPopUpScreenActivity's static context and their views are cached in an SmsItemHolder.
 * Each row shows the entry's contact name, record start time and record content.
 */
package com.baidu.caimishu.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.Util;

public class SmsPopUpAdapter extends BaseAdapter {
	
	final SmsPopUpScreenActivity activity;
	
	public SmsPopUpAdapter(SmsPopUpScreenActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The count and items are read live from the shared list, so the list view must be notified
	 * after that list changes.
	 */
	public int getCount() {
		return Util.listdto.size();
	}

	public Object getItem(int position) {
		return Util.listdto.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SmsItemHolder holder;
	    if (convertView == null) {
	    	convertView = LayoutInflater.from(SmsPopUpScreenActivity.context).inflate(R.layout.smsitem,null);
	        holder = new SmsItemHolder(this);
	        holder.nameView = (TextView) convertView.findViewById(R.id.textView1);
	        holder.timeView = (TextView) convertView.findViewById(R.id.textView2);//发信时间
	        holder.contentView = (TextView) convertView.findViewById(R.id.textView3);//信息内容
	        convertView.setTag(holder);
	    }else {
	        holder = (SmsItemHolder) convertView.getTag();
	    }
		
	
		// Every bind resets all three texts, so a recycled row never keeps another entry's values.
		holder.nameView.setText(Util.listdto.get(position).getContact().getName());//发件人名字
		holder.timeView.setText(Util.listdto.get(position).getRecord().getStart_time());//时间
		holder.contentView.setText(Util.listdto.get(position).getRecord().getContent());//内容
		return convertView;
	}

}
