/*
 * Shows a list of strings from EditNoteActivity, one per row. It inflates the itemtextview layout
 * only when no row is being reused and keeps that row's TextView in a TextItemViewHolder tag.
 */
package com.baidu.caimishu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.caimishu.R;

import java.util.ArrayList;

class TextListAdapter extends BaseAdapter {
	ArrayList<String> items;
	final EditNoteActivity activity;
	
	public TextListAdapter(EditNoteActivity activity, ArrayList items) {
		super();
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// The row count follows the list passed in. Because items is held by reference, changes to
		// that list show up on the next refresh.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No row object or stable id is exposed: getItem always returns null and getItemId always
		// returns 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextItemViewHolder viewHolder= null;
		
		if(convertView==null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.itemtextview, null);
			viewHolder = new TextItemViewHolder(this);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(viewHolder);
		} else {
			// A reused row already carries the holder set above, so findViewById is not repeated.
			viewHolder = (TextItemViewHolder) convertView.getTag();
		}
		
		viewHolder.textView.setText(items.get(position));
		
		return convertView;
	}

}
