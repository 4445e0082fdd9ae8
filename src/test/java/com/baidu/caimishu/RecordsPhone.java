package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.ui.SmsPopUpScreenActivity;
import com.baidu.caimishu.ui.airview.AirViewManager;
import com.baidu.caimishu.util.Util;

import org.firebug.service.PhoneService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;

/**
 * The phone under the records tests: its call log and SMS store, the app started from its splash
 * with PhoneService running and a user signed in, and the steps a person takes on it.
 */
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public abstract class RecordsPhone {

	/** The phone's call log and SMS store: one in-memory table per provider, telling observers of each insert. */
	public static class PhoneStore extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table t (_id integer primary key autoincrement, number text, type integer, date integer,"
					+ " duration integer, address text, person text, protocol integer, read integer, status integer,"
					+ " reply_path_present integer, body text, locked integer, error_code integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			return db.query("t", projection, selection, args, null, null, sort);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			long id = db.insert("t", null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			return Uri.withAppendedPath(uri, String.valueOf(id));
		}

		@Override
		public void shutdown() {
			db.close();
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	Application app;
	PhoneStore callLog, smsStore;
	MainPageActivity main;
	PhoneService service;

	@Before
	public void startApp() throws Exception {
		app = AppStart.preparePhone();
		callLog = Robolectric.buildContentProvider(PhoneStore.class).create("call_log").get();
		smsStore = Robolectric.buildContentProvider(PhoneStore.class).create("sms").get();
		Activity top = AppStart.launch(app);
		// the splash starts PhoneService; the phone runs it
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null) {
			if (started.getComponent().getClassName().equals(PhoneService.class.getName())) {
				service = Robolectric.buildService(PhoneService.class, started).create().startCommand(0, 1).get();
			}
		}
		AppStart.findPager(top.getWindow().getDecorView()).setCurrentItem(2, false);
		top = AppStart.follow(app, top);
		top.findViewById(R.id.btn_lastpage).performClick();
		main = (MainPageActivity) AppStart.follow(app, top);
		// sign in from the side menu
		main.findViewById(R.id.tv_account_name).performClick();
		Activity login = AppStart.follow(app, main);
		((EditText) login.findViewById(R.id.login_account)).setText("tester");
		login.findViewById(R.id.btn_ok).performClick();
		AppStart.follow(app, main);
		// Robolectric keeps the app's statics from test to test: the SMS queue and the pop-up
		// flag, the overlay's window manager
		Util.listdto.clear();
		SmsPopUpScreenActivity.isShowing = false;
		AirViewManager.destroy();
		AirViewManager.windowManager = null;
	}

	@After
	public void closeStores() {
		callLog.shutdown();
		smsStore.shutdown();
	}

	/** Opens 沟通记录 from the side menu and waits for its rows. */
	ListView recordsList() throws InterruptedException {
		final ListView list = (ListView) openPage(2).getView().findViewById(R.id.list_view);
		AppStart.waitFor(() -> list.getAdapter() != null);
		ShadowLooper.idleMainLooper();
		return list;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the title bar's menu button and the side menu's row (1 customers, 2 records). */
	Fragment openPage(int row) {
		main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView()
				.findViewById(R.id.rl_title_bar_back).performClick();
		ListView menu = ((ListFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.menu_frame)).getListView();
		menu.performItemClick(menu.getChildAt(row), row, row);
		AppStart.follow(app, main);
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Enters a customer on the customer list's "new customer" screen. */
	void addCustomer(String name, String phone, String company, String duty) {
		openPage(1).getView().findViewById(R.id.btn_title_bar_right).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.editText1).performClick();
		Activity edit = AppStart.follow(app, main);
		((EditText) edit.findViewById(R.id.editTextname)).setText(name);
		((EditText) edit.findViewById(R.id.editTextphone)).setText(phone);
		((EditText) edit.findViewById(R.id.editTextcompany)).setText(company);
		((EditText) edit.findViewById(R.id.editTextpost)).setText(duty);
		edit.findViewById(R.id.button1).performClick();
		AppStart.follow(app, main);
	}

	/** tb_communicate_record by start time: "customer|type|start|end|seconds|number|content" per row. */
	static String records() {
		Cursor c = CommunicateRecordDBUtil.getInstance().getHelper().getDatabase().rawQuery(
				"select t.name, r.type, r.start_time, r.end_time, r.gaps_time, r.phone_number, r.content"
						+ " from tb_communicate_record r left join tb_contact t on r.contact_id = t.id order by r.start_time", null);
		StringBuilder out = new StringBuilder();
		while (c.moveToNext()) {
			for (int i = 0; i < 7; i++) {
				out.append(c.getString(i)).append(i < 6 ? "|" : "\n");
			}
		}
		c.close();
		return out.toString();
	}

	/** The phone logs a call: the call log gets a row and tells its observers. */
	void phoneCall(String number, int type, long date, long seconds) {
		ContentValues call = new ContentValues();
		call.put(CallLog.Calls.NUMBER, number);
		call.put(CallLog.Calls.TYPE, type);
		call.put(CallLog.Calls.DATE, date);
		call.put(CallLog.Calls.DURATION, seconds);
		app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
		ShadowLooper.idleMainLooper();
	}

	/** A text message reaches the phone's inbox (type 1), sent box (2) or drafts (3). */
	void sms(int type, String address, String body, long date) {
		ContentValues sms = new ContentValues();
		sms.put("address", address);
		sms.put("type", type);
		sms.put("date", date);
		sms.put("read", 0);
		sms.put("body", body);
		app.getContentResolver().insert(Uri.parse("content://sms/" + (type == 1 ? "inbox" : type == 2 ? "sent" : "draft")), sms);
		ShadowLooper.idleMainLooper();
	}

	/** Swipes the row to the left and returns its menu buttons. */
	static ViewGroup swipeMenu(ListView list, int position) {
		ShadowLooper.idleMainLooper();
		View row = list.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, row.getWidth() / 2f, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
		ShadowLooper.idleMainLooper();
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		return menu;
	}

	/** The incoming-call overlay on the phone's screen, or null. */
	View overlay() {
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (view.findViewById(R.id.linearscreencommnication) != null) {
				return view;
			}
		}
		return null;
	}

	static long time(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
	}
}
