/*
 * Tests the settings page, log-out, the about screens, feedback, the update check, push
 * registration and the top-right menu. Each test runs against its own AppServer, which reads and
 * writes a temporary data folder. setUp points AppConfig.SERVER_IP at that server, stores the
 * first-run flag as done, and empties UpdateChecker's static instance before any screen launches.
 * A test launches the main page, signs in when asked to, and moves through the side menu. It then
 * checks preferences, alarms, dialogs, toasts, started intents, and the files the server serves
 * (latest.properties, the apk) or writes (suggestions.txt, registrations.txt).
 */
package com.baidu.caimishu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.caimishu.alarm.SyncTimeBroadCast;
import com.baidu.caimishu.bdpush.RegisterTask;
import com.baidu.caimishu.h.UpdateChecker;
import com.baidu.caimishu.ui.CopyrightActivity;
import com.baidu.caimishu.ui.EditBaseInfoActivity;
import com.baidu.caimishu.ui.FeedbackActivity;
import com.baidu.caimishu.ui.ImportContactActivity;
import com.baidu.caimishu.ui.LoginActivity;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.ui.MainTopRightDialog;
import com.baidu.caimishu.ui.PrivacyActivity;
import com.baidu.caimishu.ui.ServicesActivity;
import com.baidu.caimishu.ui.SetListFragment;
import com.baidu.caimishu.ui.SplashActivity;
import com.baidu.caimishu.util.AppConfig;
import com.baidu.caimishu.util.Util;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;

