package com.baidu.caimishu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Data;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.ui.ChooseUpdateOrInsertContactActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone for ImportTest: its address book, call log and SMS (filled by each test), the app's
 * database, and the ways into the import, merge and prompt screens from the app's start.
 */
class ImportPhone {

	/** Stands in for the phone's contacts, call-log and SMS providers: answers queries from the rows inserted. */
	public static class Provider extends ContentProvider {
		final Map<String, List<ContentValues>> tables = new HashMap<String, List<ContentValues>>();

		List<ContentValues> table(Uri uri) {
			List<String> path = uri.getPathSegments();
			// contacts/<id>/photo holds one contact's photo; other paths are read by their first segment
			String name = path.size() == 3 ? path.get(1) + "/photo" : path.isEmpty() ? "" : path.get(0);
			return tables.computeIfAbsent(name, k -> new ArrayList<ContentValues>());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (ContentValues row : table(uri)) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			table(uri).add(values);
			// The phone's provider notifies its authority, which reaches the observers of every path under it;
			// Robolectric only reaches observers of the notified path and above, so the contacts path is named.
			getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
			return uri;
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

	final Application app;
	final Map<Integer, byte[]> photos = new HashMap<Integer, byte[]>();

	/** The phone with an SD card and empty providers; the app's database and prompt guard as on a fresh install. */
	ImportPhone() throws Exception {
		app = AppStart.preparePhone();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(Provider.class).create(ContactsContract.AUTHORITY);
		Robolectric.buildContentProvider(Provider.class).create(CallLog.AUTHORITY);
		Robolectric.buildContentProvider(Provider.class).create("sms");
	}

	// ---- the phone's data ----

	void data(int contactId, String name, String mimetype, String data1, Object data2, String data4) {
		ContentValues row = new ContentValues();
		row.put(Data.CONTACT_ID, contactId);
		row.put(Data.DISPLAY_NAME, name);
		row.put(Data.SORT_KEY_PRIMARY, name);
		row.put(Data.MIMETYPE, mimetype);
		row.put(Data.DATA1, data1);
		row.put(Data.DATA2, data2 == null ? null : data2.toString());
		row.put(Data.DATA4, data4);
		row.put(Data.PHOTO_ID, photos.containsKey(contactId) ? contactId : 0);
		app.getContentResolver().insert(Data.CONTENT_URI, row);
	}

	/** A contact with its name row and a mobile number; the provider lists rows in the order made. */
	void person(int contactId, String name, String mobile) {
		data(contactId, name, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, null, null);
		data(contactId, name, CommonDataKinds.Phone.CONTENT_ITEM_TYPE, mobile, CommonDataKinds.Phone.TYPE_MOBILE, null);
	}

	void photo(int contactId, byte[] jpeg) {
		photos.put(contactId, jpeg);
		ContentValues row = new ContentValues();
		row.put(CommonDataKinds.Photo.PHOTO, jpeg);
		app.getContentResolver().insert(Uri.withAppendedPath(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
				"" + contactId), ContactsContract.Contacts.Photo.CONTENT_DIRECTORY), row);
	}

	void call(String number, int type, long date, long seconds) {
		ContentValues row = new ContentValues();
		row.put(CallLog.Calls.NUMBER, number);
		row.put(CallLog.Calls.TYPE, type);
		row.put(CallLog.Calls.DATE, date);
		row.put(CallLog.Calls.DURATION, seconds);
		app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
	}

