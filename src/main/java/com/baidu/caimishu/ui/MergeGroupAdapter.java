/*
 * Shows one row per group in the static CustListFragment.sectionGroups. Each row holds a nested
 * ListView of that group's contacts, filled by MergeGroupChildAdapter, and an action button. A
 * click copies the group into the static ContactGroupCombineActivity.mergeList and opens
 * EditBaseInfoActivity with a "merger" extra. The extra is "true" when every contact in the group
 * has the same category. Otherwise it is "true#" plus the position the user picks in a name
 * dialog. Child rows show each contact's category, owner id and item id.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.DataLog;

import java.util.ArrayList;

class MergeGroupAdapter extends BaseAdapter {
	final ContactGroupCombineActivity activity ;

	MergeGroupAdapter(ContactGroupCombineActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Rows are read by position straight from sectionGroups, which is why getItem and
		// getItemId carry nothing.
		return CustListFragment.sectionGroups.size();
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
		MergeGroupHolder holder = null;
		if(view==null){
			view=activity.getLayoutInflater().inflate(R.layout.shoudonghb, null);
			
			holder= new MergeGroupHolder(activity);
			holder.listView = (ListView)view.findViewById(R.id.lv1);
			holder.actionButton = (Button)view.findViewById(R.id.button3);

			view.setTag(holder);
		}
		else{
			holder=(MergeGroupHolder)view.getTag();
		}
		// A new child adapter is built on every bind because a recycled row may now show a
		// different group.
		MergeGroupChildAdapter adapter = new MergeGroupChildAdapter(this,i);
		holder.listView.setAdapter(adapter);
		activity.adjustListViewHeight(holder.listView);
		
		// names is created per bind and captured by the listener, so it lives across clicks on
		// that bound row; the contains check keeps repeated clicks from adding a category twice.
		final ArrayList<String> names = new ArrayList<String>();
		holder.actionButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
							// The clicked group is stored in the static ContactGroupCombineActivity.mergeList
							// before the next activity starts.
							ContactGroupCombineActivity.mergeList = CustListFragment.sectionGroups.get(i);
							
							for(int j=0;j<ContactGroupCombineActivity.mergeList.size();j++)
								if(!names.contains(ContactGroupCombineActivity.mergeList.get(j).getContact().getCategory()))
								names.add(ContactGroupCombineActivity.mergeList.get(j).getContact().getCategory());
							// Exactly one distinct category, for example [Li, Li], goes straight
							// to editing; [Li, Wang] opens the choice dialog instead.
							if(names.size()==1){
								final Intent intent = new Intent(activity, EditBaseInfoActivity.class); 
							    intent.putExtra("merger", "true"); 
							    activity.startActivity(intent); 
							}
							else{
								// several distinct names: let the user pick the one to keep
								final String[] nameArray = new String[ContactGroupCombineActivity.mergeList.size()];
								// nameArray is sized to all contacts, not distinct names, so the
								// chosen position indexes ContactGroupCombineActivity.mergeList. Entries with an
								// empty category show an empty row. ArrayAdapter wraps the array without
								// copying it, so filling it after construction still shows.
								ListView tempListView = new ListView(activity);
								ArrayAdapter<String> arrayAdapter = 
					                 new ArrayAdapter<String>(activity,android.R.layout.simple_list_item_single_choice,nameArray);
					             tempListView.setAdapter(arrayAdapter);
					             
					             for(int k=0;k<ContactGroupCombineActivity.mergeList.size();k++){
					    	    	 if(!"".equals(ContactGroupCombineActivity.mergeList.get(k).getContact().getCategory()))
					    			    nameArray[k]=ContactGroupCombineActivity.mergeList.get(k).getContact().getCategory();
					    	    	 else
					    	    		 nameArray[k]="";
					    	     }
					             
					             tempListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					             tempListView.setBackgroundColor(Color.WHITE);
					             final Dialog tempDialog = new Dialog(activity);
					             tempDialog.setContentView(tempListView);
					             tempDialog.setTitle("选择联系人的姓名");
					             tempDialog.show();
					             tempDialog.setCanceledOnTouchOutside(true);
					             tempListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					                 @Override
					                 public void onItemClick(AdapterView<?> parent, View view,
					                         int position, long id) {
					     				final Intent intent = new Intent(activity, EditBaseInfoActivity.class); 
					     			    // The chosen row index is sent after "true#"; picking the
					     			    // third row sends "true#2". The dialog is dismissed after
					     			    // the activity starts.
					     			    intent.putExtra("merger", "true#"+position); 
					     			    activity.startActivity(intent); 
					     			    
					     			   tempDialog.dismiss();
					                 }
					             });
							}
			}
		});

		return view;
	}

	
	/**
	 * Reads sectionGroups.get(position) on every call rather than keeping a copy, so the row count
	 * and contents follow that list as it is at layout time.
	 */
	static class MergeGroupChildAdapter extends BaseAdapter {
		final MergeGroupAdapter outer;
		final int position;

		MergeGroupChildAdapter(MergeGroupAdapter groupAdapter, int position) {
			super();
			this.outer = groupAdapter;
			this.position = position;
		}

		@Override
		public int getCount() {
			return CustListFragment.sectionGroups.get(position).size();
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
			MergeGroupItemHolder holder = null;
			if(view==null){
				view=outer.activity.getLayoutInflater().inflate(R.layout.zhinenghb, null);
				
				holder= new MergeGroupItemHolder(outer.activity);
				holder.nameView = (TextView)view.findViewById(R.id.textView1);
				holder.phone1View = (TextView)view.findViewById(R.id.textView2);
				holder.phone2View = (TextView)view.findViewById(R.id.textView3);
				holder.photoView = (ImageView)view.findViewById(R.id.imageView1);

				view.setTag(holder);
			}
			else{
				holder=(MergeGroupItemHolder)view.getTag();
			}
			holder.nameView.setText(CustListFragment.sectionGroups.get(position).get(i).getContact().getCategory());
			DataLog.sys("testtt", CustListFragment.sectionGroups.get(position).get(i).getContact().getCategory());
			holder.phone1View.setText(CustListFragment.sectionGroups.get(position).get(i).getContact().getOwnerId());
			holder.phone2View.setText(CustListFragment.sectionGroups.get(position).get(i).getContact().getItemId());	

			if(i == CustListFragment.sectionGroups.get(position).size()-1)
				holder.photoView.setVisibility(View.GONE);
			return view;
		}
	}
}
