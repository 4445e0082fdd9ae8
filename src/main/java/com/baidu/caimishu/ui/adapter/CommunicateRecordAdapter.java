/*
 * Binds a contact's call and SMS records into list rows for the contact detail screen. getView
 * reuses row views through RecordViewHolder and shows a date header only where the date changes.
 * It picks the icon and label from the record type and loads a circular head image from a file
 * path. Listeners built with the row position go on the more button, call area, note title and
 * task text. showPopup builds a per-record menu of four buttons, and sendSms opens a message to a
 * number. records is the constructor's list itself, not a copy.
 */
package com.baidu.caimishu.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 联系人详细界面沟通记录列表Adapter
 *
 */
public class CommunicateRecordAdapter extends BaseRecordAdapter {
	public List<CommunicateRecordDataFBO> records;
    Context  context;
    LayoutInflater  inflater;
    private final String separator = " ";
    Activity activity;
    /**
     * Holds the popup most recently built by showPopup; each call replaces it.
     */
    PopupWindow popupWindow;
	
	public CommunicateRecordAdapter(Context context, List<CommunicateRecordDataFBO> lists, CustomerDetailActivity activity) {
		this.context = context;
		this.records = lists;
		this.inflater = LayoutInflater.from(this.context);
		this.activity = activity;
	}
	
