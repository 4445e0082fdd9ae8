/*
 * Robolectric tests that drive the app's start screens by clicking their views, then check the
 * outcome in SharedPreferences, in the fragment manager and in the home page's counters. Each test
 * starts from the application that AppStart.preparePhone returns in setUp. Every test except the
 * first-run one calls notFirstRun before launching, so the launch lands on the main screen instead
 * of the guide. AppStart.follow yields the activity that the given one just started, so each click
 * is followed by a follow before the next screen is used.
 */
package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.AllCallListFragment;
import com.baidu.caimishu.ui.CustListFragment;
import com.baidu.caimishu.ui.EditBaseInfoActivity;
import com.baidu.caimishu.ui.ImportContactActivity;
import com.baidu.caimishu.ui.LoginActivity;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.ui.MainPageFragment;
import com.baidu.caimishu.ui.MainTopRightDialog;
import com.baidu.caimishu.ui.NoteListFragment;
import com.baidu.caimishu.ui.SetListFragment;
import com.baidu.caimishu.ui.TaskListFragment;
import com.baidu.caimishu.ui.WelcomeActivity;
import com.baidu.caimishu.ui.model.NoteDraft;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: splash, first-run guide, sign-in, main screen with side menu and home page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Application of the current test, whose preference files the tests both write and read back.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so no test sees another's preferences or database rows.
		app = AppStart.preparePhone();
	}

	/**
	 * Marks the guide as seen; commit writes synchronously, so the launch that follows already
	 * reads false.
	 */
	private void notFirstRun() {
		app.getSharedPreferences("FIRST_COME", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
	}

	@Test
	public void firstRunShowsTheGuideAndItsLastPageOpensTheMainScreen() {
		// Without notFirstRun the launch must land on the guide.
		Activity guide = AppStart.launch(app);
		assertTrue(guide instanceof WelcomeActivity);
		// Jumps straight to the page at index 2, with no smooth scroll, before btn_lastpage is
		// clicked.
		AppStart.findPager(guide.getWindow().getDecorView()).setCurrentItem(2, false);
		guide.findViewById(R.id.btn_lastpage).performClick();
		assertTrue(AppStart.follow(app, guide) instanceof MainPageActivity);
		// The default of true makes this fail when the guide never wrote the flag, so it passes
		// only if the flag was stored as false.
		assertTrue(!app.getSharedPreferences("FIRST_COME", Context.MODE_PRIVATE).getBoolean("first", true));
	}

	@Test
	public void signInIsWrittenAndTheNextStartGoesStraightToTheMainScreen() throws Exception {
		notFirstRun();
		MainPageActivity main = (MainPageActivity) AppStart.launch(app);
		// Tapping the account name while signed out starts LoginActivity.
		main.findViewById(R.id.tv_account_name).performClick();
		Activity login = AppStart.follow(app, main);
		assertTrue(login instanceof LoginActivity);

		((EditText) login.findViewById(R.id.login_account)).setText("张三");
		login.findViewById(R.id.btn_ok).performClick();
		// Empty defaults make both checks fail if the keys were never written.
		assertEquals("success", app.getSharedPreferences("login_status", Context.MODE_PRIVATE).getString("loginstatus", ""));
		assertEquals("张三", app.getSharedPreferences("common", Context.MODE_PRIVATE).getString("username", ""));

		Activity next = AppStart.launch(app);
		assertTrue(next instanceof MainPageActivity);
		// Null means no further activity start was recorded after the second launch, so signing in
		// is not asked for again.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void anEmptyNameIsRefused() {
		notFirstRun();
		Activity main = AppStart.launch(app);
		main.findViewById(R.id.tv_account_name).performClick();
		Activity login = AppStart.follow(app, main);
		// No name was typed, so the account field is empty when OK is tapped.
		login.findViewById(R.id.btn_ok).performClick();
		assertEquals("error", app.getSharedPreferences("login_status", Context.MODE_PRIVATE).getString("loginstatus", ""));
		// The refused sign-in still closes the login screen, leaving "error" as the stored status.
		assertTrue(login.isFinishing());
	}

	@Test
	public void theSideMenuOpensEachOfItsSixPages() {
		notFirstRun();
		FragmentActivity main = (FragmentActivity) AppStart.launch(app);
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		Class<?>[] pages = { MainPageFragment.class, CustListFragment.class, AllCallListFragment.class,
				NoteListFragment.class, TaskListFragment.class, SetListFragment.class };
		// Walking from the last item back to the first means each click must replace the page the
		// previous click showed, so index 0 is checked after leaving SetListFragment, not on the
		// page shown at launch.
		for (int i = pages.length - 1; i >= 0; i--) {
			menu.performItemClick(menu.getChildAt(i), i, i);
			// The fragment change is posted; idling the main looper commits it before
			// content_frame is read.
			ShadowLooper.idleMainLooper();
			assertEquals(pages[i], main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
		}
	}

	@Test
	public void theHomePagesTopRightMenuOpensTheCustomerEditorAndTheImport() {
		notFirstRun();
		Activity main = AppStart.launch(app);
		main.findViewById(R.id.btn_title_bar_right).performClick();
		Activity menu = AppStart.follow(app, main);
		// The top-right menu is an activity of its own, not a view inside the main screen.
		assertTrue(menu instanceof MainTopRightDialog);
		menu.findViewById(R.id.ll_create_new).performClick();
		assertTrue(AppStart.follow(app, menu) instanceof EditBaseInfoActivity);
		// Opens the menu again from the main screen, because the first menu was used up by the
		// create-new tap.
		main.findViewById(R.id.btn_title_bar_right).performClick();
		menu = AppStart.follow(app, main);
		menu.findViewById(R.id.ll_import_list).performClick();
		assertTrue(AppStart.follow(app, menu) instanceof ImportContactActivity);
	}

	@Test
	public void theHomePageCountsWhatTheDatabaseHolds() throws Exception {
		notFirstRun();
		Contact contact = new Contact();
		contact.setName("李四");
		contact.setPhone1("13800000001");
		// The returned row id links the call records below to this contact; the second contact has
		// no phone number at all.
		Long contactId = ContactDbUtil.getCurrentInstance().saveContact(contact);
		Contact other = new Contact();
		other.setName("Wang Wu");
		ContactDbUtil.getCurrentInstance().saveContact(other);
		Task open = new Task();
		open.setContent("回访");
		open.setStatus("0");
		open.setExec_time("2030-01-01 10:00");
		open.setRemind_time("2030-01-01 09:00");
		// Two tasks differ only in content and status ("0" and "1"); the task counter below is
		// expected to show 1 of them.
		TaskDao.getCurrentInstance().saveTask(open);
		Task done = new Task();
		done.setContent("报价");
		done.setStatus("1");
		done.setExec_time("2030-01-01 10:00");
		done.setRemind_time("2030-01-01 09:00");
		TaskDao.getCurrentInstance().saveTask(done);
		NoteDraft note = new NoteDraft();
		note.setTitle("初次拜访");
		note.setContent("初次拜访，谈了价格");
		NoteDbUtil.getCurrentInstance().insertNote(note);
		CommunicateRecord record = new CommunicateRecord();
		record.setContact_id(contactId);
		record.setPhone_number("13800000001");
		record.setType(1);
		record.setStart_time("2024-05-01 10:00:00");
		record.setIs_delete("0");
		CommunicateRecordDBUtil.getInstance().insert(record);
		// the newest record's start time has no dashed date: its preview row is left out, the next one still shows
		CommunicateRecord odd = new CommunicateRecord();
		odd.setContact_id(contactId);
		odd.setPhone_number("13800000001");
		odd.setType(2);
		odd.setStart_time("20240502 10:00:00");
		odd.setIs_delete("0");
		CommunicateRecordDBUtil.getInstance().insert(odd);

		Activity main = AppStart.launch(app);
		TextView tasks = (TextView) main.findViewById(R.id.textview1).findViewById(R.id.textView4);
		TextView notes = (TextView) main.findViewById(R.id.main1).findViewById(R.id.textView1);
		TextView calls = (TextView) main.findViewById(R.id.maincall).findViewById(R.id.textView1);
		TextView customers = (TextView) main.findViewById(R.id.maincontact).findViewById(R.id.textView1);
		ViewGroup callRows = (ViewGroup) main.findViewById(R.id.maincall).findViewById(R.id.linearcalllist);
		// The counters are filled after launch returns, so they are polled: 1 task, 1 note, 2
		// calls, 2 customers, but only one call preview row.
		AppStart.waitFor(() -> "1".equals(tasks.getText().toString()) && "1".equals(notes.getText().toString())
				&& "2".equals(calls.getText().toString()) && "2".equals(customers.getText().toString())
				&& callRows.getChildCount() == 1);
		// The remaining row shows the contact's name, looked up through contact_id, and the month
		// and day cut from "2024-05-01 10:00:00", giving "李四 05-01".
		assertEquals("李四 05-01", ((TextView) callRows.getChildAt(0).findViewById(R.id.textView2)).getText() + " "
				+ ((TextView) callRows.getChildAt(0).findViewById(R.id.textView3)).getText());
	}
}
