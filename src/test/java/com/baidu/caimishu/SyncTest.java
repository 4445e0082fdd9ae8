/*
 * Robolectric tests that run the app's cloud sync against a local AppServer, reached through
 * AppConfig.SERVER_IP and storing into a temporary folder. SyncPhones plays two phones of one
 * account inside one process by swapping the pull cursors, the first-login record and the picture
 * folder. Tests therefore alternate switchPhone with a sync and then read the DAOs to see what
 * arrived. Syncs are started by tapping the side menu's sync bar, by firing the settings' alarm,
 * or, in the pull test, by calling ContactDataSynServiceImpl directly.
 */
package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Note;
import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.datasyn.ContactDataSynServiceImpl;
import com.baidu.caimishu.datasyn.bcs.BcsStorageClient;
import com.baidu.caimishu.datasyn.bcs.FileListenerService;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.ui.LoginActivity;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.AppConfig;
import com.baidu.caimishu.util.FileUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import server.AppServer;

/** Cloud sync through the app's server: by hand from the side menu, on the settings' timer, and the pictures. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	/**
	 * Holds the server's storage folder; JUnit removes it after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Application app;
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		// Order matters: the phone is prepared, the DAOs' static databases are dropped, then the
		// server starts and the app is pointed at the port it reports.
		app = AppStart.preparePhone();
		SyncPhones.newProcess();
		server = new AppServer(0, tmp.newFolder("server"));
		AppConfig.SERVER_IP = "http://127.0.0.1:" + server.port();
	}

	@After
	public void tearDown() {
		// Stops the server so the next test's server starts on its own.
		server.stop();
	}

	@Test
	public void handSyncFromTheSideMenuCarriesAddsChangesAndDeletesToTheOtherPhone() throws Exception {
		// Signing in already runs the sync it starts, so everything saved below is new to the
		// server.
		MainPageActivity main = SyncPhones.signIn(app, "张三");
		File photo = new File(FileUtil.IMAGE_PATH, "1001.jpg");
		photo.getParentFile().mkdirs();
		// A few bytes that begin with the JPEG start-of-image marker; the MD5 taken next is what
		// the other phone's copy must match.
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3, 4 });
		String photoMd5 = FileUtil.getFileMD5(photo);
		Contact boss = new Contact();
		boss.setName("王老板");
		boss.setPhone1("13800000001");
		boss.setHead_image_uri(photo.getPath());
		Long bossId = ContactDbUtil.getCurrentInstance().saveContact(boss);
		Contact clerk = new Contact();
		clerk.setName("李经理");
		Long clerkId = ContactDbUtil.getCurrentInstance().saveContact(clerk);
		CommunicateRecord call = new CommunicateRecord();
		call.setContact_id(bossId);
		call.setPhone_number("13800000001");
		call.setType(1);
		call.setStart_time("2024-05-01 10:00:00");
		call.setIs_delete("0");
		// The note below is tied to both this call and the contact, so the other phone can be
		// checked for the same links.
		long callId = CommunicateRecordDBUtil.getInstance().insert(call);
		NoteDraft draft = new NoteDraft();
		draft.setTitle("初次拜访");
		draft.setContent("谈了价格");
		draft.setContactId(bossId);
		draft.setRecordId(callId);
		NoteDbUtil.getCurrentInstance().insertNote(draft);
		File picture = new File(FileUtil.NOTE_IMG_PATH, "3001.sw");
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 7, 7 });
		String pictureMd5 = FileUtil.getFileMD5(picture);
		// A resource row for the note picture; its id finds the picture's row again on the other
		// phone.
		Long pictureId = ResourceDBUtil.getCurrentInstance().insertNote(picture.getPath());
		TaskDao.getCurrentInstance().saveTask(task("回访", bossId));
		TextView syncState = (TextView) main.findViewById(R.id.tv_sync_time);
		main.showMenu();
		main.findViewById(R.id.ll_sliding_bottom).performClick();
		// Right after the tap the bar says a sync is running, because Robolectric only records the
		// service start; runSync then runs it to its end.
		assertTrue(syncState.getText().toString().startsWith("正在同步"));
		SyncPhones.runSync(app);
		assertTrue(syncState.getText().toString().startsWith("上次同步："));

		// the other phone gets it all, linked as before, and the photo by its MD5
		Thread.sleep(1100);
		// Phone B starts with its own empty database and cursors, so its sync pulls everything
		// phone A pushed.
		SyncPhones.switchPhone(app);
		SyncPhones.tapSyncBar(main);
		Contact boss2 = ContactDbUtil.getCurrentInstance().findById(bossId);
		assertEquals("王老板", boss2.getName());
		// The head image now points at a downloaded file rather than phone A's path, and the
		// file's MD5 matches the original photo.
		assertNotEquals(photo.getPath(), boss2.getHead_image_uri());
		assertEquals(photoMd5, FileUtil.getFileMD5(new File(boss2.getHead_image_uri())));
		Resource picture2 = (Resource) ResourceDBUtil.getCurrentInstance().findById(pictureId);
		assertEquals(pictureMd5, FileUtil.getFileMD5(new File(picture2.getLocal_uri())));
		Note note = NoteDbUtil.getCurrentInstance().getNotesByContactId(bossId).get(0);
		// Row ids are kept across phones: the note still names callId and the call still names
		// bossId.
		assertEquals(Long.valueOf(callId), note.getRecord_id());
		assertEquals(bossId, CommunicateRecordDBUtil.getInstance().getListByContactId(bossId).get(0).getContact_id());
		Task visit = TaskDao.getCurrentInstance().getTasksByContactId(bossId).get(0);
		// Phone B renames, edits, deletes a contact, marks the call deleted, removes the task and
		// adds a new one, then pushes them all in one sync.
		boss2.setName("王总");
		ContactDbUtil.getCurrentInstance().updateContact(boss2);
		note.setContent("谈妥了价格");
		NoteDbUtil.getCurrentInstance().updateNote(note);
		ContactDbUtil.getCurrentInstance().deleteContact(clerkId);
		CommunicateRecordDBUtil.getInstance().markDeleted(callId);
		TaskDao.getCurrentInstance().deleteTask(visit);
		Long sampleId = TaskDao.getCurrentInstance().saveTask(task("寄样品", bossId));
		SyncPhones.tapSyncBar(main);

		// back on the first phone
		Thread.sleep(1100);
		SyncPhones.switchPhone(app);
		SyncPhones.tapSyncBar(main);
		// Back on phone A each of B's changes has arrived, including the task that B created,
		// which keeps B's id.
		assertEquals("王总", ContactDbUtil.getCurrentInstance().findById(bossId).getName());
		assertNull(ContactDbUtil.getCurrentInstance().findById(clerkId));
		assertEquals("谈妥了价格", NoteDbUtil.getCurrentInstance().getNotesByContactId(bossId).get(0).getContent());
		assertTrue(CommunicateRecordDBUtil.getInstance().getListByContactId(bossId).isEmpty());
		List<Task> tasks = TaskDao.getCurrentInstance().getTasksByContactId(bossId);
		assertEquals(1, tasks.size());
		assertEquals(sampleId, tasks.get(0).getId());
		TextView customers = (TextView) main.findViewById(R.id.maincontact).findViewById(R.id.textView1);
		// The home page's customer counter is refreshed asynchronously, so it is polled until it
		// drops to 1 after the clerk's deletion.
		SyncPhones.waitFor(() -> "1".equals(customers.getText().toString()));
		assertTrue(syncState.getText().toString().startsWith("上次同步："));
	}

	@Test
	public void theSettingsTimerSyncsOnWifiOnlyWhenSoSet() throws Exception {
		MainPageActivity main = SyncPhones.signIn(app, "李四");
		Contact contact = new Contact();
		contact.setName("赵先生");
		Long id = ContactDbUtil.getCurrentInstance().saveContact(contact);
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		// Item 5 of the side menu opens the settings page that holds the frequency row.
		menu.performItemClick(menu.getChildAt(5), 5, 5);
		ShadowLooper.idleMainLooper();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		// With WiFi switched off, choosing a frequency schedules no alarm at all.
		wifi.setWifiEnabled(false);
		chooseFrequency(main, 0);
		assertNull(alarms.peekNextScheduledAlarm());
		wifi.setWifiEnabled(true);
		chooseFrequency(main, 0);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Item 0 repeats every 15 minutes: 15 × 60 × 1000 = 900000 ms.
		assertEquals(15 * 60 * 1000, alarm.interval);
		alarms.fireAlarm(alarm);
		ShadowLooper.idleMainLooper();
		// WiFi is enabled but no connected WiFi network is reported, so the alarm starts no sync.
		assertNull(SyncPhones.nextSyncStart(app));
		// Connectivity now reports a connected WiFi network, so the next firing starts the sync.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		SyncPhones.runSync(app);
		// A c_key set on the contact shows that it went through the sync.
		assertNotNull(ContactDbUtil.getCurrentInstance().findById(id).getC_key());

		// a fresh alarm: the one fired above now points at the sync service itself
		chooseFrequency(main, 0);
		// WiFi is off again when the fresh alarm fires, so no sync is started.
		wifi.setWifiEnabled(false);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		ShadowLooper.idleMainLooper();
		assertNull(SyncPhones.nextSyncStart(app));
	}

	@Test
	public void aChangedPhotoIsMarkedAndUploadedAgainByMd5() throws Exception {
		// The sign-in sync runs first, so the later sync carries only this contact and its photo.
		MainPageActivity main = SyncPhones.signIn(app, "王五");
		File photo = new File(FileUtil.IMAGE_PATH, "2001.jpg");
		photo.getParentFile().mkdirs();
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1 });
		Contact contact = new Contact();
		contact.setName("钱女士");
		contact.setHead_image_uri(photo.getPath());
		Long id = ContactDbUtil.getCurrentInstance().saveContact(contact);
		SyncPhones.tapSyncBar(main);
		Resource uploaded = ResourceDBUtil.getCurrentInstance().findByRidAndTable(id, "tb_contact").get(0);
		// The server's object holds the same bytes as the local photo, compared by MD5.
		assertEquals(FileUtil.getFileMD5(photo), BcsStorageClient.getObjectMetadata(uploaded.getServer_url()).getContentMD5());

		// the splash screen starts the folder watch
		ServiceController<FileListenerService> watch = Robolectric.buildService(FileListenerService.class).create();
		// Rewriting the watched photo with other bytes makes the watcher mark the photo's resource
		// row by setting extend_1, which is polled for.
		Files.write(photo.toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 2, 2 });
		SyncPhones.waitFor(() -> ResourceDBUtil.getCurrentInstance().findByRidAndTable(id, "tb_contact").get(0).getExtend_1() != null);
		// The watcher is stopped before the sync so it does not keep running into the next steps.
		watch.destroy();
		SyncPhones.tapSyncBar(main);
		// The same server URL now holds the new content, so the changed photo replaced the old
		// object.
		assertEquals(FileUtil.getFileMD5(photo), BcsStorageClient.getObjectMetadata(uploaded.getServer_url()).getContentMD5());
	}

	@Test
	public void syncWaitsForSignInAndAFailedSyncSaysSo() throws Exception {
		app.getSharedPreferences("FIRST_COME", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
		MainPageActivity main = (MainPageActivity) AppStart.launch(app);
		// Tapped while signed out, the sync bar opens the login screen and starts no sync.
		main.findViewById(R.id.ll_sliding_bottom).performClick();
		Activity login = AppStart.follow(app, main);
		assertTrue(login instanceof LoginActivity);
		assertNull(SyncPhones.nextSyncStart(app));
		((EditText) login.findViewById(R.id.login_account)).setText("孙七");
		login.findViewById(R.id.btn_ok).performClick();
		ShadowLooper.idleMainLooper();
		SyncPhones.runSync(app);
		// The sign-in sync stored its time, which a failed sync must leave unchanged.
		long lastSync = app.getSharedPreferences("common", Context.MODE_PRIVATE).getLong("sync_time", -1);

		// Appending a path makes the server's requests fail, so the bar must read "同步失败".
		AppConfig.SERVER_IP += "/gone";
		SyncPhones.tapSyncBar(main);
		assertEquals("同步失败", ((TextView) main.findViewById(R.id.tv_sync_time)).getText().toString());
		assertEquals(lastSync, app.getSharedPreferences("common", Context.MODE_PRIVATE).getLong("sync_time", -1));
	}

	@Test
	public void aPullPagesThroughAllChangesSkipsServerDeletionsAndKeepsTheNewerEdit() throws Exception {
		// Signs in through LoginActivity alone, with no main screen, so contact syncs are run only
		// by syncContacts.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_account)).setText("周八");
		login.findViewById(R.id.btn_ok).performClick();
		Long first = null;
		for (int i = 0; i < 150; i++) {
			Contact contact = new Contact();
			contact.setName("客户" + i);
			Long id = ContactDbUtil.getCurrentInstance().saveContact(contact);
			// Keeps the id of the first contact saved, which both phones edit later.
			first = first == null ? id : first;
		}
		Contact gone = new Contact();
		gone.setName("已删除");
		Long goneId = ContactDbUtil.getCurrentInstance().saveContact(gone);
		// The extra contact is uploaded, then deleted and synced again, so the server holds its
		// deletion.
		syncContacts();
		Thread.sleep(1100);
		ContactDbUtil.getCurrentInstance().deleteContact(goneId);
		syncContacts();

		SyncPhones.switchPhone(app);
		syncContacts();
		assertEquals(150, ContactDbUtil.getCurrentInstance().listAll().size());
		// Phone B pulls all 150 live contacts but does not recreate the deleted one; the list and
		// the count must agree.
		assertEquals(150, ContactDbUtil.getCurrentInstance().count());
		Contact there = ContactDbUtil.getCurrentInstance().findById(first);
		there.setName("第二台改的");
		ContactDbUtil.getCurrentInstance().updateContact(there);
		// Phone B's edit reaches the server before phone A edits the same contact.
		syncContacts();

		Thread.sleep(1100);
		SyncPhones.switchPhone(app);
		Contact here = ContactDbUtil.getCurrentInstance().findById(first);
		here.setName("第一台后改的");
		ContactDbUtil.getCurrentInstance().updateContact(here);
		syncContacts();
		// Phone A's edit is newer than the one on the server, so A keeps it after syncing.
		assertEquals("第一台后改的", ContactDbUtil.getCurrentInstance().findById(first).getName());
		SyncPhones.switchPhone(app);
		syncContacts();
		// Phone B then pulls A's newer name over its own older edit.
		assertEquals("第一台后改的", ContactDbUtil.getCurrentInstance().findById(first).getName());
	}

	/**
	 * Runs only the contact sync for the signed-in uid and the saved device id, posting its
	 * results to the main looper.
	 */
	private void syncContacts() throws Exception {
		new ContactDataSynServiceImpl(app, CaimishuApplication.getUid(), CaimishuApplication.getSavedDeviceId())
				.syncWithPull(null, new Handler(Looper.getMainLooper()));
	}

	/**
	 * An open task with future times, tied to the given contact.
	 */
	private static Task task(String content, Long contactId) {
		Task task = new Task();
		task.setContent(content);
		task.setStatus("0");
		task.setExec_time("2030-01-01 10:00");
		task.setRemind_time("2030-01-01 09:00");
		task.setContact_id(contactId);
		return task;
	}

	/** Taps the settings' frequency row and picks an item of its dialog. */
	private static void chooseFrequency(MainPageActivity main, int item) {
		// The frequency row opens a dialog whose list is the first child of its content view;
		// idling lets the chosen item's effects run.
		main.findViewById(R.id.button1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(list.getChildAt(item), item, item);
		ShadowLooper.idleMainLooper();
	}
}
