/*
 * Robolectric tests that build a fresh ImportPhone before each test. Each fills its contacts,
 * call-log and SMS providers, or inserts rows straight into the app's tables, then drives the
 * import screen, the merge screen or the change prompt and checks the app's tables by SQL. The app
 * does this work off the main thread, so tests wait with await, polling for a toast such as 导入完成
 * or 合并完成, or for the next started activity. The tests fall into whole jobs first and then the
 * rules those jobs keep.
 */
package com.baidu.caimishu;

import static com.baidu.caimishu.ImportPhone.await;
import static com.baidu.caimishu.ImportPhone.customer;
import static com.baidu.caimishu.ImportPhone.note;
import static com.baidu.caimishu.ImportPhone.record;
import static com.baidu.caimishu.ImportPhone.row;
import static com.baidu.caimishu.ImportPhone.rows;
import static com.baidu.caimishu.ImportPhone.shown;
import static com.baidu.caimishu.ImportPhone.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Import from the address book, merging duplicate customers and the address-book change prompt, run
 * from the app's start on an address book, call log and SMS that each test fills (ImportPhone).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

	/**
	 * Replaced before each test, so every test starts with empty providers and a database as on a
	 * fresh install.
	 */
	ImportPhone phone;

	@Before
	public void preparePhone() throws Exception {
		phone = new ImportPhone();
	}

	// ---- jobs ----

	@Test
	public void importBringsInTheTickedContactsWithTheirHistory() throws Exception {
		// The photo is registered before person(1), so every data row of contact 1 carries
		// PHOTO_ID 1.
		phone.photo(1, new byte[] { 1, 2, 3 });
		phone.person(1, "张三", "13800000001");
		phone.data(1, "张三", CommonDataKinds.Email.CONTENT_ITEM_TYPE, "zs@example.com", null, null);
		phone.data(1, "张三", CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "百度", null, "经理");
		phone.person(2, "李四", "13900000002");
		// The call lasts 60 s from 1700000000000, giving the end time 1700000060000 checked below.
		// The SMS number carries +86 and must still match 张三. The call to 李四 is not imported,
		// since 李四 is not ticked.
		phone.call("13800000001", CallLog.Calls.INCOMING_TYPE, 1700000000000L, 60);
		phone.sms("+8613800000001", 1, 1700000100000L, "你好");
		phone.call("13900000002", CallLog.Calls.OUTGOING_TYPE, 1700000200000L, 30);

		Activity screen = phone.openImport();
		assertEquals("张三 13800000001\n李四 13900000002\n", shown(screen));
		row(screen, "张三").findViewById(R.id.rl_import_list_item).performClick();
		TextView submit = (TextView) screen.findViewById(R.id.import_list_submitBtn);
		// The submit button counts the ticked rows: one tick gives 确定(1).
		assertEquals("确定(1)", submit.getText().toString());
		submit.performClick();
		await(() -> ShadowToast.showedToast("导入完成"));

		assertTrue(screen.isFinishing());
		assertEquals("张三|13800000001|zs@example.com|百度|经理\n",
				rows("select name, phone_1, email, company, duty from tb_contact where is_delete = 0"));
		// The incoming call is stored as type 1, with start and end and no content. The received
		// SMS becomes type 5, with no end and the body as content, under its +86 number.
		assertEquals("1|13800000001|" + time(1700000000000L) + "|" + time(1700000060000L) + "|null\n"
				+ "5|+8613800000001|" + time(1700000100000L) + "|null|你好\n",
				rows("select type, phone_number, start_time, end_time, content from tb_communicate_record order by type"));
		String photo = rows("select local_uri from tb_resource r join tb_contact c on c.id = r.table_rid"
				+ " where r.table_name = 'tb_contact' and r.type = 1").trim();
		// The saved photo file holds exactly the three bytes given.
		assertEquals(3, new File(photo).length());
	}

	@Test
	public void submittingWithNothingTickedOnlyTellsTheUser() throws Exception {
		phone.person(1, "张三", "13800000001");
		Activity screen = phone.openImport();
		screen.findViewById(R.id.import_list_submitBtn).performClick();
		ShadowLooper.idleMainLooper();
		// With nothing ticked, submit only shows this toast: the screen stays open and no customer
		// is written.
		assertEquals("请选择要导入的客户", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals("", rows("select name from tb_contact"));
	}

	@Test
	public void mergeFoldsTwoCustomersOfOneNameAndNumberIntoOne() throws Exception {
		// Two customers with one name and one number. The merge keeps the first id and moves the
		// second's note and record to it.
		long kept = customer("张三", "13800000001");
		long other = customer("张三", "13800000001");
		note(1, kept, 0, "第一次拜访");
		note(2, other, 0, "第二次拜访");
		record(other, "13800000001", "2024-01-02 10:00:00");
		Activity merge = phone.openMerge();
		assertEquals(1, ((ListView) merge.findViewById(R.id.listView1)).getAdapter().getCount());
		// A single identical pair shows in listView1, the automatic list, and button1 merges it.
		merge.findViewById(R.id.button1).performClick();
		await(() -> ShadowToast.showedToast("合并完成"));

		// Only the kept customer stays live; both notes and the record now point to it.
		assertEquals(kept + "|张三|13800000001\n", rows("select id, name, phone_1 from tb_contact where is_delete = 0"));
		assertEquals(kept + "|第一次拜访\n" + kept + "|第二次拜访\n", rows("select contact_id, content from tb_note order by id"));
		assertEquals(kept + "|13800000001\n", rows("select contact_id, phone_number from tb_communicate_record where is_delete = 0"));
	}

	@Test
	public void aContactAddedToTheAddressBookBringsUpThePrompt() throws Exception {
		// 张三 exists before startApp, so only 李四, added afterwards, raises the prompt.
		phone.person(1, "张三", "13800000001");
		phone.startApp();
		phone.person(2, "李四", "13900000002");
		// In this prompt addnewcancle is the answer that adds the contact as a customer.
		assertEquals("新增了联系人，将该联系人增加到商务助手客户列表？", phone.answerPrompt(R.id.addnewcancle));
		assertEquals("李四|13900000002\n", rows("select name, phone_1 from tb_contact where is_delete = 0"));
	}

	// ---- rules ----

	@Test
	public void importListLeavesOutCustomersGroupsByLetterSearchesAndSelectsAll() throws Exception {
		// 王五 is already a customer with that number, so the import list leaves it out.
		customer("王五", "13700000003");
		phone.person(2, "李四", "13900000002");
		phone.person(3, "王五", "13700000003");
		phone.person(1, "张三", "13800000001");
		Activity screen = phone.openImport();
		// Rows come in letter order, L before Z, whatever order they were added in.
		assertEquals("李四 13900000002\n张三 13800000001\n", shown(screen));
		assertEquals("L", ((TextView) row(screen, "李四").findViewById(R.id.tv_import_list_alpha)).getText().toString());
		assertEquals("Z", ((TextView) row(screen, "张三").findViewById(R.id.tv_import_list_alpha)).getText().toString());

		TextView search = (TextView) screen.findViewById(R.id.et_search_import);
		// Search matches a number prefix as well as name characters.
		search.setText("1380");
		ShadowLooper.idleMainLooper();
		assertEquals("张三 13800000001\n", shown(screen));
		search.setText("李");
		ShadowLooper.idleMainLooper();
		assertEquals("李四 13900000002\n", shown(screen));
		// After clearing the search, select-all ticks the two listed contacts, giving 确定(2).
		search.setText("");
		screen.findViewById(R.id.import_list_selectAllBtn).performClick();
		assertEquals("确定(2)", ((TextView) screen.findViewById(R.id.import_list_submitBtn)).getText().toString());
	}

	@Test
	public void importMatchesNumbersWrittenWithSpacesKeepsSentSmsAndSkipsDrafts() throws Exception {
		// The mobile is written with spaces, yet it is stored as 13800000001 and matches the call
		// log. The work number loses its dash and goes to phone_2.
		phone.person(1, "张三", "138 0000 0001");
		phone.data(1, "张三", CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "010-12345678", CommonDataKinds.Phone.TYPE_WORK, null);
		phone.call("13800000001", CallLog.Calls.OUTGOING_TYPE, 1700000000000L, 5);
		phone.sms("13800000001", 2, 1700000100000L, "明天见");
		phone.sms("13800000001", 3, 1700000200000L, "草稿");
		Activity screen = phone.openImport();
		screen.findViewById(R.id.import_list_selectAllBtn).performClick();
		screen.findViewById(R.id.import_list_submitBtn).performClick();
		await(() -> ShadowToast.showedToast("导入完成"));
		assertEquals("张三|13800000001|01012345678\n", rows("select name, phone_1, phone_2 from tb_contact"));
		// The outgoing call becomes type 2 with no content. The sent SMS (type 2) becomes type 4,
		// and the draft (type 3) is skipped.
		assertEquals("2|null\n4|明天见\n", rows("select type, content from tb_communicate_record order by type"));
	}

	@Test
	public void mergeLeavesSameNameWithThreeNumbersToTheManualList() throws Exception {
		// The same name over three distinct numbers is not merged automatically.
		customer("张三", "13800000001;13800000002");
		customer("张三", "13800000001;13800000003");
		Activity merge = phone.openMerge();
		ListView manual = (ListView) merge.findViewById(R.id.listView2);
		// The automatic list is empty, and the manual list holds one group whose lv1 lists both
		// customers.
		assertEquals(0, ((ListView) merge.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(1, manual.getAdapter().getCount());
		assertEquals(2, ((ListView) manual.getChildAt(0).findViewById(R.id.lv1)).getAdapter().getCount());
		// button3 opens EditBaseInfoActivity with the extra merger = "true".
		manual.getChildAt(0).findViewById(R.id.button3).performClick();
		Intent edit = shadowOf(phone.app).getNextStartedActivity();
		assertEquals("com.baidu.caimishu.ui.EditBaseInfoActivity", edit.getComponent().getClassName());
		assertEquals("true", edit.getStringExtra("merger"));
	}

	@Test
	public void mergeMovesTheNoteOfADuplicateRecordToTheKeptRecord() throws Exception {
		// Records with the same number and start time count as duplicates, so the copy is
		// soft-deleted.
		long kept = customer("张三", "13800000001");
		long other = customer("张三", "13800000001");
		long third = customer("李四", "13900000002");
		long keptRecord = record(kept, "13800000001", "2024-01-02 10:00:00");
		long copy = record(other, "13800000001", "2024-01-02 10:00:00");
		// a note of another customer whose id happens to be the copy's record id
		note(copy, third, 0, "李四的笔记");
		// This note points at the copy through record_id. It moves to the kept contact and the
		// kept record.
		note(copy + 1, other, copy, "通话笔记");
		Activity merge = phone.openMerge();
		merge.findViewById(R.id.button1).performClick();
		await(() -> ShadowToast.showedToast("合并完成"));
		// The note whose own id equals the copy's id is left as it was, so matching uses record_id
		// rather than the note id.
		assertEquals(keptRecord + "\n", rows("select id from tb_communicate_record where is_delete = 0"));
		assertEquals(third + "|0|李四的笔记\n" + kept + "|" + keptRecord + "|通话笔记\n",
				rows("select contact_id, record_id, content from tb_note order by id"));
	}

	@Test
	public void mergeFoldsACustomerOverlappingAnAlreadyFoldedOneIntoTheFirst() throws Exception {
		// middle shares 13800000001 with kept and 13800000002 with last. last shares no number
		// with kept, yet still ends up folded into kept.
		long kept = customer("张三", "13800000001");
		long middle = customer("张三", "13800000001");
		ImportPhone.db().execSQL("update tb_contact set phone_2 = ? where id = ?", new Object[] { "13800000002", middle });
		long last = customer("张三", "13800000002");
		note(1, last, 0, "第三次拜访");
		Activity merge = phone.openMerge();
		merge.findViewById(R.id.button1).performClick();
		await(() -> ShadowToast.showedToast("合并完成"));
		assertEquals(kept + "\n", rows("select id from tb_contact where is_delete = 0"));
		// last's note is carried all the way to kept.
		assertEquals(kept + "|第三次拜访\n", rows("select contact_id, content from tb_note"));
	}

	@Test
	public void mergePickerOfAGroupWithSeveralNamesListsEveryContact() throws Exception {
		// An empty name beside 张三 on one number makes a group of differing names, which goes to
		// the manual list.
		customer("张三", "13800000001");
		customer("", "13800000001");
		Activity merge = phone.openMerge();
		ListView manual = (ListView) merge.findViewById(R.id.listView2);
		// button3 of such a group opens a picker dialog instead of the editor.
		manual.getChildAt(0).findViewById(R.id.button3).performClick();
		ShadowLooper.idleMainLooper();
		ListView picker = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// The picker has two children, with 张三 at index 1.
		assertEquals(2, picker.getChildCount());
		assertEquals("张三", ((TextView) picker.getChildAt(1)).getText().toString());
	}

	@Test
	public void promptCancelAddsNothingAndAChangedContactLeadsToTheCustomerList() throws Exception {
		// In the add prompt addnewok declines, so nothing is written.
		phone.person(1, "张三", "13800000001");
		phone.startApp();
		phone.person(2, "李四", "13900000002");
		assertEquals("新增了联系人，将该联系人增加到商务助手客户列表？", phone.answerPrompt(R.id.addnewok));
		assertEquals("", rows("select name from tb_contact"));

		// A new mobile row on contact 1 counts as a change to an existing contact and asks the
		// update question.
		phone.data(1, "张三", CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "13800000009", CommonDataKinds.Phone.TYPE_MOBILE, null);
		assertEquals("更新了联系人，去商务助手客户列表中进行更新？", phone.answerPrompt(R.id.addnewcancle));
		// Answering addnewcancle opens MainPageActivity, and still no customer is added.
		assertEquals("com.baidu.caimishu.ui.MainPageActivity",
				shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", rows("select name from tb_contact"));
	}
}
