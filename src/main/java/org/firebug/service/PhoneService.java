package org.firebug.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.baidu.caimishu.biz.CallInAndOutFacade;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.observer.CallLogObserver;
import com.baidu.caimishu.observer.ContactsObserver;
import com.baidu.caimishu.observer.SmsObserver;
import com.baidu.caimishu.ui.ChooseOpenNoteActivity;
import com.baidu.caimishu.ui.airview.AirViewManager;
import com.baidu.caimishu.ui.model.ContactBundle;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;

/**
 * Started by the splash screen and kept running: records calls and SMS with customers (the call
 * log and SMS observers), notices address book changes, and while a customer's call rings shows
 * the incoming-call overlay with the customer's latest record and note, removed when the call ends,
 * after which it asks about the call (ChooseOpenNoteActivity).
 */
public class PhoneService extends Service {

	private static final String TAG = "PhoneService";

	private Handler handler;
	private CallLogObserver callLogObserver;
	private SmsObserver smsObserver;
	private ContactsObserver contactsObserver;
	private TelephonyManager telephonyManager;
	/** The number of the call seen ringing or off-hook, null when there is none. */
	private String callNumber;
	/** Incoming, outgoing or missed: the record types of the call log. */
	private int callType;

	private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				callNumber = incomingNumber;
				callType = CallLog.Calls.MISSED_TYPE;
				showIncomingCall(incomingNumber);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				callType = callNumber == null ? CallLog.Calls.OUTGOING_TYPE : CallLog.Calls.INCOMING_TYPE;
				if (callNumber == null) {
					callNumber = incomingNumber;
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				AirViewManager.destroy();
				askAfterCall();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// The observers run on the main thread and post their "done" messages here.
		handler = new Handler();
		ContentResolver resolver = getContentResolver();

		callLogObserver = new CallLogObserver(handler, this);
		resolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		smsObserver = new SmsObserver(handler, this);
		resolver.registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		contactsObserver = new ContactsObserver(handler, this);
		resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
		// the first address book seen is the one later changes are compared with
		if ("".equals(Util.displaycontactdata(this))) {
			Util.savecontactdata(this, contactsObserver.serializeContacts());
		}

		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Shows the overlay only for a number that belongs to a customer of the signed-in user.
	 */
	private void showIncomingCall(String number) {
		if (number == null || number.equals("") || ContactDbUtil.getCurrentInstance() == null) {
			return;
		}
		ContactBundle callInfo = CallInAndOutFacade.buildCallInfo(number);
		if (callInfo == null || callInfo.getContact() == null) {
			return;
		}
		// a second ringing call replaces the first overlay
		AirViewManager.destroy();
		try {
			AirViewManager.create(this, number, false, callInfo);
		} catch (Exception e) {
			// no right to draw over other apps
			Log.e(TAG, "incoming call overlay not shown", e);
		}
	}

	/**
	 * When a call ends, asks whether to take a note on it (a customer's number) or to add the
	 * number as a customer (a stranger's, marked "#shangwu").
	 */
	private void askAfterCall() {
		String number = callNumber;
		callNumber = null;
		if (number == null || number.equals("") || ContactDbUtil.getCurrentInstance() == null) {
			return;
		}
		Contact contact = CallInAndOutFacade.buildCallInfo(number).getContact();
		CommunicateRecord record = new CommunicateRecord();
		record.setType(callType);
		NoteDraft draft = new NoteDraft();
		if (contact == null) {
			record.setPhone_number(number + "#shangwu");
		} else {
			record.setPhone_number(number);
			record.setContact_id(contact.getId());
			record.setContact_name(contact.getName());
			draft.setContactId(contact.getId());
			draft.setTag("通话后跟进");
		}
		draft.setRecord(record);
		Intent intent = new Intent(this, ChooseOpenNoteActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("notedto", draft);
		startActivity(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		ContentResolver resolver = getContentResolver();
		resolver.unregisterContentObserver(callLogObserver);
		resolver.unregisterContentObserver(smsObserver);
		resolver.unregisterContentObserver(contactsObserver);
		AirViewManager.destroy();
		super.onDestroy();
	}
}
