/*
 * Binds a list of maps to silitem rows, each showing the icon from the map's "img" entry and the
 * text from its "title" entry, with views cached in a MenuViewHolder.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.caimishu.R;

import java.util.List;
import java.util.Map;

public class SimpleMenuAdapter extends BaseAdapter {
    // 该LayoutInflater用来载入列表项
    private LayoutInflater        inflater;
    private Context               context;
    /**
     * Each map must hold an Integer drawable id under "img" and a String under "title"; getView
     * casts both, so a missing "img" fails on unboxing and a wrong type throws ClassCastException.
     */
    public List<Map<String, Object>> items;

    public SimpleMenuAdapter(List<Map<String, Object>> data, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items    = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // No item object or stable id is offered: getItem returns null and getItemId returns 0 for
        // every position.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        if (convertView == null) {
            holder = new MenuViewHolder(this);
            convertView = inflater.inflate(R.layout.silitem, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.titleText = (TextView) convertView.findViewById(R.id.textView1);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.textView2);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        holder.icon.setImageResource((Integer) items.get(position).get("img"));
        holder.titleText.setText((String) items.get(position).get("title"));

        return convertView;
    }
}
