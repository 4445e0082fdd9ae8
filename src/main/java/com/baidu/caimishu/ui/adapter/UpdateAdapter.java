/*
 * Shows RecordKey items as two-line rows, with the category as title and "ownerId#itemId" as
 * subtitle, reusing rows through an UpdateViewHolder kept as the tag. getItem returns null and
 * getItemId returns 0, so items are reached only through the items list. Three static helpers
 * treat string arrays as sets for union, intersection and symmetric difference.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.model.RecordKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class UpdateAdapter extends BaseAdapter {
	List<RecordKey> items;
	private LayoutInflater inflater;

	/**
	 * 
	 * Update list构造方法
	 * 
	 * @param items
	 * @param context
	 */
	public UpdateAdapter(List<RecordKey> items, Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UpdateViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.updateitem, null);
			holder = new UpdateViewHolder(this);
			holder.title = (TextView) convertView
					.findViewById(R.id.textView1_update);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.textView2_update);
			convertView.setTag(holder);
		} else {
			holder = (UpdateViewHolder) convertView.getTag();
		}
		holder.title.setText(items.get(position).getCategory());
		holder.subtitle.setText(items.get(position).getOwnerId() + "#"
				+ items.get(position).getItemId());
		return convertView;
	}

	/**
	 * A HashSet drops duplicates, so {a,b} and {b,c} give three values in hash order, not input
	 * order.
	 */
	public static String[] union(String[] arr1, String[] arr2) {

		Set<String> set = new HashSet<String>();

		for (String str : arr1) {
			set.add(str);
		}

		for (String str : arr2) {
			set.add(str);
		}

		String[] result = {};

		return set.toArray(result);
	}

	/**
	 * Each arr1 value is first marked FALSE, then flipped to TRUE if arr2 holds it; only TRUE keys
	 * are returned, once each, in hash order.
	 */
	public static String[] intersection(String[] arr1, String[] arr2) {

		Map<String, Boolean> map = new HashMap<String, Boolean>();

		List<String> list = new LinkedList<String>();

		for (String str : arr1) {

			if (!map.containsKey(str)) {

				map.put(str, Boolean.FALSE);
			}
		}

		for (String str : arr2) {

			if (map.containsKey(str)) {

				map.put(str, Boolean.TRUE);
			}
		}

		for (Entry<String, Boolean> e : map.entrySet()) {

			if (e.getValue().equals(Boolean.TRUE)) {

				list.add(e.getKey());
			}
		}

		String[] result = {};

		return list.toArray(result);
	}

	/**
	 * Returns the values found in exactly one array; for example, {a,b} and {b,c,d} swap so arr2
	 * is {a,b}, b moves to longList, and the result is {a,c,d}. List and Arrays.asList lookups
	 * make this quadratic in the array lengths.
	 */
	public static String[] symmetricDifference(String[] arr1, String[] arr2) {

		List<String> shortList = new LinkedList<String>();

		List<String> longList = new LinkedList<String>();

		// Equal lengths also swap, which only changes the order of the result.
		if (arr1.length <= arr2.length) {

			String[] tmp = arr1;

			arr1 = arr2;

			arr2 = tmp;
		}

		// arr2 now holds the shorter array
		for (String str : arr2) {

			if (!shortList.contains(str))
				shortList.add(str);
		}

		for (String str : arr1) {

			if (Arrays.asList(arr2).contains(str)) {

				longList.add(str);

				shortList.remove(str);

			} else if (!longList.contains(str) && !shortList.contains(str))
				shortList.add(str);
		}

		String[] result = {};

		return shortList.toArray(result);
	}
}