	/**
	 * 弹出popwindow菜单
	 */
	void showPopup(final CommunicateRecordDataFBO recordData) {
		// Builds the popup for one record with four option buttons; it is created here and the
		// caller shows it. The blank background together with setFocusable lets a touch outside dismiss it.
		View popupView = inflater.inflate(R.layout.commpopitem, null, false);
		ImageView noteButton = (ImageView) popupView.findViewById(R.id.imageView1);
		noteButton.setOnClickListener(new PopupNoteClickListener(this, recordData));
		ImageView callButton = (ImageView) popupView.findViewById(R.id.imageView2);
		callButton.setOnClickListener(new PopupCallClickListener(this, recordData));
		ImageView saveButton = (ImageView) popupView.findViewById(R.id.imageView3);
		saveButton.setOnClickListener(new PopupSaveCustomerClickListener(this, recordData));
		ImageView smsButton = (ImageView) popupView.findViewById(R.id.imageView4);
		smsButton.setOnClickListener(new PopupSmsClickListener(this, recordData));
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.AnimationFadeCommon);
		popupWindow.setFocusable(true);
	}
	
	/**
     * 短息息发送操作
     */
	void sendSms(String user) {
		// The number becomes the smsto: address and sms_body is empty, so the started activity
		// opens a blank message to that number.
		Uri uri = Uri.parse("smsto:" + user);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", "");
		activity.startActivity(intent);
	}
	
	public String currentTime() {
		Date date = new Date();
		// The hour field kk runs from 1 to 24, so times in the midnight hour print with hour 24
		// rather than 00.
		SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		return dateFormat.format(date);
	}
	
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int arg0) {
        return records.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }
    
    @SuppressLint("SimpleDateFormat") 
    @Override
    public View getView(final int arg0, View arg1, ViewGroup arg2) {
    	
    	View contentView = arg1;
    	RecordViewHolder tag;
        // A row is inflated and its children looked up only when there is no view to reuse.
        // Otherwise the holder stored in the view's tag supplies them.
        if (contentView == null) {
        	tag = new RecordViewHolder(this);
            contentView = inflater.inflate(R.layout.commitem, null);
            LinearLayout.LayoutParams layoutParmams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParmams.setMargins(50, 0, 0, 0);
            tag.headImage = (ImageView) contentView.findViewById(R.id.imageView1);
            tag.callLayout = (RelativeLayout)contentView.findViewById(R.id.relativecall);
            tag.typeImage = (ImageView)contentView.findViewById(R.id.imageView2);
            tag.nameText = (TextView) contentView.findViewById(R.id.textView1);
            tag.timeText = (TextView)contentView.findViewById(R.id.textView2);
            tag.durationText = (TextView)contentView.findViewById(R.id.textView3);
			// 更多按钮
			tag.moreButton = (ImageView) contentView.findViewById(R.id.imageView3);
			tag.contentText = (TextView) contentView.findViewById(R.id.textView4);
			tag.noteTitle = (TextView) contentView.findViewById(R.id.textView5);
			tag.taskText = (TextView) contentView.findViewById(R.id.textView6);
			tag.noteLayout = (LinearLayout) contentView.findViewById(R.id.linear_note);
			tag.taskLayout = (LinearLayout) contentView.findViewById(R.id.linear_task);
			tag.headLayout = (LinearLayout) contentView.findViewById(R.id.linearhead);
			tag.dateText = (TextView) contentView.findViewById(R.id.textView7);
			tag.smsLayout = (LinearLayout) contentView.findViewById(R.id.linearsms);
            contentView.setTag(tag);
        }
        else{
        	tag = (RecordViewHolder)contentView.getTag();
        }
        // start_time is read as a date and a time joined by a space: [0] fills the date header and
        // [1] the time. If it is null or has no space, the exception is only printed, and any text
        // not yet set keeps what the reused view showed.
        try {
			tag.dateText.setText(records.get(arg0).getCommunicateRecord().getStart_time().split(" ")[0]);
			tag.nameText.setText(records.get(arg0).getContact_name());
			tag.timeText.setText(records.get(arg0).getCommunicateRecord().getStart_time().split(" ")[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A row's date header is hidden when its date equals the previous row's date; a row
		// without a start time shows its own.
		if (arg0 > 0) {
			if (records.get(arg0).getCommunicateRecord().getStart_time() != null
					&& records.get(arg0 - 1).getCommunicateRecord().getStart_time() != null
					&& records.get(arg0).getCommunicateRecord().getStart_time().split(" ")[0].equals(records.get(arg0 - 1).getCommunicateRecord().getStart_time().split(" ")[0])) {
				tag.headLayout.setVisibility(View.GONE);
			} else {
				tag.headLayout.setVisibility(View.VISIBLE);
			}
		} else {
			tag.headLayout.setVisibility(View.VISIBLE);
		}


		
		// Types 1 and 2 show gaps_time in seconds after a fixed label; for example, type 2 with
		// gaps_time 35 gives 呼出35秒. Type 3 shows a fixed label with no time. Types 4 and 5 reveal
		// the SMS content and differ only in icon. Any other type sets none of these, so the
		// reused view's icon, label and SMS area stay as they were.
		if (records.get(arg0).getCommunicateRecord().getType() == 1) {
			tag.smsLayout.setVisibility(View.GONE);
			tag.typeImage.setImageResource(R.drawable.hurugtjl);
			tag.durationText.setText("呼入"+records.get(arg0).getCommunicateRecord().getGaps_time()+"秒");
		} else if (records.get(arg0).getCommunicateRecord().getType() == 2) {
			tag.typeImage.setImageResource(R.drawable.huchugtjl);
			tag.smsLayout.setVisibility(View.GONE);
			tag.durationText.setText("呼出"+records.get(arg0).getCommunicateRecord().getGaps_time()+"秒");

		} else if (records.get(arg0).getCommunicateRecord().getType() == 3) {
			tag.typeImage.setImageResource(R.drawable.weijietonggtjl);
			tag.smsLayout.setVisibility(View.GONE);
			tag.durationText.setText("未接通");
		} else if (records.get(arg0).getCommunicateRecord().getType() == 4 || records.get(arg0).getCommunicateRecord().getType() == 5) {
			tag.typeImage.setImageResource(R.drawable.duanxingtjl);
			tag.smsLayout.setVisibility(View.VISIBLE);
			tag.contentText.setText(records.get(arg0).getCommunicateRecord().getContent());
			tag.durationText.setText("短信消息");
			if (records.get(arg0).getCommunicateRecord().getType() == 4) {
				tag.typeImage.setImageResource(R.drawable.faduanxin);
			} else {
				tag.typeImage.setImageResource(R.drawable.laiduanxin);
			}
		}
		
		//添加头像
		if(records.get(arg0).getHead_image_uri() != null)
		{
			// An empty path or a failed decode leaves bmp null, and setImageBitmap(null) clears
			// the image rather than showing the default drawable used for a null path.
			String head_path = records.get(arg0).getHead_image_uri();
			Bitmap bmp = null;
			if (head_path != null && !"".equals(head_path)) {
				try {
					bmp = BitmapFactory.decodeFile(head_path);
					bmp = org.firebug.util.ImageUtil.toCircle(bmp);
				} catch (Exception e) {
					bmp = null;
				}
			}
			tag.headImage.setImageBitmap(bmp);
		}
		else
		{
			tag.headImage.setImageResource(R.drawable.touxianggtjl);
		}
        
        // When Util.WIDTH is 500 or less, the name and duration views get fixed widths of 100 and
        // 90.
        if(Util.WIDTH <= 500)
        {
        	tag.nameText.getLayoutParams().width = 100;
    		tag.durationText.getLayoutParams().width = 90;
        }
        
        // Listeners are rebuilt on every bind with the current position, so a reused row acts on
        // the record it now shows.
        tag.moreButton.setOnClickListener(new MoreButtonClickListener(this, arg0));
        tag.callLayout.setOnLongClickListener(new CallLayoutLongClickListener(this, arg0));
		// A note with null content leaves the note area's visibility unchanged. The title is cut
		// at the first '<', so 'Plan<img>' gives 'Plan', and an empty result, such as from
		// '<img>', shows the 图片笔记 placeholder.
		if (records.get(arg0).getNote() != null) {
			if (records.get(arg0).getNote().getContent() != null) {
				tag.noteLayout.setVisibility(View.VISIBLE);
				String title = records.get(arg0).getNote().getTitle();
				if (title.contains("<")) {
					title = title.split("<")[0];
				}
				title= "".equals(title)?"图片笔记":title;
				tag.noteTitle.setText(title);
			}
		} else {
			tag.noteLayout.setVisibility(View.GONE);
		}
		
		// As with notes, a task with null content leaves the task area as the reused view had it.
		if (records.get(arg0).getTask() != null) {
			if (records.get(arg0).getTask().getContent() != null) {
				tag.taskLayout.setVisibility(View.VISIBLE);
				tag.taskText.setText(records.get(arg0).getTask().getContent());
			}
		} else {
			tag.taskLayout.setVisibility(View.GONE);
		}
		tag.noteTitle.setOnClickListener(new NoteTitleClickListener(this, arg0));
		tag.taskText.setOnClickListener(new TaskTextClickListener(this, arg0));
        return contentView;
	}
}
