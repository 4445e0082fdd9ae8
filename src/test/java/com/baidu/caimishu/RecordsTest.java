/*
 * Drives the app on the phone that RecordsPhone sets up, where PhoneService is already running and
 * a user is signed in. Each test adds customers through the real screens, then feeds the phone
 * call-log rows, SMS rows or call-state changes. Idling the main looper lets PhoneService react,
 * and the test then reads tb_communicate_record through records() or looks at the records list,
 * the customer detail, the SMS pop-up, the ringing overlay or the note editor. Call-state tests
 * need the service field that startApp fills, because its TelephonyManager is the one whose state
 * is changed.
 */
package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.CallLog;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.ui.AllCallListFragment;
import com.baidu.caimishu.ui.ChooseOpenNoteActivity;
import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.ui.EditNoteActivity;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.ui.SmsPopUpScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** Calls, SMS and records: logged by PhoneService's observers, listed, answered, shown while ringing. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends RecordsPhone {

	@Test
	public void aCallWithACustomerIsLogged() throws Exception {
		// The customer is saved with the bare number, but the call is logged with a country code
		// and separators; the record must still find 张三.
		addCustomer("张三", "13800138000", "百度", "经理");
		phoneCall("+86 138-0013-8000", CallLog.Calls.OUTGOING_TYPE, time("2024-05-06 09:30:00"), 65);
		// Trace: type 2 is OUTGOING_TYPE, passed through unchanged; the end time is 09:30:00 plus
		// 65 s, which gives 09:31:05; gaps_time keeps the 65. The stored number keeps "+86" but
		// loses the spaces and dashes, and content is null because a call has no body.
		assertEquals("张三|2|2024-05-06 09:30:00|2024-05-06 09:31:05|65|+8613800138000|null\n", records());
	}

	@Test
	public void aReceivedSmsIsLoggedAndAnsweredFromThePopUp() throws Exception {
		addCustomer("李四", "13900139000", "新浪", "");
		sms(1, "13900139000", "明天见面谈", time("2024-05-07 10:00:00"));
		// A received message is stored as type 5 with its body as content, and with no end time or
		// duration.
		assertEquals("李四|5|2024-05-07 10:00:00|null|null|13900139000|明天见面谈\n", records());

		// The same inbox insert also starts SmsPopUpScreenActivity, which follow picks up from
		// main.
		Activity popUp = AppStart.follow(app, main);
		assertTrue(popUp instanceof SmsPopUpScreenActivity);
		assertTrue(SmsPopUpScreenActivity.popup.isShowing());
		// The pop-up's list is reached through the static listContainer, whose first child is that
		// list.
		ListView list = (ListView) SmsPopUpScreenActivity.listContainer.getChildAt(0);
		// getView with a null convertView builds the row at once, without waiting for the list to
		// lay itself out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("李四 明天见面谈", text(row, R.id.textView1) + " " + text(row, R.id.textView3));

		// Tapping the message opens a reply PopupWindow; its editText1 and sendimg are used next.
		list.performItemClick(row, 0, 0);
		View reply = shadowOf(app).getLatestPopupWindow().getContentView();
		((EditText) reply.findViewById(R.id.editText1)).setText("好的");
		reply.findViewById(R.id.sendimg).performClick();
		ShadowLooper.idleMainLooper();

		// The reply leaves through SmsManager, and the shadow keeps its address and text for these
		// checks.
		assertEquals("13900139000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("好的", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		// The reply is also written to the phone's SMS store as type 2, which is what this query
		// selects.
		Cursor sent = app.getContentResolver().query(Uri.parse("content://sms/"), new String[] {"address", "body"}, "type = 2", null, null);
		assertTrue(sent.moveToNext());
		assertEquals("13900139000 好的", sent.getString(0) + " " + sent.getString(1));
		sent.close();
		// The regex fixes the order, received row first and reply second. The reply's start time
		// is not set by the test, so only its digit shape is matched, and the reply is logged as
		// type 4.
		assertTrue(records().matches("李四\\|5\\|2024-05-07 10:00:00\\|null\\|null\\|13900139000\\|明天见面谈\n"
				+ "李四\\|4\\|[-0-9]+ [:0-9]+\\|null\\|null\\|13900139000\\|好的\n"));
		// Answering the only queued message finishes the pop-up.
		assertTrue(popUp.isFinishing());
	}

	@Test
	public void theSwipeMenuCallsOrRemovesAMessage() throws Exception {
		addCustomer("李四", "13900139000", "新浪", "");
		sms(1, "13900139000", "明天见面谈", time("2024-05-07 10:00:00"));
		Activity popUp = AppStart.follow(app, main);
		ListView list = (ListView) SmsPopUpScreenActivity.listContainer.getChildAt(0);
		// swipeMenu returns the row's menu buttons; the first one dials the sender.
		swipeMenu(list, 0).getChildAt(0).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:13900139000", call.getAction() + " " + call.getData());

		// The second button removes the message. With one message queued the list empties, and
		// then the pop-up window closes and the activity finishes.
		swipeMenu(list, 0).getChildAt(1).performClick();
		assertEquals(0, list.getCount());
		assertTrue(!SmsPopUpScreenActivity.popup.isShowing() && popUp.isFinishing());
	}

	@Test
	public void theRecordsListFromTheHomePageShowsDaysAndOpensTheCustomerOrANoteOnARecord() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		// Three calls over two days give one day with two rows and one day with one, which drives
		// the date headers checked below.
		phoneCall("13800138000", CallLog.Calls.OUTGOING_TYPE, time("2024-05-06 09:30:00"), 65);
		phoneCall("13800138000", CallLog.Calls.INCOMING_TYPE, time("2024-05-07 08:00:00"), 30);
		phoneCall("13800138000", CallLog.Calls.MISSED_TYPE, time("2024-05-07 18:00:00"), 0);
		// the home page counts them and opens the list from its 沟通记录 panel
		final View panel = ((ViewGroup) openPage(0).getView().findViewById(R.id.linearAllChild)).getChildAt(2);
		// The home panel's text is polled until it shows the count 3 and the rows newest first:
		// the missed call, then the incoming call, then the outgoing one.
		AppStart.waitFor(() -> {
			StringBuilder shown = new StringBuilder();
			AppStart.collectText(panel, shown);
			return shown.toString().startsWith("沟通记录\n3\n张三\n05-07\n未接\n张三\n05-07\n呼入\n张三\n05-06\n呼出\n");
		});
		panel.performClick();
		ShadowLooper.idleMainLooper();
		final ListView list = (ListView) main.findViewById(R.id.list_view);
		// The list fills asynchronously, so the test waits for three laid-out rows.
		AppStart.waitFor(() -> list.getChildCount() == 3);
		View missed = list.getChildAt(0), in = list.getChildAt(1), out = list.getChildAt(2);
		// The missed call comes first, showing its day, name, time of day and its call label.
		assertEquals("2024-05-07 张三 18:00:00 未接通", text(missed, R.id.textView7) + " " + text(missed, R.id.textView1)
				+ " " + text(missed, R.id.textView2) + " " + text(missed, R.id.textView3));
		// Durations differ in form: 30 s shows as seconds, while 65 s shows as "1分钟", so the
		// remaining 5 s are not shown.
		assertEquals("呼入30秒 呼出1分钟", text(in, R.id.textView3) + " " + text(out, R.id.textView3));
		// one date header per day
		assertEquals(View.VISIBLE, missed.findViewById(R.id.linearhead).getVisibility());
		// The incoming call shares 05-07 with the missed call above it, so it has no header; the
		// outgoing call starts 05-06 and gets one.
		assertEquals(View.GONE, in.findViewById(R.id.linearhead).getVisibility());
		assertEquals(View.VISIBLE, out.findViewById(R.id.linearhead).getVisibility());

		// The row's relativecall area opens CustomerDetailActivity and passes the Contact as the
		// serializable extra "contact".
		out.findViewById(R.id.relativecall).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("张三", ((Contact) detail.getSerializableExtra("contact")).getName());

		// imageView3 is the row's menu button; imageView1 in its PopupWindow closes the menu and
		// opens the note editor.
		out.findViewById(R.id.imageView3).performClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(R.id.imageView1).performClick();
		assertTrue(!menu.isShowing());
		// the note editor opens on that record
		Activity editor = AppStart.follow(app, main);
		assertTrue(editor instanceof EditNoteActivity);
		// The editor is bound to the tapped record: its customer, direction and exact start time.
		assertEquals("张三 呼出 2024-05-06 09:30:00", text(editor, R.id.textView4) + " " + text(editor, R.id.textView4_time));
	}

	@Test
	public void theCustomerDetailListsHisRecordsWithTheirMenu() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		phoneCall("13800138000", CallLog.Calls.INCOMING_TYPE, time("2024-05-06 09:30:00"), 42);
		sms(2, "13800138000", "报价已发", time("2024-05-06 11:00:00"));
		// a record without a start time, as an import of a message without a date leaves it, comes last
		CommunicateRecord undated = new CommunicateRecord();
		// The contact id is looked up by phone so that the hand-made record joins to 张三 in
		// tb_contact.
		undated.setContact_id(ContactDbUtil.getCurrentInstance().searchByPhone("13800138000").getId());
		undated.setPhone_number("13800138000");
		undated.setType(3);
		undated.setIs_delete("0");
		// The record goes straight into the app's database, so no observer is involved in creating
		// it.
		CommunicateRecordDBUtil.getInstance().insert(undated);
		ListView records = recordsList();
		// Rows run sms 11:00, call 09:30, then the undated record; the undated one, at index 2,
		// gets its own header.
		assertEquals(View.VISIBLE, records.getChildAt(2).findViewById(R.id.linearhead).getVisibility());
		// Row 0 is the newest record, the sent message; its customer area opens the detail screen.
		records.getChildAt(0).findViewById(R.id.relativecall).performClick();
		Activity detail = AppStart.follow(app, main);
		((TabHost) detail.findViewById(R.id.tabhost_info)).setCurrentTab(1);
		// Tab 1 holds the records list; RealTabHost's shadows let the real TabHost switch to it.
		final ListView list = (ListView) detail.findViewById(R.id.listView_comm_record);
		AppStart.waitFor(() -> list.getAdapter() != null);
		ShadowLooper.idleMainLooper();
		// below the list's header line
		View sent = list.getChildAt(1), in = list.getChildAt(2);
		// Under the header line, child 1 is the sent message and child 2 the call. The message row
		// adds its body and the label for text messages.
		assertEquals("2024-05-06 张三 11:00:00 短信消息 报价已发", text(sent, R.id.textView7) + " " + text(sent, R.id.textView1)
				+ " " + text(sent, R.id.textView2) + " " + text(sent, R.id.textView3) + " " + text(sent, R.id.textView4));
		assertEquals("呼入42秒", text(in, R.id.textView3));
		assertEquals(View.GONE, in.findViewById(R.id.linearhead).getVisibility());
		// The undated record sits at adapter position 3 and may not be laid out, so it is built
		// through getView; it has a header of its own.
		assertEquals(View.VISIBLE, list.getAdapter().getView(3, null, list).findViewById(R.id.linearhead).getVisibility());

		// In this menu imageView2 dials the record's number with ACTION_CALL.
		in.findViewById(R.id.imageView3).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imageView2).performClick();
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:13800138000", call.getAction() + " " + call.getData());

		// A long press on the row opens the same menu, where imageView4 writes a message through
		// ACTION_SENDTO and closes the menu.
		sent.findViewById(R.id.relativecall).performLongClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.imageView4).performClick();
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:13800138000", sms.getAction() + " " + sms.getData());
		assertTrue(!menu.isShowing());
	}

	@Test
	public void aRingingCustomerCallShowsTheOverlayThatFadesAndGoesWithTheCall() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		// This logged call gives the overlay a last record to show.
		phoneCall("13800138000", CallLog.Calls.OUTGOING_TYPE, time("2024-05-06 09:30:00"), 65);
		// The TelephonyManager comes from the service's context, so setting its state reaches
		// whatever PhoneService listens with there.
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
		ShadowLooper.idleMainLooper();
		View overlay = overlay();
		// Name first, then the company with the duty in brackets.
		assertEquals("张三 百度(经理)", text(overlay, R.id.textView2) + " " + text(overlay, R.id.textView1));
		// Only the start is checked, so text after the number is allowed.
		assertTrue(text(overlay, R.id.textView3).startsWith("13800138000"));
		// The last record's start time and its 65 s are shown here as seconds, unlike "1分钟" in the
		// records list; there is no note yet.
		assertEquals("2024-05-06 09:30:00 65秒 无笔记内容", text(overlay, R.id.textView4) + " " + text(overlay, R.id.textView5)
				+ " " + text(overlay, R.id.textView8));
		assertEquals(View.GONE, overlay.findViewById(R.id.linearscreennote).getVisibility());

		// after a while it fades to its low style
		AppStart.waitFor(() -> ((WindowManager.LayoutParams) overlay.getLayoutParams()).windowAnimations == R.style.AnimationFadeAirLow);
		// After the fade the same view is still the attached overlay.
		assertEquals(overlay, overlay());
		// When the call ends, the overlay leaves the window manager.
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		ShadowLooper.idleMainLooper();
		assertEquals(null, overlay());
	}

	@Test
	public void aCallThatEndsAsksForANoteOrToAddTheStranger() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");
		// Ringing, answered, ended, with no call-log row: the state sequence alone leads to the
		// note question.
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13800138000");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		Activity question = AppStart.follow(app, main);
		assertTrue(question instanceof ChooseOpenNoteActivity);
		// TasksTest.confirm is given the question text that is expected on screen.
		TasksTest.confirm("是否对该沟通记录做笔记？");
		Activity editor = AppStart.follow(app, question);
		// The editor is bound to the answered call, shown as incoming for 张三.
		assertEquals("张三 呼入", text(editor, R.id.textView4));
		((EditText) ((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(0)).setText("下周送样品");
		// Saving writes a tb_note row tied to the contact, which the join then reads back.
		editor.findViewById(R.id.button1).performClick();
		assertEquals("[张三|下周送样品]", AppStart.rows(CommunicateRecordDBUtil.getInstance().getHelper().getDatabase().rawQuery(
				"select t.name, n.content from tb_note n left join tb_contact t on n.contact_id = t.id", null)).toString());

		// A number that is no customer rings and stops without being answered; the question then
		// offers to add it.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13700137000");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		question = AppStart.follow(app, main);
		TasksTest.confirm("该用户为陌生用户，是否添加到商务助手？");
		Activity edit = AppStart.follow(app, question);
		// The new-customer screen arrives with the caller's number already filled in.
		assertEquals("13700137000", text(edit, R.id.editTextphone));
		((EditText) edit.findViewById(R.id.editTextname)).setText("陈先生");
		edit.findViewById(R.id.button1).performClick();
		// Saving stores the stranger as a contact found by that number.
		assertEquals("陈先生", ContactDbUtil.getCurrentInstance().searchByPhone("13700137000").getName());
	}

	@Test
	public void strangersAreNeitherLoggedNorShown() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		phoneCall("13700137000", CallLog.Calls.INCOMING_TYPE, time("2024-05-06 09:00:00"), 10);
		sms(1, "13700137000", "推销", time("2024-05-06 10:00:00"));
		shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING, "13700137000");
		ShadowLooper.idleMainLooper();
		// Neither the call nor the message for an unknown number creates a record.
		assertEquals("", records());
		// No pop-up and no question screen is started for a stranger.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals(null, overlay());
	}

	@Test
	public void eachCallAndMessageIsLoggedOnceUnderItsType() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		// A rejected call is stored as record type 3, with end equal to start and a duration of 0.
		phoneCall("13800138000", CallLog.Calls.REJECTED_TYPE, time("2024-05-06 09:00:00"), 0);
		// the call log tells again with nothing new
		app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		// A repeated notification without a new row must not log the call twice.
		ShadowLooper.idleMainLooper();
		sms(2, "13800138000", "报价已发", time("2024-05-06 10:00:00"));
		app.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
		ShadowLooper.idleMainLooper();
		// A draft (type 3) is never logged, so only two rows are expected.
		sms(3, "13800138000", "草稿", time("2024-05-06 11:00:00"));
		assertEquals("张三|3|2024-05-06 09:00:00|2024-05-06 09:00:00|0|13800138000|null\n"
				+ "张三|4|2024-05-06 10:00:00|null|null|13800138000|报价已发\n", records());
		// a sent message opens no pop-up
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void thePopUpQueuesMessagesRefusesAnEmptyReplyAndOpensTheApp() throws Exception {
		addCustomer("李四", "13900139000", "新浪", "");
		addCustomer("王五", "13600136000", "网易", "");
		sms(1, "13900139000", "明天见面谈", time("2024-05-07 10:00:00"));
		// The first message opens the pop-up.
		Activity popUp = AppStart.follow(app, main);
		sms(1, "13600136000", "合同已签", time("2024-05-07 10:05:00"));
		// The second message goes to the pop-up that is already open, so follow finds no new
		// activity.
		assertEquals(popUp, AppStart.follow(app, popUp));
		ListView list = (ListView) SmsPopUpScreenActivity.listContainer.getChildAt(0);
		ShadowLooper.idleMainLooper();
		assertEquals(2, list.getChildCount());
		assertEquals("合同已签", text(list.getChildAt(1), R.id.textView3));

		// Row 1 is the later message; sending with the reply field left empty is refused with a
		// toast, nothing is sent and both messages stay.
		list.performItemClick(list.getChildAt(1), 1, 1);
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.sendimg).performClick();
		assertEquals("空短信", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals(2, list.getCount());

		// A long press opens MainPageActivity with extra "shangwu" set to "popsms". Built from
		// that intent, the page shows AllCallListFragment in its content frame.
		list.getChildAt(0).performLongClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MainPageActivity.class.getName() + " popsms", open.getComponent().getClassName() + " " + open.getStringExtra("shangwu"));
		MainPageActivity page = Robolectric.buildActivity(MainPageActivity.class, open).setup().get();
		assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AllCallListFragment);
	}

	@Test
	public void theRecordsListFiltersByNameOrPinyinAndItsMenuCallsTextsOrKnowsTheCustomer() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		addCustomer("李四", "13900139000", "新浪", "");
		phoneCall("13800138000", CallLog.Calls.INCOMING_TYPE, time("2024-05-06 09:00:00"), 10);
		phoneCall("13900139000", CallLog.Calls.OUTGOING_TYPE, time("2024-05-06 10:00:00"), 20);
		// an empty message is not listed
		sms(2, "13900139000", "", time("2024-05-06 11:00:00"));
		final ListView list = recordsList();
		assertEquals(2, list.getCount());
		EditText search = (EditText) main.findViewById(R.id.et_search_customer);
		// The pinyin "zhang" matches 张三, and the Chinese character 李 matches 李四.
		search.setText("zhang");
		AppStart.waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.textView1).equals("张三"));
		search.setText("李");
		AppStart.waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.textView1).equals("李四"));

		View more = list.getChildAt(0).findViewById(R.id.imageView3);
		more.performClick();
		// In the row menu imageView3 adds the customer; since 李四 already exists, only a toast
		// appears and no screen starts.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imageView3).performClick();
		assertEquals("客户李四已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		// The menu closes after each choice, so it is opened again before each of the following
		// buttons.
		more.performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imageView2).performClick();
		assertEquals("tel:13900139000", shadowOf(app).getNextStartedActivity().getDataString());
		more.performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imageView4).performClick();
		assertEquals("smsto:13900139000", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void theNoteEditorPicksAnotherRecordFromTheListInPickMode() throws Exception {
		addCustomer("张三", "13800138000", "百度", "经理");
		phoneCall("13800138000", CallLog.Calls.OUTGOING_TYPE, time("2024-05-06 09:30:00"), 65);
		phoneCall("13800138000", CallLog.Calls.MISSED_TYPE, time("2024-05-07 18:00:00"), 0);
		// Rows run newest first, so row 1 is the outgoing call; its menu opens the editor, which
		// is built here from the started intent so that it can be paused and resumed later.
		recordsList().getChildAt(1).findViewById(R.id.imageView3).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.imageView1).performClick();
		ActivityController<EditNoteActivity> editor = Robolectric.buildActivity(EditNoteActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();

		View line = editor.get().findViewById(R.id.communlayout);
		long t = SystemClock.uptimeMillis();
		// A real down/up pair reaches both touch and click handling on the record line.
		line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		line.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		Activity picker = AppStart.follow(app, editor.get());
		final ListView list = (ListView) picker.findViewById(R.id.list_view);
		// In pick mode the list shows both of the customer's records under its own title.
		AppStart.waitFor(() -> list.getChildCount() == 2);
		assertEquals("选择沟通记录", text(picker, R.id.tv_title_bar_content));
		list.getChildAt(0).findViewById(R.id.relativecall).performClick();
		// Picking a record finishes the picker at once.
		assertTrue(picker.isFinishing());
		// Pausing and resuming lets the editor show the record just picked: it changes from the
		// outgoing call to the missed one.
		editor.pause().resume();
		assertEquals("张三 未接通 2024-05-07 18:00:00", text(editor.get(), R.id.textView4) + " " + text(editor.get(), R.id.textView4_time));
	}
}
