/*
 * Backs the note list with two lists of NoteDraft: the full set and the subset shown. NoteFilter
 * runs searchNotes on its worker thread and then refills the shown list, while delete handlers
 * remove an entry from both lists. getView binds each shown draft to a recycled noteitem row,
 * deriving its title, summary, tag and thumbnail from the draft's content. Each bind also attaches
 * fresh click and long-click listeners that carry the row's position and draft.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.ImageLoader;
import com.baidu.caimishu.util.Tool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoteAdapter extends BaseAdapter implements Filterable {
	
	final NoteListFragment fragment;
	private LayoutInflater inflater;
	/**
	 * Drafts currently displayed; getCount and getView read only this list, and NoteFilter and
	 * ReloadNotesThread rewrite its contents in place.
	 */
	public List<NoteDraft> notes;
	
	/**
	 * Full set that searchNotes scans. The constructor stores the caller's list object itself
	 * here, so changes made through either reference show up in both.
	 */
	List<NoteDraft> originalNotes;
	private ImageLoader imageLoader;
	
	private boolean scrolling=false;//true while the list is flinging
	
	/**
	 * Returns a new list, never originalNotes itself. A null or blank keyword copies every draft;
	 * otherwise the keyword is trimmed and lowercased, and a draft matches if its lowercased
	 * title, or the lowercased Tool.getPingYin result for it, contains the keyword. For example, "
	 * AB " becomes "ab" and matches the title "Lab". A draft with a null title never matches.
	 */
	public List<NoteDraft> searchNotes(String keyword){
		List<NoteDraft> searchNotes = new ArrayList<NoteDraft>();
		if(keyword != null && !keyword.trim().equals("")){
			keyword=keyword.trim().toLowerCase();
			for(int i=0;i<originalNotes.size();i++){
				if((originalNotes.get(i).getTitle() != null && originalNotes.get(i).getTitle().toLowerCase().contains(keyword))||
						(originalNotes.get(i).getTitle() != null && Tool.getPingYin(originalNotes.get(i).getTitle()).toLowerCase().contains(keyword))){
					searchNotes.add(originalNotes.get(i));
				}
			}
		}
		else{
			searchNotes.addAll(originalNotes);
		}
		
		return searchNotes;
	}
	
	/**
	 * Marks the fragment loaded, then copies list into notes for display while keeping list itself
	 * as originalNotes; if a step throws, the exception is printed and the later fields stay null.
	 */
	public NoteAdapter(NoteListFragment fragment, Context context,List list) {
		super();
		this.fragment = fragment;
		
		try {
			
			fragment.loaded = true;
			this.inflater = LayoutInflater.from(context);
			notes = new ArrayList<NoteDraft>();
			
			notes.addAll(list);
			originalNotes = list;
			
			imageLoader = new ImageLoader();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setScrolling(boolean flag){
		scrolling=flag;
	}
	
	public boolean isScrolling(){
		return scrolling;
	}

	public int getCount() {
		int n=0;
		try {
			n=notes.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return n;
	}
	
	@Override
    public Filter getFilter() {
        return new NoteFilter(this);
	}

	/**
	 * Returns the position itself, not the draft; rows are bound from notes directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		// With no drafts, nothing is bound and convertView is returned as passed in.
		if(notes.size()==0){
			
		}else{
		
			final NoteDraft note = notes.get(position);
			
			NoteViewHolder holder;
		    if (convertView == null) {
		        convertView = inflater.inflate(R.layout.noteitem, null);
		        holder = new NoteViewHolder(this);
		        holder.titleView = (TextView) convertView.findViewById(R.id.textView1);
		        holder.lastModifiedView = (TextView) convertView.findViewById(R.id.textView2);
		        holder.authorView = (TextView) convertView.findViewById(R.id.textView3);
		        holder.summaryView = (TextView) convertView.findViewById(R.id.textView4);
		        holder.timeView = (TextView) convertView.findViewById(R.id.textView5);
		        holder.countView = (TextView) convertView.findViewById(R.id.textView6);
		        holder.container = (LinearLayout) convertView.findViewById(R.id.linearnoteitem);
		        holder.lineImage = (ImageView) convertView.findViewById(R.id.imageline);
		        convertView.setTag(holder);
		        
		    } else {
		    	
		        holder = (NoteViewHolder) convertView.getTag();
		    }
		
		    
		    
		    try {
				// Without a title, the first ten characters of the content stand in, cut at the
				// first '<'. For example, "ab<img src" gives "ab", and content starting with '<'
				// leaves an empty string, which is replaced by a fixed label. Content of ten
				// characters or fewer is shown whole and uncut.
				if(notes.get(position).getTitle() == null || notes.get(position).getTitle().toString().equals("")){
					// no title: use the start of the content instead
					if(notes.get(position).getContent().length()<=10){
						holder.titleView.setText(notes.get(position).getContent());
					}else{
						String subTitle = ((String) notes.get(position).getContent().subSequence(0, 10));
						if(subTitle.contains("<")){
							String[] _subtitle = subTitle.split("<");
							subTitle = _subtitle[0];
						}
						
						if(subTitle.equals("")){
							subTitle = "图片笔记";
						}
						
						holder.titleView.setText(subTitle);
					}
				}else{
					holder.titleView.setText(notes.get(position).getTitle());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if(notes.get(position).getContent() != null){
					String firstId = null;
					try {
						firstId = NoteDbUtil.getCurrentInstance().getFirstResourceUri(notes.get(position).getContent());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A null first resource hides the thumbnail; otherwise the thumbnail is made
					// visible and the image loader fills it for this holder.
					if(firstId != null){
						holder.lineImage.setVisibility(View.VISIBLE);
						imageLoader.loadImage(firstId, this, holder);
					}else{
						holder.lineImage.setVisibility(View.GONE);
					}
				}
				
				if(notes.get(position).getLastModified() != null){
					holder.lastModifiedView.setText(notes.get(position).getLastModified());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				// The text is cleared for an empty tag because a recycled row would otherwise keep
				// the previous draft's tag.
				if(notes.get(position).getTag() != null && !notes.get(position).getTag().equals("")){
					holder.authorView.setText("@"+notes.get(position).getTag());
				}else{
					holder.authorView.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			StringBuffer sb = new StringBuffer();
			try {

				// Only parts whose type is "0" add their data, so the parts [text "Hi ", other,
				// text "all"] give the summary "Hi all".
				if(notes.get(position).getContent()!=null) {
					// collect the text parts (type "0") of the content
					List<Map<String, String>> list = NoteDbUtil.getCurrentInstance().parseContent(notes.get(position).getContent());
					for(int i=0;i<list.size();i++){
						if(String.valueOf(list.get(i).get("type")).equals("0")){
							sb.append(String.valueOf(list.get(i).get("data")));
						}
					}
					holder.summaryView.setText(sb.toString());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		    
			
			// New listeners are created on every bind, so a recycled row reports its current
			// position and draft rather than those from its first use.
			holder.container.setOnClickListener(new NoteClickListener(this, position, note));
			holder.container.setOnLongClickListener(new NoteLongClickListener(this, position, note));
		}
	    
	    return convertView;
	}
	


}
