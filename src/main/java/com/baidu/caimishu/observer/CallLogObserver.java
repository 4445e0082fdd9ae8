package com.baidu.caimishu.observer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.PhoneNumberUtils;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.md.CommunicateRecordConstant;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.PhoneUtil;
import com.baidu.caimishu.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通话记录的监听类
 */

public class CallLogObserver extends ContentObserver {

    private static final String logTag = "CalllogObserver";
    private Context context;
    private Handler handler;
    
    private int messageWhat = 1;
    /** date of the newest call already handled; each call is recorded once */
    private long lastCallTime = 0;
    
    public CallLogObserver(Handler handler, Context context) {
        super(handler);
        this.handler = handler;
        this.context = context;
        // Calls made before the observer started were handled already (or missed for good).
        try {
            Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[] { CallLog.Calls.DATE }, null, null, "date DESC");
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    lastCallTime = cursor.getLong(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        Log.i(logTag, "the sms table has changed");
        // Nothing is recorded while no user is signed in.
        if (CommunicateRecordDBUtil.getInstance() == null) {
            return;
        }
        ContentResolver contentResolver = null;
        Cursor cursor = null;
        Uri uri = CallLog.Calls.CONTENT_URI;
        contentResolver = context.getContentResolver();
        // Sorted newest first, so the first row is the latest call.
        cursor = contentResolver.query(uri, null, null, null, "date DESC");
        String phoneNubmer = "";
        if (cursor != null) {
        	Log.i(logTag, "the number of send is" + cursor.getCount());
            // only the newest call log entry is handled
            if (cursor.moveToNext()) {
            	CommunicateRecord record = new CommunicateRecord();
            	// where a "logtype" column exists, only entries with logtype 100 are taken
            	int logType = cursor.getColumnIndex("logtype");
            	// getColumnIndex gives -1 when the column is absent, and then every entry passes.
            	if(logType <= 0 || cursor.getInt(logType) == 100){
            		
                phoneNubmer = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                phoneNubmer = PhoneNumberUtils.stripSeparators(phoneNubmer);
                // Contacts are matched on PhoneUtil.getLast7Num of the number, not on the full
                // number, found anywhere in the stored numbers ("138...;" when several), as for
                // SMS. With no match, nothing is stored.
                Contact dto = ContactDbUtil.getCurrentInstance().searchByPhone(PhoneUtil.getLast7Num(phoneNubmer));
                Long callTime = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                if(dto != null && callTime != lastCallTime){
                lastCallTime = callTime;
                int calltype = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                // Voicemail, rejected and blocked calls (4 and up) count as not connected (3);
                // 4 and 5 are the SMS types of a record.
                if (calltype > CallLog.Calls.MISSED_TYPE) {
                	calltype = CommunicateRecordConstant.missed_call;
                }
                Long duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                
                record.setContact_id(dto.getId());
                record.setType(calltype);
                // Created per call because SimpleDateFormat is not thread-safe.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                record.setStart_time(sd.format(new Date(callTime)));
                record.setEnd_time(sd.format(new Date(callTime + duration * 1000)));
                if(duration != null){
                	record.setGaps_time(String.valueOf(duration));
                }
                record.setPhone_number(phoneNubmer);
                record.setIs_delete("0");
                
            	// Creation and modification times are the time of insertion, not of the call.
            	String date =  TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
            	record.setL_ctime(date);
            	record.setL_mtime(date);
                CommunicateRecordDBUtil.getInstance().insert(record);
                }
            	}
            }
            cursor.close();
            
            // Sent after every query that returned a cursor, whether or not a record was inserted.
            handler.obtainMessage(messageWhat, "done").sendToTarget();
        }
    }
    
}
