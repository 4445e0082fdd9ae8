/*
 * Lists each entry of the static CustListFragment.cachedCustomers as a zhinenghb row. Each row
 * shows the entry's category as the name and up to two phone lines taken from its owner id and
 * item id. Rows are inflated once and reused, with a MergeContactHolder kept in each view's tag.
 */
package com.baidu.caimishu.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.caimishu.R;

class SmartMergeAdapter extends BaseAdapter {
	final ContactGroupCombineActivity activity;

	SmartMergeAdapter(ContactGroupCombineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reads the static list on each call, so the row count follows whatever that list holds
		// when the ListView lays out.
		return CustListFragment.cachedCustomers.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		MergeContactHolder holder = null;
		// A new row keeps its three TextViews in the holder, so later binds of a recycled row skip
		// findViewById.
		if(view==null){
			view=activity.getLayoutInflater().inflate(R.layout.zhinenghb, null);
			
			holder= new MergeContactHolder(activity);
			holder.nameView = (TextView)view.findViewById(R.id.textView1);
			holder.phone1View = (TextView)view.findViewById(R.id.textView2);
			holder.phone2View = (TextView)view.findViewById(R.id.textView3);

			view.setTag(holder);
		}
		else{
			holder=(MergeContactHolder)view.getTag();
		}
		// An empty owner id or item id hides that phone line instead of showing blank text. A
		// recycled row may come with a line hidden, so both are shown again first.
		holder.nameView.setText(CustListFragment.cachedCustomers.get(i).getCategory());
		holder.phone1View.setVisibility(View.VISIBLE);
		holder.phone2View.setVisibility(View.VISIBLE);
		if(!"".equals(CustListFragment.cachedCustomers.get(i).getOwnerId()))
			holder.phone1View.setText(CustListFragment.cachedCustomers.get(i).getOwnerId());	
		else
			holder.phone1View.setVisibility(View.GONE);
		if(!"".equals(CustListFragment.cachedCustomers.get(i).getItemId()))
		holder.phone2View.setText(CustListFragment.cachedCustomers.get(i).getItemId());
		else
			holder.phone2View.setVisibility(View.GONE);

		return view;
	}
}
