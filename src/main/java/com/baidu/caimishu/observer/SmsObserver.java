package com.baidu.caimishu.observer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.md.CommunicateRecordConstant;
import com.baidu.caimishu.biz.CallInAndOutFacade;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.ui.SmsPopUpScreenActivity;
import com.baidu.caimishu.ui.SmsPopUpHandler;
import com.baidu.caimishu.ui.model.ContactBundle;
import com.baidu.caimishu.util.PhoneUtil;
import com.baidu.caimishu.util.TimeUtil;
import com.baidu.caimishu.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Handle changes in table "sms"
 */
public class SmsObserver extends ContentObserver {

    private static final String logTag = "SmsContentObserver";
    private Context mContext;
    private Handler mHandler;
    /**
     * Holds the ids of recently handled messages, oldest first, so repeated notifications for the
     * same message are ignored.
     */
    private LinkedList<String> recentIds = new LinkedList<String>();
    private int messageWhat = 2;
    /**
     * Gets message 1002 when a received message arrives while the pop-up is already showing.
     */
    private SmsPopUpHandler popUpHandler = new SmsPopUpHandler();
    public SmsObserver(Handler handler, Context context) {
        super(handler);
        mContext = context;
        mHandler = handler;
        // Messages that came before the observer started were handled already.
        try {
            // Only the _id of the newest message is read, with rows sorted by date descending.
            Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/"),
                    new String[] { "_id" }, null, null, "date desc");
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    recentIds.offer(cursor.getString(0));
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SimpleDateFormat")
	@Override
    /**
     * 收到新短信时执行
     */
    public void onChange(boolean selfChange) {
        // Nothing is recorded while no user is signed in.
        if (CommunicateRecordDBUtil.getInstance() == null) {
            return;
        }
        // Stays empty; it is the object sent with the final handler message.
        String smsBuilder = "";  
        Cursor cursor = null;       // the query cursor  
        try {
	        Uri uri = Uri.parse("content://sms/");  
	        String[] projection = new String[] { "_id", "address", "person",  
	                "date", "protocol", "read", "status", "type",  
	                "reply_path_present", "body", "locked", "error_code" };  
	        // The descending date order makes the first row the newest message; a failed query
	        // leaves the cursor null, and nothing more happens.
	        cursor = mContext.getContentResolver().query(uri, projection, null, null,  
	                "date desc");  
        } catch (Exception e) {
			e.printStackTrace();
		}
        if(cursor != null) {   
            String address = "";  
            String date = "";  
            String type = "";  
            String Id = "0";  
            if(cursor.moveToNext()) {

                Id = cursor.getString(cursor.getColumnIndex("_id"));
                // skip messages that were already handled recently
                if(recentIds.contains(Id)) {
                	cursor.close();
                	return;
                }
                // The list is capped at five: with ids 1 to 5 held, offering 6 makes six entries,
                // and poll drops 1.
                recentIds.offer(Id);
		        if(recentIds.size() > 5) recentIds.poll();

                CommunicateRecord smsContentDto = new CommunicateRecord();
            	address = cursor.getString(cursor.getColumnIndex("address"));
            	// With an empty address or no matching contact, nothing is stored, but the handler
            	// is still notified.
            	if(address != null && !"".equals(address)) {
            	address = PhoneNumberUtils.stripSeparators(address);
            	Contact dto  = ContactDbUtil.getCurrentInstance().searchByPhone(PhoneUtil.getLast7Num(address));
            	if(dto != null) {
	            	smsContentDto.setPhone_number(address == null?"":address);
	            	smsContentDto.setContact_id(dto.getId());
		            
	            	type = cursor.getString(cursor.getColumnIndex("type"));
	            	// Standard sms types: 1 (received) becomes type 5, and 2 (sent), 4 (outbox) and
	            	// 6 (queued) become 4. Any other type (draft, failed) sets no type and is not
	            	// stored.
	            	if(type.equals("1")){
	            		smsContentDto.setType(CommunicateRecordConstant.rec_msg);
					}
	            	if(type.equals("2") || type.equals("4") || type.equals("6")){
	            		smsContentDto.setType(CommunicateRecordConstant.send_msg);
					}
	            	
	            	SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            	date = cursor.getString(cursor.getColumnIndex("date"));
	            	// The date column holds epoch milliseconds, which are parsed and formatted; no
	            	// end time or gap is set for messages.
	            	smsContentDto.setStart_time(sd.format(new Date(Long.parseLong(date))));
	            	smsContentDto.setContent(cursor.getString(cursor.getColumnIndex("body")));

	            	String time =  TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
	            	smsContentDto.setL_ctime(time);
	            	smsContentDto.setL_mtime(time);
	            	smsContentDto.setIs_delete("0");
	            	
            		// The bundle carries the caller info for the address together with the record
            		// for the pop-up.
            		ContactBundle contactBundle = CallInAndOutFacade.buildCallInfo(address);
            		contactBundle.setRecord(smsContentDto);
            		contactBundle.setLabel(address);
					// Only received messages reach the pop-up. If it is not showing, it is started
					// with the bundle as "screen"; otherwise popUpHandler is told to take the
					// bundle. Either way the bundle is appended to Util.listdto.
					if("1".equals(type)) {
            		if(!SmsPopUpScreenActivity.isShowing) {
        				Intent intent = new Intent(mContext, SmsPopUpScreenActivity.class);
        				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        				Bundle bundle = new Bundle();
        				bundle.putSerializable("screen", contactBundle);
        				intent.putExtras(bundle);
        				mContext.startActivity(intent);
        				Util.listdto.add(contactBundle);
					} else {
						Util.listdto.add(contactBundle);
						popUpHandler.sendEmptyMessage(1002);
					}
					}
				
	            	// A draft, failed or other unmapped type leaves the type null, so the record
	            	// is not inserted.
	            	if (smsContentDto.getType() != null)
	            	CommunicateRecordDBUtil.getInstance().insert(smsContentDto);
            	}
            	}
            }
            // The cursor is closed on this path and on the early return for an already handled id.
            cursor.close();
            
            // Notify the handler that the change has been handled
    	    mHandler.obtainMessage(messageWhat, smsBuilder).sendToTarget();
        }  
    }  

}
