/*
 * Lists a customer's notes in the noteitem layout through NoteViewHolder. For each row it derives
 * a title, a thumbnail of the first embedded resource and a plain-text summary from the stored
 * note content, and a tapped row opens NoteDetailActivity. The content goes to NoteDbUtil both to
 * find the first resource URI and to split it into typed parts, and only parts of type "0" feed
 * the summary. The detail screen is started for a result on the hosting Activity, so that Activity
 * receives the result when the screen closes.
 */
package com.baidu.caimishu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.NoteDetailActivity;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.BitmapService;

import java.util.List;
import java.util.Map;

public class NoteListAdapter extends BaseRecordAdapter {
    // 客户的所有
    public List<NoteDraft> notes;
    public Context         context;
    Activity               activity;
    private boolean selectionMode = false;

    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }


    // 该LayoutInflater用来载入列表项
    private LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public NoteListAdapter(Context context, List<NoteDraft> noteData, Activity activity) {
        this.context = context;
        notes = noteData;
        inflater     = LayoutInflater.from(context);
        this.activity=activity;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the note; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the child views are found once and cached in the holder
            // stored as the view's tag.
            convertView = inflater.inflate(R.layout.noteitem, null);
            holder = new NoteViewHolder(this);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.lastModifiedText = (TextView) convertView
                    .findViewById(R.id.textView2);
            holder.tagText = (TextView) convertView
                    .findViewById(R.id.textView3);
            holder.summaryText=(TextView) convertView
                    .findViewById(R.id.textView4);
            holder.extraTextOne=(TextView) convertView
                    .findViewById(R.id.textView5);
            holder.extraTextTwo=(TextView) convertView
                    .findViewById(R.id.textView6);
            holder.itemLayout=(LinearLayout) convertView
                    .findViewById(R.id.linearnoteitem);
            holder.lineImage =(ImageView) convertView
                .findViewById(R.id.imageline);
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }
            // A non-empty title is used first; otherwise content that is null or at most 10
            // characters is shown as is, and longer content is cut to its first 10 characters and
            // then at the first '<'. For example "Hello<img src..." becomes "Hello", while content
            // starting with '<' leaves an empty string, which is replaced by the picture-note
            // label.
            if (notes.get(position).getTitle() != null && !notes.get(position).getTitle().toString().equals("")) {
                holder.titleText.setText(notes.get(position).getTitle());
            } else if(notes.get(position).getContent() == null || notes.get(position).getContent().length() <= 10){
                holder.titleText.setText(notes.get(position).getContent());
            }else{
                // subSequence(0, 10) cannot go out of range here because this branch runs only
                // when the content is longer than 10 characters.
                String subString = (String) notes.get(position).getContent().subSequence(0, 10);
                String removeString = subString;
                if (subString.contains("<")){
                    removeString = subString.split("<")[0];
                }
                if ("".equals(removeString)){
                    removeString = "图片笔记";
                }
                holder.titleText.setText(removeString);
            }
            // 取得第一个image路径
            if (notes.get(position).getContent() != null) {
                String imagePath = null;
                // 取第一个image的uri
                try {
                    // Any failure is printed and leaves imagePath null, which hides the thumbnail
                    // below.
                    imagePath = NoteDbUtil.getCurrentInstance().getFirstResourceUri(notes.get(position).getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The thumbnail is shown only when a first resource URI exists, and the bitmap is
                // loaded through BitmapService on every bind.
                if (imagePath != null) {
                    holder.lineImage.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapService.getBitmap(imagePath, 10);
                    if (bitmap != null) {
                        holder.lineImage.setImageBitmap(bitmap);
                    }
                }else{
                    holder.lineImage.setVisibility(View.GONE);
                }
                
            } 
            // The tag falls back to an empty string so a recycled row does not keep the previous
            // note's tag.
            holder.lastModifiedText.setText(notes.get(position).getLastModified());
            if ( notes.get(position).getTag() != null ) {
                holder.tagText.setText(notes.get(position).getTag());
            } else {
                holder.tagText.setText("");
            }
            // The summary joins, in order, the data of every content part whose type is "0"; parts
            // of any other type add nothing.
            StringBuffer noteText = new StringBuffer();
            if (notes.get(position).getContent() != null) {
                List<Map<String, String>> contentList = NoteDbUtil
                        .getCurrentInstance().parseContent(
                                notes.get(position).getContent());
                for (int i = 0; i < contentList.size(); ++i) {
                    if (String.valueOf(contentList.get(i).get("type"))
                            .equals("0")) {
                        noteText.append(String.valueOf(contentList.get(i).get(
                                "data")));
                    }
                }
                holder.summaryText.setText(noteText.toString());
            }
            
        holder.itemLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intentDetail = new Intent(activity,
                        NoteDetailActivity.class);
                Bundle bundle = new Bundle();
                // A new NoteDraft is filled from the entry at this position at tap time; its
                // content and last-modified time come from the underlying note object rather than
                // the draft's own fields, and the record id is copied only when it is non-null.
                NoteDraft noteDto = new NoteDraft();
                noteDto.setContactId(notes.get(position).getContactId());
                if (notes.get(position).getRecordId() != null) {
                    noteDto.setRecordId(notes.get(position).getRecordId());
                }
                noteDto.setRecord(notes.get(position).getRecord());
                noteDto.setTag(notes.get(position).getTag());
                noteDto.setContent(notes.get(position).getNote().getContent());
                noteDto.setNote(notes.get(position).getNote());
                
                noteDto.setTitle(notes.get(position).getTitle());
                noteDto.setLastModified(notes.get(position).getNote().getL_mtime());
                bundle.putSerializable("notedto", noteDto);
                intentDetail.putExtras(bundle);
                // Request code 0; the hosting Activity receives the result in its
                // onActivityResult.
                activity.startActivityForResult(intentDetail, 0);
            }
        });

        return convertView;
    }


}
