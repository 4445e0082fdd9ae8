/*
 * Adapter for the sliding menu list; each row shows the icon and title of one SlidingMenuItem in a
 * sliding_list_row layout.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;

public class SlidingMenuAdapter extends ArrayAdapter<SlidingMenuItem> {
	
	final SlidingListFragment fragment;

	public SlidingMenuAdapter(SlidingListFragment fragment, Context context) {
		// Resource 0 is passed because getView inflates and binds rows itself.
		super(context, 0);
		this.fragment = fragment;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.sliding_list_row, null);
		}
		// Views are looked up again on every bind because rows carry no holder; the text size of
		// 18 is in scaled pixels.
		ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
		icon.setImageResource(getItem(position).iconRes);
		TextView title = (TextView) convertView.findViewById(R.id.row_title);
		title.setText(getItem(position).title);
		title.setTextSize(18.0f);
		
		return convertView;
	}

}