/** Settings page, log-out, about screens, feedback, update check, push registration, top-right menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * A fresh folder for each test, so server files never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Application app;
	private File data;
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		app = AppStart.preparePhone();
		data = tmp.newFolder("server-data");
		// Port 0 is passed in, and the port actually used is read back through port() when
		// building the app's server address.
		server = new AppServer(0, data);
		AppConfig.SERVER_IP = "http://127.0.0.1:" + server.port();
		// The flag is written before any launch, so the first screen reads it already set.
		app.getSharedPreferences("FIRST_COME", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
		// a new process has no update checker yet (earlier tests may leave one mid-check)
		Field instance = UpdateChecker.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// set(null, null) works only on a static field; setAccessible lets reflection write it
		// whatever its access.
		instance.set(null, null);
	}

	@After
	public void tearDown() {
		// Some tests also stop the server earlier to make a post fail.
		server.stop();
	}


	/**
	 * Each call launches a new main page, so a test may call it twice and get two screens.
	 */
	private MainPageActivity openMain(boolean signIn) {
		MainPageActivity main = (MainPageActivity) AppStart.launch(app);
		if (signIn) {
			main.findViewById(R.id.tv_account_name).performClick();
			// Tapping the account name opens the login screen, where any name is typed in.
			LoginActivity login = (LoginActivity) AppStart.follow(app, main);
			((EditText) login.findViewById(R.id.login_account)).setText("张三");
			login.findViewById(R.id.btn_ok).performClick();
			ShadowLooper.idleMainLooper();
			// the finished splash still listens here (a phone would have destroyed it): drop what it starts
			shadowOf(app).clearNextStartedActivities();
		}
		return main;
	}

	/** Opens a page through the side menu (5 = 设置). */
	private static void openPage(MainPageActivity main, int index) {
		// android.R.id.list is the side menu's ListView; the click below needs the row to be laid
		// out as a child.
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		menu.performItemClick(menu.getChildAt(index), index, index);
		ShadowLooper.idleMainLooper();
	}

	private static SetListFragment openSettings(MainPageActivity main) {
		// Index 5 of the side menu is the settings page; the cast fails if the content frame holds
		// anything else.
		openPage(main, 5);
		return (SetListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/**
	 * Depth-first: the first TextView whose whole text equals the target wins, and null comes back
	 * when none matches.
	 */
	private static View viewWithText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String today() {
		// Formatted like the stored "later" date in the default time zone, so equality checks line
		// up.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	private void latestVersion(String version) throws Exception {
		// The server offers this version, a download path under /download/, and detail text that
		// the update dialog must show.
		Files.write(new File(data, "latest.properties").toPath(), ("version=" + version
				+ "\nurl=/download/caimishu-" + version + ".apk\ndetail=修复了同步的问题\n").getBytes(StandardCharsets.UTF_8));
	}

	private static AlertDialog shownAlert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so callers can wait for a new one to appear.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private String suggestions() throws Exception {
		File file = new File(data, "suggestions.txt");
		// An empty string when no feedback reached the server.
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	// ---- jobs ----

	@Test
	public void theFourSwitchesAreKeptAndShownAgain() {
		MainPageActivity main = openMain(false);
		View page = openSettings(main).getView();
		// All four switches start checked; each click turns one off.
		int[] boxes = { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox3call };
		for (int id : boxes) {
			assertTrue(((CheckedTextView) page.findViewById(id)).isChecked());
			page.findViewById(id).performClick();
		}
		// Leaving for page 0 and then coming back reloads the page, so the unchecked boxes come
		// from the stored values, not from the views.
		openPage(main, 0);
		assertArrayEquals(new String[] { "0", "0", "0", "0" }, new String[] { Util.displayWifiOnly(app), Util.displaySound(app),
				Util.displayVibrate(app), Util.displayPopUpScreen(app) });

		page = openSettings(main).getView();
		for (int id : boxes) {
			assertFalse(((CheckedTextView) page.findViewById(id)).isChecked());
		}
	}

	@Test
	public void theSyncFrequencyChosenWhenSignedInIsStoredAndSetsTheRepeatingAlarm() {
		MainPageActivity main = openMain(true);
		View page = openSettings(main).getView();
		page.findViewById(R.id.relativetime).performClick();
		ListView choices = findList(ShadowDialog.getLatestDialog());
		// Choice 3 in the frequency dialog is 2 hours.
		choices.performItemClick(choices.getChildAt(3), 3, 3);

		assertEquals("2小时", Util.displaySyncInterval(app));
		assertEquals("同步频率 2小时", ((TextView) page.findViewById(R.id.textView2)).getText().toString());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		// 2 × 60 × 60 × 1000 gives a 7,200,000 ms repeat interval, matching the 2 hours chosen.
		assertEquals(2 * 60 * 60 * 1000L, alarm.interval);
		assertEquals(SyncTimeBroadCast.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	private static ListView findList(Dialog dialog) {
		return (ListView) findList(dialog.getWindow().getDecorView());
	}

	/**
	 * The same depth-first search as viewWithText, but it stops at the first ListView.
	 */
	private static View findList(View view) {
		if (view instanceof ListView) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findList(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void logOutClearsTheAccountAndReturnsToTheSplash() {
		MainPageActivity main = openMain(true);
		View page = openSettings(main).getView();
		// The log-out row is only visible once signed in.
		assertEquals(View.VISIBLE, page.findViewById(R.id.setting_logout).getVisibility());
		page.findViewById(R.id.setting_logout).performClick();
		shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// Confirming log-out removes the username and leaves an empty login status.
		assertNull(app.getSharedPreferences("common", Context.MODE_PRIVATE).getString("username", null));
		assertEquals("", app.getSharedPreferences("login_status", Context.MODE_PRIVATE).getString("loginstatus", null));
		assertTrue(main.isFinishing());
		// peek leaves the splash intent queued, so follow can still start it.
		Intent next = shadowOf(app).peekNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		// the splash asks for a new sign-in
		assertTrue(AppStart.follow(app, main) instanceof LoginActivity);
	}

	@Test
	public void aboutPrivacyAndTermsOpenTheirScreens() {
		MainPageActivity main = openMain(false);
		View page = openSettings(main).getView();

		page.findViewById(R.id.about).performClick();
		Activity about = AppStart.follow(app, main);
		assertTrue(about instanceof CopyrightActivity);
		assertEquals("版权信息", ((TextView) about.findViewById(R.id.tv_title_bar_content)).getText().toString());
		about.findViewById(R.id.rl_title_bar_back).performClick();
		assertTrue(about.isFinishing());

		((View) viewWithText(page, "隐私政策").getParent()).performClick();
		Activity privacy = AppStart.follow(app, main);
		assertTrue(privacy instanceof PrivacyActivity);
		assertEquals(app.getString(R.string.privacy_content),
				((TextView) privacy.findViewById(R.id.privacy_content)).getText().toString());

		((View) viewWithText(page, "服务条款").getParent()).performClick();
		Activity terms = AppStart.follow(app, main);
		assertTrue(terms instanceof ServicesActivity);
		// The terms text is matched anywhere in the screen's view tree.
		assertTrue(viewWithText(terms.getWindow().getDecorView(), app.getString(R.string.service_content)) != null);
	}

	@Test
	public void feedbackIsPostedAndTheAnswerShown() throws Exception {
		MainPageActivity main = openMain(false);
		openSettings(main).getView().findViewById(R.id.linearfankui).performClick();
		FeedbackActivity feedback = (FeedbackActivity) AppStart.follow(app, main);
		((EditText) feedback.findViewById(R.id.feedback_txt)).setText("希望能导出客户 & 备份");
		((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000000");
		feedback.findViewById(R.id.btn_send).performClick();

		// Posting runs in the background, so the test waits for the success toast.
		AppStart.waitFor(() -> app.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(suggestions(), suggestions().contains("suggestMsg=希望能导出客户 & 备份, suggestFrom=13800000000"));
		AppStart.waitFor(feedback::isFinishing);
	}

	@Test
	public void theUpdateCheckByHandShowsTheNewVersionAndDownloadsIt() throws Exception {
		latestVersion("1.1");
		byte[] apk = new byte[5000];
		// Each byte holds i mod 256, so a truncated or reordered download fails the byte-for-byte
		// comparison.
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		Files.write(new File(data, "caimishu-1.1.apk").toPath(), apk);
		// Mounted external storage lets the download be saved; updateRules runs without it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Util.saveUpdateLaterDate(app, today()); // "later" chosen today: no automatic check
		MainPageActivity main = openMain(false);
		openSettings(main).getView().findViewById(R.id.linearcheck).performClick();

		AppStart.waitFor(() -> shownAlert() != null);
		assertTrue(viewWithText(shownAlert().getWindow().getDecorView(), "修复了同步的问题") != null);
		shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		File saved = new File(Environment.getExternalStorageDirectory(), "download/caimishu-1.1.apk");
		// "-1" as the later date marks the download as done; the file and the install intent are
		// checked after it.
		AppStart.waitFor(() -> "-1".equals(Util.displayUpdateLaterDate(app)));
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + saved, install.getData().toString());
	}

	@Test
	public void theMainScreenChecksForUpdatesByItself() throws Exception {
		latestVersion("2.0");
		openMain(false);
		// No later date is stored in this test, so the main page checks by itself after idling
		// three seconds.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		AppStart.waitFor(() -> shownAlert() != null);
		assertTrue(viewWithText(shownAlert().getWindow().getDecorView(), "修复了同步的问题") != null);
	}

	@Test
	public void registerTaskPostsTheRegistration() throws Exception {
		// The server writes each registration as a line in registrations.txt; the test waits for
		// the file before reading it.
		new RegisterTask().execute("push-user-1", "1.0");
		File file = new File(data, "registrations.txt");
		AppStart.waitFor(file::exists);
		assertEquals("{bpuid=push-user-1, version=1.0}\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void theTopRightMenuOpensItsEntries() {
		// The menu activity is built directly, and a new one is built for each entry because the
		// first entry finishes it.
		Activity menu = Robolectric.buildActivity(MainTopRightDialog.class).setup().get();
		menu.findViewById(R.id.ll_create_new).performClick();
		assertTrue(menu.isFinishing());
		assertTrue(AppStart.follow(app, menu) instanceof EditBaseInfoActivity);

		menu = Robolectric.buildActivity(MainTopRightDialog.class).setup().get();
		menu.findViewById(R.id.ll_import_list).performClick();
		assertTrue(AppStart.follow(app, menu) instanceof ImportContactActivity);

		menu = Robolectric.buildActivity(MainTopRightDialog.class).setup().get();
		menu.findViewById(R.id.ll_combine_list).performClick();
		assertTrue(menu.isFinishing());
		// The combine entry only closes the menu and starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	// ---- rules ----

	@Test
	public void theSyncFrequencyNeedsSignInAndWifiWhenSyncIsWifiOnly() {
		MainPageActivity main = openMain(false);
		View page = openSettings(main).getView();
		Dialog before = ShadowDialog.getLatestDialog();
		page.findViewById(R.id.button1).performClick();
		assertEquals("请先进行登录，否则无法设置同步频率！", ShadowToast.getTextOfLatestToast());
		// Without sign-in the frequency choice is refused by toast, and no new dialog appears.
		assertTrue(ShadowDialog.getLatestDialog() == before);

		main.findViewById(R.id.tv_account_name).performClick();
		LoginActivity login = (LoginActivity) AppStart.follow(app, main);
		((EditText) login.findViewById(R.id.login_account)).setText("张三");
		login.findViewById(R.id.btn_ok).performClick();
		((WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		page.findViewById(R.id.button1).performClick();
		ListView choices = findList(ShadowDialog.getLatestDialog());
		// Position 1 is checked when nothing was chosen before.
		assertTrue(choices.isItemChecked(1)); // 30分钟 when nothing was chosen yet
		choices.performItemClick(choices.getChildAt(0), 0, 0);
		// With Wi-Fi off the choice is still stored, but a toast asks for Wi-Fi and no alarm is
		// scheduled; the Wi-Fi-only switch is on by default, as the first test shows.
		assertEquals("15分钟", Util.displaySyncInterval(app));
		assertEquals("您当前的wifi没有打开，请进行wifi设置", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void logOutIsHiddenWithoutSignInAndCancelKeepsTheAccount() {
		View page = openSettings(openMain(false)).getView();
		assertEquals(View.GONE, page.findViewById(R.id.setting_logout).getVisibility());

		// A second main page, this time signed in, shows the log-out row.
		MainPageActivity main = openMain(true);
		page = openSettings(main).getView();
		page.findViewById(R.id.setting_logout).performClick();
		shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Cancelling keeps the username and leaves the page open.
		assertEquals("张三", app.getSharedPreferences("common", Context.MODE_PRIVATE).getString("username", null));
		assertFalse(main.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyTextAndTellsOfAFailedPost() throws Exception {
		MainPageActivity main = openMain(false);
		openSettings(main).getView().findViewById(R.id.linearfankui).performClick();
		FeedbackActivity feedback = (FeedbackActivity) AppStart.follow(app, main);
		((EditText) feedback.findViewById(R.id.feedback_txt)).setText("   ");
		feedback.findViewById(R.id.btn_send).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

		// With the server stopped the post fails: a failure toast appears, nothing is recorded and
		// the screen stays open.
		server.stop();
		((EditText) feedback.findViewById(R.id.feedback_txt)).setText("好用");
		feedback.findViewById(R.id.btn_send).performClick();
		AppStart.waitFor(() -> app.getString(R.string.feedback_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", suggestions());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void updateRules() throws Exception {
		// the same version: by hand it says so
		latestVersion("1.0");
		Util.saveUpdateLaterDate(app, today());
		MainPageActivity main = openMain(false);
		View page = openSettings(main).getView();
		page.findViewById(R.id.linearcheck).performClick();
		// When the server offers the installed version, a check by hand ends in a toast saying
		// there is no update.
		AppStart.waitFor(() -> app.getString(R.string.soft_update_no).equals(ShadowToast.getTextOfLatestToast()));

		// no SD card: told so, and a later check runs again
		latestVersion("1.1");
		page.findViewById(R.id.linearcheck).performClick();
		AppStart.waitFor(() -> shownAlert() != null);
		// Without mounted external storage the download is refused with a toast, and the next
		// check shows the dialog again.
		shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.waitFor(() -> "未检测到sd卡，无法完成更新".equals(ShadowToast.getTextOfLatestToast()));
		page.findViewById(R.id.linearcheck).performClick();
		AppStart.waitFor(() -> shownAlert() != null);

		// "later" keeps the main screen from checking again today
		shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// "Later" stores today's date.
		assertEquals(today(), Util.displayUpdateLaterDate(app));
		openMain(false);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// The extra sleep gives any background check time to finish before the last idle, so a
		// late dialog would still be caught.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertNull(shownAlert());
	}
}