	void sms(String address, int type, long date, String body) {
		ContentValues row = new ContentValues();
		row.put("address", address);
		row.put("type", type);
		row.put("date", date);
		row.put("body", body);
		app.getContentResolver().insert(Uri.parse("content://sms/"), row);
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	// ---- the app's data ----

	static SQLiteDatabase db() {
		return ContactDbUtil.getCurrentInstance().getHelper().getDatabase();
	}

	static long customer(String name, String phone1) {
		ContentValues row = new ContentValues();
		row.put("name", name);
		row.put("name_sortkey", name);
		row.put("phone_1", phone1);
		row.put("is_delete", 0);
		return db().insert("tb_contact", null, row);
	}

	static void note(long id, long contactId, long recordId, String content) {
		ContentValues row = new ContentValues();
		row.put("id", id);
		row.put("contact_id", contactId);
		row.put("record_id", recordId);
		row.put("content", content);
		row.put("is_delete", 0);
		db().insert("tb_note", null, row);
	}

	static long record(long contactId, String number, String start) {
		ContentValues row = new ContentValues();
		row.put("contact_id", contactId);
		row.put("phone_number", number);
		row.put("type", 1);
		row.put("start_time", start);
		row.put("gaps_time", "60");
		row.put("is_delete", 0);
		return db().insert("tb_communicate_record", null, row);
	}

	/** The rows of a query, one line each, columns joined by "|". */
	static String rows(String sql) {
		StringBuilder out = new StringBuilder();
		for (String row : AppStart.rows(db().rawQuery(sql, null))) {
			out.append(row).append('\n');
		}
		return out.toString();
	}

	// ---- driving the app ----

	/** Runs the main looper, its clock going on, until done() holds; the app's worker threads run meanwhile. */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** From the launcher through the guide to the main page, then 我的客户 in the side menu. */
	FragmentActivity openCustomers() {
		Activity top = AppStart.launch(app);
		ViewPager pager = AppStart.findPager(top.getWindow().getDecorView());
		pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		top.findViewById(R.id.btn_lastpage).performClick();
		FragmentActivity main = (FragmentActivity) AppStart.follow(app, top);
		ListView menu = ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		menu.performItemClick(null, 1, 1);
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** The customer list's top-right button, then the import entry of its pop-up; waits for the list to load. */
	Activity openImport() throws Exception {
		FragmentActivity main = openCustomers();
		main.findViewById(R.id.btn_title_bar_right).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.editText2).performClick();
		Activity screen = AppStart.follow(app, main);
		ListView list = (ListView) screen.findViewById(R.id.import_list_view);
		await(() -> list.getFooterViewsCount() == 0);
		return screen;
	}

	/** The customer list's merge button; waits for both lists. */
	Activity openMerge() throws Exception {
		FragmentActivity main = openCustomers();
		main.findViewById(R.id.buttonhebing).performClick();
		Activity merge = AppStart.follow(app, main);
		await(() -> ((ListView) merge.findViewById(R.id.listView2)).getAdapter() != null);
		return merge;
	}

	/** The app's start with the phone service the splash starts. */
	void startApp() {
		AppStart.launch(app);
		Robolectric.buildService(org.firebug.service.PhoneService.class, shadowOf(app).getNextStartedService()).create();
	}

	/**
	 * Waits out the observer's delay and thread, opens the prompt it started, taps one of its buttons
	 * and lets the system destroy the finished prompt; returns the prompt's question.
	 */
	String answerPrompt(int button) throws Exception {
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		ActivityController<?> prompt = Robolectric.buildActivity(ChooseUpdateOrInsertContactActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String question = ((TextView) dialog.findViewById(R.id.textView2content)).getText().toString();
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(prompt.get().isFinishing());
		prompt.pause().stop().destroy();
		return question;
	}

	/** The import rows on screen as "name phone" lines. */
	static String shown(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.import_list_view);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.import_contact_name);
			if (name != null) {
				out.append(name.getText()).append(' ')
						.append(((TextView) list.getChildAt(i).findViewById(R.id.import_contact_phone)).getText()).append('\n');
			}
		}
		return out.toString();
	}

	/** The import row of a name, with its letter header and its tap area. */
	static android.view.View row(Activity screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.import_list_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.import_contact_name);
			if (text != null && name.equals(text.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(name + " not listed");
	}
}
