package com.baidu.caimishu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.database.BaseDao;
import com.baidu.caimishu.database.DatabaseHelper;
import com.baidu.caimishu.util.App;
import com.baidu.caimishu.util.Util;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on this machine: Robolectric stands in for the phone. It does the host's part only
 * (grants the manifest's permissions, gives the phone a device id), launches the manifest's launcher
 * activity, follows the activities the app itself starts, clicks the view ids given in -Dclicks
 * (comma separated; "swipe" turns a page) and prints the screen it reached, its visible text and a screenshot
 * (target/screen.png; drawn with -Drobolectric.graphicsMode=NATIVE, which Robolectric has for x86 Linux).
 * Run: mvn -q test -Dtest=AppStart -Drobolectric.graphicsMode=NATIVE -Dclicks=swipe,swipe,btn_lastpage
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * Robolectric keeps static fields from one test to the next, where a phone starts a new process: the
	 * app's database access starts over on the new test's files, and the app's shared state is cleared.
	 */
	public static void freshProcess() throws Exception {
		Map<?, ?> helpers = (Map<?, ?>) field(BaseDao.class, "helperCache").get(null);
		for (Object helper : helpers.values()) {
			((DatabaseHelper) helper).close();
		}
		helpers.clear();
		((Map<?, ?>) field(BaseDao.class, "cache").get(null)).clear();
		field(BaseDao.class, "dbHelper").set(null, null);
		for (Class<?> dao : new Class<?>[] { NoteDbUtil.class, ResourceDBUtil.class, ContactDbUtil.class, CommunicateRecordDBUtil.class, TaskDao.class }) {
			field(dao, "instance").set(null, null);
		}
		Util.BACKTAG = "";
		Util.TAGISSAVE = "";
		Util.TagContact = null;
		Util.TagCommunicateRecordDataFBO = null;
		Util.contact = null;
		Util.urlhead = "";
		Util.isContactPromptShowing = false;
		AlarmSchedulerHolder.scheduler = null;
		App.task = null;
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Grants what the manifest asks for and gives the phone a device id, as the phone would. */
	public static Application preparePhone() throws Exception {
		freshProcess();
		Application app = org.robolectric.RuntimeEnvironment.getApplication();
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null) {
			shadowOf(app).grantPermissions(info.requestedPermissions);
		}
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		return app;
	}

	/** Runs the main looper until the condition holds: the app's worker threads post their results to it. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** The rows of a cursor on the app's database, columns joined by "|"; closes the cursor. */
	public static List<String> rows(Cursor c) {
		List<String> rows = new ArrayList<>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.append(i == 0 ? "" : "|").append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		return rows;
	}

	/** Starts the launcher and follows the activities started from it; returns the one on top. */
	public static Activity launch(Application app) {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity top = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
		return follow(app, top);
	}

	/** Runs posted work and starts each activity that the app asked for, until none is left. */
	public static Activity follow(Application app, Activity top) {
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				return top;
			}
			if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
				continue;
			}
			top = Robolectric.buildActivity(activityClass(next), next).setup().get();
		}
		return top;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static ViewPager findPager(View view) {
		if (view instanceof ViewPager) {
			return (ViewPager) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
			if (pager != null) {
				return pager;
			}
		}
		return null;
	}

	static void collectText(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	@Test
	public void start() throws Exception {
		Application app = preparePhone();
		Activity top = launch(app);
		for (String id : System.getProperty("clicks", "").split(",")) {
			if (id.isEmpty()) {
				continue;
			}
			if (id.equals("swipe")) {
				ViewPager pager = findPager(top.getWindow().getDecorView());
				pager.setCurrentItem(pager.getCurrentItem() + 1, false);
			} else {
				top.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
			}
			top = follow(app, top);
		}
		View root = top.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		collectText(root, text);
		Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + top.getClass().getName() + "\n--- visible text ---\n" + text + "--- screenshot: " + png.getPath());
	}
}
