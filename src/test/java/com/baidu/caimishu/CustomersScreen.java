package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.ui.EditBaseInfoActivity;
import com.baidu.caimishu.ui.MainPageActivity;

/** Drives the customers screens the way a person does, and reads the app's database. */
class CustomersScreen {

	Application app;
	Activity main;
	final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	/** Lets posted work and the app's worker threads finish. */
	void settle() throws Exception {
		for (int i = 0; i < 250 && (i < 3 || workersAlive()); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	private static boolean workersAlive() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// and the search filter's own thread while it works
			if (t.isAlive() && t.getClass().getName().startsWith("com.baidu.caimishu.")
					|| "Filter".equals(t.getName()) && t.getState() == Thread.State.RUNNABLE) {
				return true;
			}
		}
		return false;
	}

	/** The app's start, the first-run guide's last page, the main screen, side menu -> 我的客户. */
	void openCustomers() throws Exception {
		app = AppStart.preparePhone();
		Activity welcome = AppStart.launch(app);
		ViewPager pager = AppStart.findPager(welcome.getWindow().getDecorView());
		pager.setCurrentItem(1, false);
		pager.setCurrentItem(2, false);
		welcome.findViewById(R.id.btn_lastpage).performClick();
		main = open(welcome, MainPageActivity.class);
		page(1, "我的客户");
		assertEquals(View.GONE, main.findViewById(R.id.rl_cust_list_center).getVisibility());
	}

	/** The title bar's menu button, then that entry of the side menu. */
	void page(int position, String title) throws Exception {
		main.findViewById(R.id.rl_title_bar_back).performClick();
		settle();
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		assertEquals(title, text(menu.getChildAt(position)));
		menu.performItemClick(menu.getChildAt(position), position, position);
		settle();
	}

	/** Starts the activity that the app asked for; the one below goes to the background. */
	<T extends Activity> T open(Activity from, Class<T> cls) throws Exception {
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		if (controllers.containsKey(from)) {
			controllers.get(from).pause().stop();
		}
		ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
		controllers.put(controller.get(), controller);
		settle();
		return controller.get();
	}

	/** Brings a background activity back, as when the one above it finishes. */
	void resume(Activity activity) throws Exception {
		controllers.get(activity).restart().start().resume();
		settle();
	}

	void backToMain() throws Exception {
		resume(main);
	}

	void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** "+" in the title bar, then 新建客户. */
	EditBaseInfoActivity newCustomer() throws Exception {
		main.findViewById(R.id.btn_title_bar_right).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.editText1).performClick();
		return open(main, EditBaseInfoActivity.class);
	}

	void save(Activity edit) throws Exception {
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		backToMain();
	}

	void addCustomer(String name, String company, String duty, String mobile, String companyPhone, boolean vip)
			throws Exception {
		Activity edit = newCustomer();
		type(edit, R.id.editTextname, name);
		type(edit, R.id.editTextcompany, company);
		type(edit, R.id.editTextpost, duty);
		type(edit, R.id.editTextphone, mobile);
		type(edit, R.id.editTextcompanyphone, companyPhone);
		if (vip) {
			edit.findViewById(R.id.ratingBarcontact).performClick();
		}
		save(edit);
	}

	void search(String text) throws Exception {
		type(main, R.id.et_search_customer, text);
		settle();
	}

	/** Picks an entry of the sort menu (0 letter, 1 importance, 2 last contact). */
	void sortBy(int position) throws Exception {
		main.findViewById(R.id.linearcustomer).performClick();
		ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
		menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, 0);
		settle();
	}

	/** A finger on the view at height y, then lifted. */
	void touch(View view, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f, y, 0));
		settle();
	}

	/** The letter shown over the list, a view of its own in the window manager, and the only one there. */
	TextView overlay() {
		ShadowWindowManagerImpl wm = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
		List<TextView> overlays = new ArrayList<>();
		for (View view : wm.getViews()) {
			if (view instanceof TextView) {
				overlays.add((TextView) view);
			}
		}
		assertEquals(1, overlays.size());
		return overlays.get(0);
	}

	/** Taps the customer's row and opens the detail screen. */
	CustomerDetailActivity openDetail(String name) throws Exception {
		row(name).findViewById(R.id.rl_cust_list_item).performClick();
		return open(main, CustomerDetailActivity.class);
	}

	List<String> tabs(Activity detail) {
		TabWidget tabs = ((TabHost) detail.findViewById(R.id.tabhost_info)).getTabWidget();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			out.add(text(tabs.getChildAt(i)));
		}
		return out;
	}

	/** The visible text of the list's rows: letter header (if shown), name, company. */
	List<String> rows() {
		ListView list = (ListView) main.findViewById(R.id.list_view);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(text(list.getChildAt(i)));
		}
		return out;
	}

	List<String> names() {
		ListView list = (ListView) main.findViewById(R.id.list_view);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_cust_list_item_name)).getText().toString());
		}
		return out;
	}

	View row(String name) {
		ListView list = (ListView) main.findViewById(R.id.list_view);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.tv_cust_list_item_name)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + name + " in " + rows());
	}

	/** Visible, non-empty texts of a view (buttons left out), joined by "|". */
	String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.length() == 0 ? "" : out.substring(1);
	}

	private void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && !(view instanceof Button) && ((TextView) view).getText().length() > 0) {
			out.append('|').append(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** The rows of a query on the app's database, columns joined by "|". */
	List<String> db(String query) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("common").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> out = AppStart.rows(db.rawQuery(query, null));
		db.close();
		return out;
	}

	long id(String name) {
		return Long.parseLong(db("select id from tb_contact where name = '" + name + "'").get(0));
	}

	/** Data that other parts of the app (calls, notes, tasks) would have written. */
	void sql(String statement) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("common").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL(statement);
		db.close();
	}
}
