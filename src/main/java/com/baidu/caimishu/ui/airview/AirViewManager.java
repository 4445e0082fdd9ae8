/*
 * Shows a floating overlay above other windows for an incoming call, filled with the contact's
 * name, phone, company, last call record and note text, and also posts SMS notifications. create()
 * builds a new manager and makes it the current static instance. It also stores the context, looks
 * up the notification service, attaches the overlay and registers two SMS broadcast receivers. The
 * static show, hide, showMainView and destroy methods act only on that current instance and do
 * nothing once destroy() has cleared it. The handler and showSmsNotification rely on appContext,
 * instance and notificationManager, so create() must have run first.
 */
package com.baidu.caimishu.ui.airview;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.ui.model.ContactBundle;
import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
public class AirViewManager {

	private static final String TAG = "AirView";

	public static List<View> activeViews = new ArrayList<View>();
	public static List<View> cachedViews = new ArrayList<View>();

	/**
	 * Current manager, replaced by each create() and set to null by destroy().
	 */
	private static AirViewManager instance = null;

	/**
	 * Looked up on the first attach and kept across instances; show, hide and destroy return early
	 * while it is null.
	 */
	public static WindowManager windowManager = null;
	/**
	 * Shared by every instance; the static block sets its defaults, and attachAirView and destroy
	 * change it in place.
	 */
	static WindowManager.LayoutParams layoutParams = null;

	static Context appContext;
	/**
	 * Stays null when create() is called with outgoingstate true, so the static show and hide
	 * calls then do nothing.
	 */
	RelativeLayout airViewLayout = null; // method attachAirView inflate
											// layout

	private ImageView hintView = null;

	private final int incomingState = 1;
	private final int outgoingState = 2;

	ContactBundle callDetail;

	/**
	 * Replaced by buildNotification on every notification, so no settings carry over from the
	 * previous one.
	 */
	static Notification.Builder notificationBuilder;
	public static NotificationManager notificationManager;

	Animation animation;
	static {
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.gravity = Gravity.TOP;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.x = 0;
		layoutParams.y = 0;

	}

	private AirViewManager(ContactBundle callDetail) {
		this.callDetail = callDetail;
	}

	static String sentSmsAction = "SENT_SMS_ACTION";
	static String deliveredSmsAction = "DELIVERED_SMS_ACTION";

