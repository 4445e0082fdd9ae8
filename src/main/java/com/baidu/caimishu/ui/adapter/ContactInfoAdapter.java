package com.baidu.caimishu.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;

import java.util.List;
import java.util.Map;

/**
 * The info rows of the customer detail screen. Each map holds "title" (the value), "info" (its
 * label), "img" (left icon id, 0 for none) and "imgsms" (right icon id, 0 for none). On a mobile
 * row the left icon calls the number and the right icon writes an SMS to it.
 */
public class ContactInfoAdapter extends BaseAdapter {

	final Activity activity;
	public List<Map<String, Object>> items;

	public ContactInfoAdapter(Activity activity, List<Map<String, Object>> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubItemViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.contact_detail_item, null);
			holder = new SubItemViewHolder(this);
			holder.leftIcon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.primaryText = (TextView) convertView.findViewById(R.id.textView1);
			holder.secondaryText = (TextView) convertView.findViewById(R.id.textView2);
			holder.rightIcon = (ImageView) convertView.findViewById(R.id.imageView2);
			convertView.setTag(holder);
		} else {
			holder = (SubItemViewHolder) convertView.getTag();
		}
		Map<String, Object> item = items.get(position);
		final String value = (String) item.get("title");
		holder.primaryText.setText(value);
		holder.secondaryText.setText((String) item.get("info"));

		int img = (Integer) item.get("img");
		if (img != 0) {
			holder.leftIcon.setImageResource(img);
			holder.leftIcon.setVisibility(View.VISIBLE);
		} else {
			holder.leftIcon.setVisibility(View.INVISIBLE);
		}
		// Only the phone icon acts: it calls the row's number.
		if (img == R.drawable.contact_dphone) {
			holder.leftIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + value));
					activity.startActivity(intent);
				}
			});
		} else {
			holder.leftIcon.setOnClickListener(null);
		}

		int imgSms = (Integer) item.get("imgsms");
		if (imgSms != 0) {
			holder.rightIcon.setImageResource(imgSms);
			holder.rightIcon.setVisibility(View.VISIBLE);
			holder.rightIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + value));
					intent.putExtra("sms_body", "");
					activity.startActivity(intent);
				}
			});
		} else {
			holder.rightIcon.setVisibility(View.INVISIBLE);
			holder.rightIcon.setOnClickListener(null);
		}
		return convertView;
	}
}
