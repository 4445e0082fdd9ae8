/*
 * These tests drive tasks and reminders end to end under Robolectric: they start at the first-run
 * guide, reach every screen through real taps, and check what the UI shows, the rows stored in
 * tb_task and the alarms held by the shadow AlarmManager. The helpers share app, mainCtl and main,
 * which start() sets, so each test calls start() before anything else. open() takes the next
 * intent the app started and builds that activity. comeBack() replays the lifecycle of the screen
 * below once the one above has closed, and settle() waits for results that arrive from worker
 * threads. Times are written as "yyyy-MM-dd HH:mm" in year y.
 */
package com.baidu.caimishu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.baidu.caimishu.alarm.AlarmAlert;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.CommunicateRecordSelectActivity;
import com.baidu.caimishu.ui.ContactSelectActivity;
import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.ui.EditTaskActivity;
import com.baidu.caimishu.ui.TaskDetailActivity;

/** Tasks and reminders, driven from the app's start: side menu -> 任务提醒, customer detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class TasksTest {

	// Set by start(). open() reads the started intents from it, and alarms() gets the AlarmManager
	// from it.
	Application app;
	// Kept so that makeTask(), comeBack() and the tests can replay the main page's lifecycle after
	// a screen above it closes.
	ActivityController<? extends Activity> mainCtl;
	Activity main;
	/** Next year, so every time picked is in the future. */
	final int y = Calendar.getInstance().get(Calendar.YEAR) + 1;

	/** Lets the app's worker threads finish and runs what they post to the main thread. */
	static void settle() throws Exception {
		// There are 100 rounds of a 10 ms real sleep plus 50 ms of looper time. Background work
		// gets about a second of wall time, and each round runs whatever has been posted since the
		// previous one. Work that takes longer than this is not waited for.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
	}

	/** The app's start: the first-run guide, then the main screen. */
	void start() throws Exception {
		app = AppStart.preparePhone();
		Activity welcome = AppStart.launch(app);
		ViewPager pager = AppStart.findPager(welcome.getWindow().getDecorView());
		// Pages 1 and 2 are visited in order and without animation, as a swipe to the last page
		// would do, before that page's btn_lastpage is tapped.
		pager.setCurrentItem(1, false);
		pager.setCurrentItem(2, false);
		welcome.findViewById(R.id.btn_lastpage).performClick();
		// Asserts that finishing the guide started the main page.
		mainCtl = open(com.baidu.caimishu.ui.MainPageActivity.class);
		main = mainCtl.get();
	}

	/** Side menu entry: 1 我的客户, 4 任务提醒. */
	void menu(int menuIndex) throws Exception {
		// The title bar's back button opens the side menu. The menu's ListView has the id
		// android.R.id.list.
		main.findViewById(R.id.rl_title_bar_back).performClick();
		ListView menu = (ListView) main.findViewById(android.R.id.list);
		// The index is passed as the child view, the position and the id. This only holds while
		// child index equals adapter position, that is, with the menu unscrolled.
		menu.performItemClick(menu.getChildAt(menuIndex), menuIndex, menuIndex);
		settle();
	}

	/** Starts the activity the app asked for (the screen below stays as on a phone). */
	<T extends Activity> ActivityController<T> open(Class<T> cls) {
		// Idles first so that a start request posted by the last click has been issued.
		// getNextStartedActivity removes the intent it returns, so each open() uses up one started
		// intent, and a leftover earlier one fails the class check.
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull("nothing started, expected " + cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// Building with the app's own intent keeps the extras the app put on it. setup() runs the
		// activity through create, start and resume until it is visible.
		ActivityController<T> ctl = Robolectric.buildActivity(cls, next).setup();
		ShadowLooper.idleMainLooper();
		return ctl;
	}

	/** The screen comes back to the front after the one above it closed. */
	static void comeBack(ActivityController<? extends Activity> ctl) throws Exception {
		// The full pause, stop, restart, start and resume sequence runs the same callbacks as a
		// device does when a screen returns to the front. settle() then lets any reload they start
		// finish.
		ctl.pause().stop().restart().start().resume();
		settle();
	}

	String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Sets the wheels of the time picker a row opens and taps 确定. */
	void pickTime(Activity edit, int row, String time) {
		edit.findViewById(row).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// For example, y + "-06-15 09:30" splits on '-', ' ' and ':' into y, 06, 15, 09, 30, which
		// are parsed and set on the year, month, day, hour and minute wheels in that order. The
		// month wheel takes 6 as written, with no zero-based shift.
		String[] p = time.split("[- :]");
		int[] wheels = { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min };
		for (int i = 0; i < wheels.length; i++) {
			((NumberPicker) d.findViewById(wheels[i])).setValue(Integer.parseInt(p[i]));
		}
		// The positive button applies the wheels. The app may refuse the value with a toast and
		// leave the row empty, as missingTimeOrContentIsRefused checks.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** On the task list: + , content, both times from the wheels, optionally a customer from the picker; save. */
	void makeTask(String content, String exec, String remind, String customer) throws Exception {
		// Only valid after menu(4), where the title bar's right button opens the task editor.
		main.findViewById(R.id.btn_title_bar_right).performClick();
		ActivityController<EditTaskActivity> ctl = open(EditTaskActivity.class);
		EditTaskActivity edit = ctl.get();
		((EditText) edit.findViewById(R.id.editText1)).setText(content);
		// A null customer skips the picker, so the task is saved with contact_id null.
		if (customer != null) {
			pickCustomer(ctl, customer);
		}
		pickTime(edit, R.id.tasktime, exec);
		pickTime(edit, R.id.task_task, remind);
		edit.findViewById(R.id.button1).performClick();
		// Saving must finish the editor. It is destroyed so it no longer lingers, and the main
		// page is resumed so the list reloads.
		assertTrue(edit.isFinishing());
		ctl.pause().stop().destroy();
		comeBack(mainCtl);
	}

	/** The customer row opens the customer list in pick mode; the named customer is tapped. */
	void pickCustomer(ActivityController<EditTaskActivity> edit, String name) throws Exception {
		// The taskcontack row opens the customer list in pick mode.
		edit.get().findViewById(R.id.taskcontack).performClick();
		Activity picker = open(ContactSelectActivity.class).get();
		settle();
		ListView list = (ListView) picker.findViewById(R.id.list_view);
		// Every laid-out row whose text contains the name is tapped, not just the first. A name
		// contained in another customer's name would tap both rows.
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			AppStart.collectText(list.getChildAt(i), row);
			if (row.toString().contains(name)) {
				list.getChildAt(i).findViewById(R.id.rl_cust_list_item).performClick();
			}
		}
		// Picking must close the picker. The editor is then brought back through its lifecycle,
		// and the tests assert that it then shows the chosen name.
		assertTrue(picker.isFinishing());
		comeBack(edit);
	}

	// Writes through ContactDbUtil without the UI and returns the new id, which the tests compare
	// with contact_id.
	long addCustomer(String name) {
		Contact c = new Contact();
		c.setName(name);
		return ContactDbUtil.getCurrentInstance().saveContact(c);
	}

	/** Rows of tb_task as "content|exec_time|remind_time|status|is_delete|contact_id|record_id", by content. */
	List<String> tasks() {
		// Ordered by content, so the expected strings list tasks in content order. As those
		// strings show, a SQL null prints as null.
		return AppStart.rows(TaskDao.getCurrentInstance().getHelper().getDatabase().rawQuery(
				"select content, exec_time, remind_time, status, is_delete, contact_id, record_id from tb_task order by content", null));
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	// Calendar months count from zero, hence the minus 1. clear() zeroes the seconds and
	// milliseconds, so "y-06-15 09:30" gives minute 09:30:00.000 of June 15 in the default time
	// zone.
	static long millis(String time) {
		String[] p = time.split("[- :]");
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]), Integer.parseInt(p[3]), Integer.parseInt(p[4]));
		return c.getTimeInMillis();
	}

	ScheduledAlarm alarmAt(String time) {
		for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
			// The match is exact to the millisecond, so an alarm set with stray seconds is not
			// found. null means no alarm at that time, which the tests use to check cancellation.
			if (a.triggerAtTime == millis(time)) {
				return a;
			}
		}
		return null;
	}

	/** The row of a list whose text holds the given text. */
	static View row(ListView list, String text) {
		// Only children currently laid out are searched, and the first match wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder sb = new StringBuilder();
			AppStart.collectText(list.getChildAt(i), sb);
			if (sb.toString().contains(text)) {
				return list.getChildAt(i);
			}
		}
		fail("no row with " + text);
		// Never reached, because fail() throws. The return satisfies the compiler.
		return null;
	}

	/** Taps the affirmative button (addnewcancle) of the latest confirm dialog, after checking its question. */
	static void confirm(String question) {
		// The question is read from textView2content before tapping, so the wrong dialog fails the
		// test here rather than in a later step.
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(question, ((TextView) d.findViewById(R.id.textView2content)).getText().toString());
		d.findViewById(R.id.addnewcancle).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The list counts open and finished tasks; done, back to open and delete after confirm, with their alarms. */
	@Test
	public void taskListDoneUndoneDelete() throws Exception {
		// The tasks are created through the editor, with no customer.
		start();
		menu(4);
		makeTask("寄样品", y + "-07-01 08:00", y + "-07-01 07:45", null);
		makeTask("回访王总", y + "-06-15 10:30", y + "-06-15 09:30", null);
		ListView open = (ListView) main.findViewById(R.id.list_view);
		ListView done = (ListView) main.findViewById(R.id.list_view1);
		assertEquals("未完成(2) 已完成(0)", counts());
		// Each open task has one alarm.
		assertEquals(2, alarms().getScheduledAlarms().size());
		// The clickrelative1 header collapses the open list, and a second tap shows it again.
		main.findViewById(R.id.clickrelative1).performClick();
		assertEquals(View.GONE, open.getVisibility());
		main.findViewById(R.id.clickrelative1).performClick();
		assertEquals(View.VISIBLE, open.getVisibility());

		// button1 on an open row asks to move the task to done. Each move is confirmed before the
		// next one.
		row(open, "回访王总").findViewById(R.id.button1).performClick();
		confirm("是否转到已完成？");
		row(open, "寄样品").findViewById(R.id.button1).performClick();
		confirm("是否转到已完成？");
		assertEquals("未完成(0) 已完成(2)", counts());
		// Status 1 marks done, and is_delete stays 0. Finishing a task cancels its alarm, so none
		// are left.
		assertEquals("[回访王总|" + y + "-06-15 10:30|" + y + "-06-15 09:30|1|0|null|null, 寄样品|" + y + "-07-01 08:00|" + y
				+ "-07-01 07:45|1|0|null|null]", tasks().toString());
		assertTrue(alarms().getScheduledAlarms().isEmpty());

		// The same button on a done row moves the task back to open.
		row(done, "寄样品").findViewById(R.id.button1).performClick();
		confirm("是否转到未完成？");
		assertEquals("未完成(1) 已完成(1)", counts());
		// Deleting from the done list is a soft delete that sets is_delete to 1 and keeps status.
		row(done, "回访王总").findViewById(R.id.iamgeViewdele).performClick();
		confirm("是否对该条任务进行删除？");
		assertEquals("未完成(1) 已完成(0)", counts());
		// A long press on an open row also deletes, but asks a different question.
		row(open, "寄样品").findViewById(R.id.relativetask).performLongClick();
		confirm("是否删除该条任务？");
		assertEquals("未完成(0) 已完成(0)", counts());
		// Both rows remain, with is_delete 1. One keeps status 1 and the other status 0, so
		// deleted tasks are hidden whatever their status.
		assertEquals("[回访王总|" + y + "-06-15 10:30|" + y + "-06-15 09:30|1|1|null|null, 寄样品|" + y + "-07-01 08:00|" + y
				+ "-07-01 07:45|0|1|null|null]", tasks().toString());

		// Deleted tasks stay out of the counts after a reload.
		comeBack(mainCtl);
		assertEquals("未完成(0) 已完成(0)", counts());
		// back on the list and gone again before it has loaded
		mainCtl.pause().stop().restart().start().resume();
		// The activity is destroyed right after a resume. settle() then lets any load that the
		// resume began finish after the destroy, and the test fails if that throws.
		mainCtl.pause().stop().destroy();
		settle();
	}

	String counts() throws Exception {
		// The counters are read only after the loads started by the last action have had time to
		// finish.
		settle();
		return text(main, R.id.textView1) + " " + text(main, R.id.completextview);
	}

	/** A new task with content, a customer and a record from their pick lists and both times from the wheels. */
	@Test
	public void createTaskWithCustomerRecordAndTimes() throws Exception {
		start();
		// The customer and the call record are inserted directly. The record's contact_id ties it
		// to that customer.
		long customer = addCustomer("张三");
		CommunicateRecord call = new CommunicateRecord();
		call.setContact_id(customer);
		call.setPhone_number("13800138000");
		call.setType(1);
		call.setStart_time("2026-03-02 09:15:00");
		call.setIs_delete("0");
		long record = CommunicateRecordDBUtil.getInstance().insert(call);
		menu(4);
		main.findViewById(R.id.btn_title_bar_right).performClick();
		ActivityController<EditTaskActivity> ctl = open(EditTaskActivity.class);
		EditTaskActivity edit = ctl.get();
		((EditText) edit.findViewById(R.id.editText1)).setText("报价单");
		pickCustomer(ctl, "张三");
		// The taskcommon row opens the record picker. Only one record exists, so row 0 is that
		// call.
		edit.findViewById(R.id.taskcommon).performClick();
		Activity records = open(CommunicateRecordSelectActivity.class).get();
		settle();
		((ListView) records.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.relativecall).performClick();
		assertTrue(records.isFinishing());
		comeBack(ctl);
		assertEquals("张三", text(edit, R.id.textView2));
		// Type 1 shows as 呼入 after the customer's name.
		assertEquals("张三 呼入", text(edit, R.id.textView4));
		pickTime(edit, R.id.tasktime, y + "-08-20 14:05");
		pickTime(edit, R.id.task_task, y + "-08-20 13:50");
		assertEquals(y + "-08-20 14:05", text(edit, R.id.textView6));
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		ctl.pause().stop().destroy();

		// contact_id and record_id hold the ids returned by the two inserts.
		assertEquals("[报价单|" + y + "-08-20 14:05|" + y + "-08-20 13:50|0|0|" + customer + "|" + record + "]", tasks().toString());
		ScheduledAlarm alarm = alarmAt(y + "-08-20 13:50");
		// The alarm is set at the reminder time as RTC_WAKEUP. Its intent carries content, task
		// time and customer name joined by '#'.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals("报价单#" + y + "-08-20 14:05#张三", shadowOf(alarm.operation).getSavedIntent().getStringExtra("content"));
		comeBack(mainCtl);
		assertEquals("未完成(1)", text(main, R.id.textView1));
		View row = row((ListView) main.findViewById(R.id.list_view), "报价单");
		// The row's imageView1 is a TextView that holds the customer's name.
		assertEquals("张三", ((TextView) row.findViewById(R.id.imageView1)).getText().toString());
	}

	/** A record that another task already has is refused with a toast, and the new task is saved without it. */
	@Test
	public void aRecordWithATaskIsNotLinkedAgain() throws Exception {
		start();
		CommunicateRecord call = new CommunicateRecord();
		call.setContact_id(addCustomer("张三"));
		call.setType(1);
		call.setStart_time("2026-03-02 09:15:00");
		call.setIs_delete("0");
		long record = CommunicateRecordDBUtil.getInstance().insert(call);
		menu(4);
		makeTask("寄样品", y + "-07-01 08:00", y + "-07-01 07:45", null);
		// The update has no where clause, so it links the one existing task to the record.
		TaskDao.getCurrentInstance().getHelper().getDatabase().execSQL("update tb_task set record_id = ?", new Object[] { record });
		main.findViewById(R.id.btn_title_bar_right).performClick();
		ActivityController<EditTaskActivity> ctl = open(EditTaskActivity.class);
		EditTaskActivity edit = ctl.get();
		((EditText) edit.findViewById(R.id.editText1)).setText("报价单");
		edit.findViewById(R.id.taskcommon).performClick();
		Activity records = open(CommunicateRecordSelectActivity.class).get();
		settle();
		((ListView) records.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.relativecall).performClick();
		comeBack(ctl);
		assertEquals("此条沟通记录已经被关联，请关联其他沟通记录", ShadowToast.getTextOfLatestToast());
		pickTime(edit, R.id.tasktime, y + "-08-20 14:05");
		pickTime(edit, R.id.task_task, y + "-08-20 13:50");
		edit.findViewById(R.id.button1).performClick();
		// The new task is saved with record_id null, and the older task keeps its link.
		assertEquals("[寄样品|" + y + "-07-01 08:00|" + y + "-07-01 07:45|0|0|null|" + record + ", 报价单|" + y + "-08-20 14:05|"
				+ y + "-08-20 13:50|0|0|null|null]", tasks().toString());
	}

	/** From the customer detail a task is saved linked to the customer and shows in the detail's task tab. */
	@Test
	public void taskForCustomerFromDetail() throws Exception {
		start();
		long customer = addCustomer("李四");
		// Menu entry 1 lists customers.
		menu(1);
		ListView customers = (ListView) main.findViewById(R.id.list_view);
		row(customers, "李四").findViewById(R.id.rl_cust_list_item).performClick();
		ActivityController<CustomerDetailActivity> detailCtl = open(CustomerDetailActivity.class);
		CustomerDetailActivity detail = detailCtl.get();
		settle();
		((TabHost) detail.findViewById(R.id.tabhost_info)).getTabWidget().getChildAt(3).performClick();
		assertEquals("未完成(0)", text(detail, R.id.textViewnotcompleted));
		// The add button on the task tab opens the editor already filled with this customer.
		detail.findViewById(R.id.buttonaddnotenew_task).performClick();
		ActivityController<EditTaskActivity> ctl = open(EditTaskActivity.class);
		EditTaskActivity edit = ctl.get();
		assertEquals("李四", text(edit, R.id.textView2));
		((EditText) edit.findViewById(R.id.editText1)).setText("签合同");
		pickTime(edit, R.id.tasktime, y + "-05-10 16:00");
		pickTime(edit, R.id.task_task, y + "-05-10 15:00");
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		ctl.pause().stop().destroy();
		// The detail is resumed so that its task tab reloads.
		comeBack(detailCtl);

		assertEquals("[签合同|" + y + "-05-10 16:00|" + y + "-05-10 15:00|0|0|" + customer + "|null]", tasks().toString());
		assertEquals("未完成(1)", text(detail, R.id.textViewnotcompleted));
		row((ListView) detail.findViewById(R.id.list_view_task), "签合同");
		assertEquals("签合同#" + y + "-05-10 16:00#李四",
				shadowOf(alarmAt(y + "-05-10 15:00").operation).getSavedIntent().getStringExtra("content"));
		// done from the detail's task tab: it no longer reminds
		row((ListView) detail.findViewById(R.id.list_view_task), "签合同").findViewById(R.id.button1).performClick();
		confirm("是否转到已完成？");
		assertEquals("未完成(0)", text(detail, R.id.textViewnotcompleted));
		// Finishing from the detail's task tab also cancels the reminder.
		assertNull(alarmAt(y + "-05-10 15:00"));
	}

	/** A row opens the detail; edit (result 30) rebinds it, done toggles, delete after confirm. */
	@Test
	public void taskDetailEditToggleDelete() throws Exception {
		start();
		menu(4);
		makeTask("回访王总", y + "-06-15 10:30", y + "-06-15 09:30", null);
		// Tapping a row's relativetask area opens the task's detail.
		row((ListView) main.findViewById(R.id.list_view), "回访王总").findViewById(R.id.relativetask).performClick();
		ActivityController<TaskDetailActivity> detailCtl = open(TaskDetailActivity.class);
		TaskDetailActivity detail = detailCtl.get();
		assertEquals("回访王总", text(detail, R.id.textView_taskcontent));
		assertEquals(y + "-06-15 10:30", text(detail, R.id.textView5));
		assertEquals(y + "-06-15 09:30", text(detail, R.id.textView7));

		// button2 opens the editor filled from this task.
		detail.findViewById(R.id.button2).performClick();
		ActivityController<EditTaskActivity> ctl = open(EditTaskActivity.class);
		EditTaskActivity edit = ctl.get();
		assertEquals("回访王总", text(edit, R.id.editText1));
		((EditText) edit.findViewById(R.id.editText1)).setText("回访王总并报价");
		// Only the reminder changes, and the task time stays as saved.
		pickTime(edit, R.id.task_task, y + "-06-15 10:00");
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(30, shadowOf(edit).getResultCode());
		ctl.pause().stop().destroy();
		// The result is not passed back by itself here. receiveResult hands the editor's result
		// code 30 and data to the detail's onActivityResult, which redraws it.
		shadowOf(detail).receiveResult(edit.getIntent(), 30, shadowOf(edit).getResultIntent());
		assertEquals("回访王总并报价", text(detail, R.id.textView_taskcontent));
		assertEquals(y + "-06-15 10:00", text(detail, R.id.textView7));
		assertEquals("[回访王总并报价|" + y + "-06-15 10:30|" + y + "-06-15 10:00|0|0|null|null]", tasks().toString());
		// The new reminder time gets an alarm.
		assertNotNull(alarmAt(y + "-06-15 10:00"));

		// button333 toggles status, here from open to done, and confirms with a toast.
		detail.findViewById(R.id.button333).performClick();
		assertEquals("已将该任务转到已完成", ShadowToast.getTextOfLatestToast());
		assertEquals("[回访王总并报价|" + y + "-06-15 10:30|" + y + "-06-15 10:00|1|0|null|null]", tasks().toString());
		// a done task opens in the editor as done and stays done when saved
		detail.findViewById(R.id.button2).performClick();
		edit = open(EditTaskActivity.class).get();
		assertTrue(((CheckBox) edit.findViewById(R.id.checkBox1)).isChecked());
		edit.findViewById(R.id.button1).performClick();
		// The editor returns the same result for an unchanged done task, and the row keeps status
		// 1.
		shadowOf(detail).receiveResult(edit.getIntent(), 30, shadowOf(edit).getResultIntent());
		assertEquals("[回访王总并报价|" + y + "-06-15 10:30|" + y + "-06-15 10:00|1|0|null|null]", tasks().toString());
		// A second tap toggles the status back to 0.
		detail.findViewById(R.id.button333).performClick();
		assertEquals("[回访王总并报价|" + y + "-06-15 10:30|" + y + "-06-15 10:00|0|0|null|null]", tasks().toString());

		// button3 deletes after confirmation and closes the detail.
		detail.findViewById(R.id.button3).performClick();
		confirm("是否对该条任务进行删除？");
		assertTrue(detail.isFinishing());
		assertEquals("[回访王总并报价|" + y + "-06-15 10:30|" + y + "-06-15 10:00|0|1|null|null]", tasks().toString());
		// The soft delete sets is_delete and cancels the reminder.
		assertNull(alarmAt(y + "-06-15 10:00"));
		comeBack(mainCtl);
		assertEquals("未完成(0)", text(main, R.id.textView1));
	}

	/** The alarm fires at the reminder time; the reminder shows, rings and vibrates, and its done button marks that task done. */
	@Test
	public void reminderFiresAndMarksItsTaskDone() throws Exception {
		start();
		long customer = addCustomer("张三");
		menu(4);
		makeTask("回访王总", y + "-06-15 10:30", y + "-06-15 09:30", null);
		// The second task is linked to 张三 through the picker.
		makeTask("寄样品", y + "-07-01 08:00", y + "-07-01 07:45", "张三");
		// the phone's default ringtone, as a phone has one
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
				new ShadowMediaPlayer.MediaInfo(3000, 0));

		// Sending the alarm's PendingIntent delivers its saved intent. open() asserts that this
		// started AlarmAlert.
		alarmAt(y + "-06-15 09:30").operation.send();
		Activity alert = open(AlarmAlert.class).get();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertEquals(y + "-06-15 10:30", ((TextView) shown.findViewById(R.id.textView222content)).getText().toString());
		assertEquals("回访王总", ((TextView) shown.findViewById(R.id.textView2content)).getText().toString());
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// The private field player is read by reflection to check that the ringtone is playing.
		Field player = AlarmAlert.class.getDeclaredField("player");
		player.setAccessible(true);
		assertTrue(((MediaPlayer) player.get(alert)).isPlaying());
		// addnewcancle marks the task done, stops the vibration and closes the alert.
		shown.findViewById(R.id.addnewcancle).performClick();
		assertTrue(alert.isFinishing());
		assertFalse(shadowOf(vibrator).isVibrating());
		// Only the task whose alarm fired is marked done.
		assertEquals("[回访王总|" + y + "-06-15 10:30|" + y + "-06-15 09:30|1|0|null|null, 寄样品|"
				+ y + "-07-01 08:00|" + y + "-07-01 07:45|0|0|" + customer + "|null]", tasks().toString());

		alarmAt(y + "-07-01 07:45").operation.send();
		open(AlarmAlert.class);
		shown = ShadowDialog.getLatestDialog();
		// With a customer, the header shows the name, " | ", then the task time.
		assertEquals("张三 | " + y + "-07-01 08:00", ((TextView) shown.findViewById(R.id.textView222content)).getText().toString());
		comeBack(mainCtl);
		assertEquals("未完成(1)", text(main, R.id.textView1));
		assertEquals("已完成(1)", text(main, R.id.completextview));
	}

	/** Rules: content and both times are required to save; the wheels refuse a past task time and a reminder not before it; a task saved done gets no alarm. */
	@Test
	public void missingTimeOrContentIsRefused() throws Exception {
		start();
		menu(4);
		main.findViewById(R.id.btn_title_bar_right).performClick();
		EditTaskActivity edit = open(EditTaskActivity.class).get();
		EditText content = (EditText) edit.findViewById(R.id.editText1);
		content.setText("报价");
		// With no times set, saving is refused.
		edit.findViewById(R.id.button1).performClick();
		assertEquals("请填写必要的信息", ShadowToast.getTextOfLatestToast());

		// A reminder cannot be picked before the task time.
		pickTime(edit, R.id.task_task, y + "-06-15 09:30");
		assertEquals("请先填写任务时间", ShadowToast.getTextOfLatestToast());
		// A task time two years before y is in the past and is refused, so textView6 stays empty.
		pickTime(edit, R.id.tasktime, (y - 2) + "-06-15 10:30");
		assertEquals("任务时间必须要晚于当前时间", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(edit, R.id.textView6));
		// A task time alone is still not enough to save.
		pickTime(edit, R.id.tasktime, y + "-06-15 10:30");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("请填写必要的信息", ShadowToast.getTextOfLatestToast());
		// A reminder after the task time is refused, and textView8 stays empty.
		pickTime(edit, R.id.task_task, y + "-06-15 11:00");
		assertEquals("提醒时间必须比任务时间靠前，请重新填写", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(edit, R.id.textView8));

		pickTime(edit, R.id.task_task, y + "-06-15 09:30");
		// Both times are now valid, but empty content blocks the save, so the editor stays open
		// and nothing is stored or scheduled.
		content.setText("");
		edit.findViewById(R.id.button1).performClick();
		assertFalse(edit.isFinishing());
		assertEquals("[]", tasks().toString());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		content.setText("报价");
		((CheckBox) edit.findViewById(R.id.checkBox1)).setChecked(true);
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		assertEquals("[报价|" + y + "-06-15 10:30|" + y + "-06-15 09:30|1|0|null|null]", tasks().toString());
		assertTrue(alarms().getScheduledAlarms().isEmpty());
	}
}