	private static BroadcastReceiver sentReceiver = new BroadcastReceiver() { // sent status
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	private static BroadcastReceiver deliveredReceiver = new BroadcastReceiver() { // receive
																					// status
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * Each call builds a new manager and makes it the current one; the context is kept in
	 * appContext for later notifications.
	 */
	public static AirViewManager create(Context context, String phoneNum,
			Boolean outgoingstate, ContactBundle callDetail) {
		instance = new AirViewManager(callDetail);
		AirViewManager.appContext = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		instance.attachAirView(context, phoneNum, outgoingstate);

		// Both receivers are registered on the caller's context and listen for the two SMS action
		// strings above.
		context.registerReceiver(sentReceiver, new IntentFilter(sentSmsAction));
		context.registerReceiver(deliveredReceiver, new IntentFilter(
				deliveredSmsAction));

		return instance;
	}

	@SuppressLint("NewApi")
	private void attachAirView(Context context, String phoneNum,
			Boolean outgoingstate) {
		if (windowManager == null) {
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
		}

		// layoutParams is static and shared, so position and width are reset before each attach.
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only a call that is not outgoing gets an overlay; a null outgoingstate would throw when
		// unboxed.
		if (!outgoingstate) {
			// Touches outside the overlay go to the windows behind it instead of being held by it.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			airViewLayout = (RelativeLayout) layoutInflater.inflate(
					R.layout.incoming_air_view_layout, null);

			// The window is added before binding, and bindInfo catches any binding error, so the
			// overlay still appears with some fields unfilled.
			windowManager.addView(airViewLayout, layoutParams);
			bindInfo(phoneNum, airViewLayout);

			new AutoHideTask(this).start();
		}
	}

	/**
	 * Reads the contact, last record and note from callDetail; a null contact throws, and bindInfo
	 * catches it.
	 */
	private void bindViews(RelativeLayout view) {

		LinearLayout imageView1layout = (LinearLayout) view
				.findViewById(R.id.linearscreencommnication);
		LinearLayout imageView2layout = (LinearLayout) view
				.findViewById(R.id.linearscreennote);
		ImageView imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		TextView textView2 = (TextView) view
				.findViewById(R.id.textView2);
		TextView phonenumber = (TextView) view
				.findViewById(R.id.textView3);
		TextView companyinfo = (TextView) view
				.findViewById(R.id.textView1);
		TextView startTime = (TextView) view
				.findViewById(R.id.textView4);
		TextView gapsTime = (TextView) view
				.findViewById(R.id.textView5);

		TextView textView8 = (TextView) view
				.findViewById(R.id.textView8);
		ImageView imageView2 = (ImageView) view.findViewById(R.id.imageView2);
		final LinearLayout scorllview = (LinearLayout) view
				.findViewById(R.id.linearLayoutContent);

		textView2.setText(callDetail.getContact().getName());
		phonenumber.setText(callDetail.getContact().getPhone1());

		// The duty is appended in parentheses when present, so company "ABC" and duty "CTO" give
		// "ABC(CTO)".
		if (callDetail.getContact().getDuty() == null
				|| callDetail.getContact().getDuty().equals("")) {
			companyinfo.setText(callDetail.getContact().getCompany());
		} else {
			companyinfo.setText(callDetail.getContact().getCompany() + "("
					+ callDetail.getContact().getDuty() + ")");
		}

		// Without a record the communication row is removed, which also feeds the check below that
		// hides the whole content area.
		if (callDetail.getRecord() != null) {
			if (callDetail.getRecord().getStart_time() != null) {
				startTime.setText(callDetail.getRecord().getStart_time());
			}
		} else {
			imageView1.setVisibility(View.INVISIBLE);
			imageView1layout.setVisibility(View.GONE);
		}

		// Joins the data of every entry whose type is "0", each followed by a newline. If there
		// are none, as with a note of only images, the title is used, or a fixed label when the
		// title is empty.
		if (callDetail.getNote() != null) {//含笔记时
			StringBuffer sb = new StringBuffer();
			NoteDbUtil noteDbUtil = NoteDbUtil.getCurrentInstance();
			List<Map<String, String>> bodyll = noteDbUtil
					.parseContent(callDetail.getNote().getContent());
			for (int i = 0; i < bodyll.size(); i++) {
				// String.valueOf turns a missing type into "null", so such entries are skipped
				// instead of throwing.
				if (String.valueOf(bodyll.get(i).get("type")).equals("0")) {
					sb.append(bodyll.get(i).get("data") + "\n");
				}
			}
			String noteResult=sb.toString();
			if("".equals(noteResult)){
				if(callDetail.getNote().getTitle().equals("")){
					noteResult="图片笔记";
				}else{
					noteResult = callDetail.getNote().getTitle();
				}
			}
			textView8.setText(noteResult);
		} else {//无笔记时
			textView8.setText("无笔记内容");
			imageView2layout.setVisibility(View.GONE);
		}

		// Tapping the second image toggles the content area open and closed.
		imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scorllview.setVisibility(scorllview.getVisibility() == View.GONE
						? View.VISIBLE : View.GONE);
			}
		});

		// With both rows gone there is nothing to expand, so the content area starts hidden.
		if (imageView2layout.getVisibility() == View.GONE
				&& imageView1layout.getVisibility() == View.GONE) {
			scorllview.setVisibility(View.GONE);
		}
		if (callDetail.getRecord() != null) {

			// Types 1 and 2 match CallType.INCOMING and OUTGOING and show the duration in seconds.
			// Any other type, such as 3 for MISSED, shows the not-connected label and no duration.
			if (callDetail.getRecord().getType().intValue() == 1) {
				imageView1.setImageResource(R.drawable.hurugtjl);
				gapsTime.setText(callDetail.getRecord().getGaps_time() + "秒");
			} else if (callDetail.getRecord().getType().intValue() == 2) {
				imageView1.setImageResource(R.drawable.huchugtjl);
				gapsTime.setText(callDetail.getRecord().getGaps_time() + "秒");
			} else {
				imageView1.setImageResource(R.drawable.weijietonggtjl);
				gapsTime.setText("未接通");
			}

		}
	}

	/**
	 * Sets Util.issmsed, fills a reply layout with the contact name and the record's time and
	 * content, and wires its buttons; callDetail must have a record or this throws.
	 */
	private void bindReplyView(final String phoneNum,
			final LinearLayout airViewLayout, LayoutInflater layoutInflater,
			final Context context) {
		Util.issmsed = true;
		final ImageView sendreply = (ImageView) airViewLayout
				.findViewById(R.id.imageView2);
		sendreply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				airViewLayout.setVisibility(View.GONE);
			}
		});
		TextView replyname = (TextView) airViewLayout
				.findViewById(R.id.textView2);
		LinearLayout sendreplyl = (LinearLayout) airViewLayout
				.findViewById(R.id.imageView2l);
		TextView sendreplytime = (TextView) airViewLayout
				.findViewById(R.id.textView3);
		TextView sendreplycontent = (TextView) airViewLayout
				.findViewById(R.id.textView2content);
		replyname.setText(callDetail.getContact().getName());
		replyEditText = (EditText) airViewLayout
				.findViewById(R.id.editText1);
		// On screens 480 to 640 pixels wide the edit box is fixed at 320 pixels with small side
		// margins.
		if (Util.WIDTH >= 480 && Util.WIDTH <= 640) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.width = 320;
			lp.setMargins(5, 0, 10, 0);
			replyEditText.setLayoutParams(lp);
		}
		sendreplycontent.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		sendreplytime.setText(callDetail.getRecord().getStart_time());
		sendreplycontent.setText(callDetail.getRecord().getContent());
		ImageView sendbtn = (ImageView) airViewLayout
				.findViewById(R.id.imageView3);
		sendbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		ImageView callbtn = (ImageView) airViewLayout
				.findViewById(R.id.textView4);
		callbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		ImageView ywbtn = (ImageView) airViewLayout
				.findViewById(R.id.imageView4);
		ywbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// the wrapper forwards its clicks to the image inside it
		sendreplyl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendreply.performClick();
			}
		});
	}

	EditText replyEditText;

	/**
	 * Any exception from binding is printed and logged with the phone number and is not rethrown.
	 */
	private void bindInfo(String phoneNum, RelativeLayout view) {
		try {
			bindViews(view);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d(TAG, "find info by phoneNum:=" + phoneNum);
		}
	}

	/**
	 * Does nothing unless the window manager, the instance and its overlay all exist; the window
	 * stays added and only its visibility changes.
	 */
	public static void show() {
		if (windowManager == null || instance == null
				|| instance.airViewLayout == null) {
			return;
		}

		instance.airViewLayout.setVisibility(View.VISIBLE);
	}

	public static void hide() {
		if (windowManager == null || instance == null
				|| instance.airViewLayout == null) {
			return;
		}

		instance.airViewLayout.setVisibility(View.GONE);
	}

	/**
	 * Each build adds one to Util.smscounter, which is shown as the notification number.
	 * showSmsNotification builds it anew for each notification.
	 */
	private static void buildNotification(Context context) {
		// Title, text and ticker set here are replaced by showSmsNotification; the number, time,
		// vibration and icon stay.
		notificationBuilder = new Notification.Builder(context);

		Util.smscounter += 1;
		notificationBuilder.setContentTitle("测试标题").setContentText("测试内容")
				.setNumber(Util.smscounter).setTicker("测试通知来啦")
				.setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
				.setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE)
				.setSmallIcon(R.drawable.ic_launcher);

	}

	/**
	 * Removes the overlay and the hint image only while they are still attached, then clears the
	 * instance so later static calls do nothing.
	 */
	public static void destroy() {
		if (windowManager == null || instance == null) {
			return;
		}
		if (instance.airViewLayout != null) {
			if (instance.airViewLayout.getParent() != null) {
				if (layoutParams != null) {
					// Window animations are zeroed and applied first so the overlay is removed
					// without an exit animation.
					layoutParams.windowAnimations = 0;
					windowManager.updateViewLayout(instance.airViewLayout,
							layoutParams);
				}
				windowManager.removeView(instance.airViewLayout);
				instance.airViewLayout = null;
			}
		}

		if (instance.hintView != null) {
			if (instance.hintView.getParent() != null) {
				windowManager.removeView(instance.hintView);
				instance.hintView = null;
			}
		}

		instance = null;
	}

	public static void showMainView() {
		if (instance != null && instance.airViewLayout != null) {
			instance.airViewLayout.setVisibility(View.VISIBLE);
			if (instance.hintView != null) {
				instance.hintView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Cancels notification 101 and posts it again, so only one SMS notification shows, with its
	 * number counting up. Tapping it opens MainPageActivity in a new task with the extra "shangwu"
	 * set to "popsms"; FLAG_UPDATE_CURRENT makes the stored pending intent take these extras.
	 */
	public void showSmsNotification(final Context context) {
		notificationManager
				.cancel(101);
		buildNotification(context);
		notificationBuilder.setAutoCancel(true).setContentTitle("客户短信")
				.setContentText("新短信信息").setTicker(ticker);
		Intent intent = new Intent(context, MainPageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putString("shangwu", "popsms");
		intent.putExtras(bundle);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(pendingIntent);
		notificationManager.notify(101,
				notificationBuilder.build());

	}

	/**
	 * Set by the handler just before each notification.
	 */
	String ticker = "";

	/**
	 * Expects a String in msg.obj, uses it as the ticker and posts through the current instance; a
	 * message after destroy() finds instance null and throws.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			ticker = (String) msg.obj;
			instance.showSmsNotification(appContext);

		}
	};

}
