package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.model.ContactBundle;
import com.baidu.caimishu.util.Util;

/**
 * 短信弹屏: SMS from customers (queued in Util.listdto by SmsObserver) shown in a popup over the
 * screen in use. SmsPopUpHandler (message 1002) builds the list; tapping a row replies, swiping it
 * offers call and delete, a long press opens the app. Closing the popup closes the screen.
 */
public class SmsPopUpScreenActivity extends BaseActivity {

	/** this screen while it is up */
	public static Context context;
	public static Handler handler;
	/** holds the SMS list */
	public static ViewGroup listContainer;
	/** the popup holding the list */
	public static PopupWindow popup;
	public static String sentAction = "SENT_SMS_ACTION";
	public static String deliveredAction = "DELIVERED_SMS_ACTION";
	/** set when a long press opened the main page from the popup */
	public static boolean openedFromPopup = false;
	/** true while the screen is up; SmsObserver then queues new SMS instead of opening it again */
	public static boolean isShowing = false;

	private BroadcastReceiver sentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			if (getResultCode() != Activity.RESULT_OK) {
				Toast.makeText(ctx, "发送失败", Toast.LENGTH_LONG).show();
			}
		}
	};

	public static int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new Handler();
		isShowing = true;

		// SmsObserver queues the message itself; the extra matters only if the queue was lost.
		ContactBundle screen = (ContactBundle) getIntent().getSerializableExtra("screen");
		if (screen != null && Util.listdto.isEmpty()) {
			Util.listdto.add(screen);
		}
		registerReceiver(sentReceiver, new IntentFilter(sentAction));

		View popView = getLayoutInflater().inflate(R.layout.popsms, null);
		listContainer = (ViewGroup) popView.findViewById(R.id.linearlist);
		popup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside or the back key close the popup.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				finish();
			}
		});
		new SmsPopUpHandler().sendEmptyMessage(1002);

		// The popup needs this screen's window, which exists once the decor view is attached.
		final View root = getWindow().getDecorView();
		root.post(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					popup.showAtLocation(root, Gravity.CENTER, 0, 0);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		isShowing = false;
		Util.listdto.clear();
		unregisterReceiver(sentReceiver);
		if (popup != null && popup.isShowing()) {
			popup.setOnDismissListener(null);
			popup.dismiss();
		}
		super.onDestroy();
	}
}
