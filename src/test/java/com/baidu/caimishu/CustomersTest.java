/*
 * Robolectric tests that reach the customer list from the app's start and check it from two sides:
 * what the list, detail and editor screens show, and what the tb_contact, tb_communicate_record,
 * tb_note, tb_task and tb_resource rows hold afterwards. Each test starts at the customer list.
 * Some tests seed two customers through the app's own editor (enterTwo). Others insert rows
 * straight into the tables by SQL for data the screens cannot enter. Row assertions compare joined
 * strings, so the app's column order, sort order and row format are part of each check.
 */
package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.baidu.caimishu.ui.ContactGroupCombineActivity;
import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.ui.EditBaseInfoActivity;
import com.baidu.caimishu.ui.EditNoteActivity;
import com.baidu.caimishu.ui.EditTaskActivity;
import com.baidu.caimishu.util.Util;

/**
 * Customers, each job from the app's start: first-run guide, main screen, side menu 我的客户,
 * on customers entered through the app's own editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class })
public class CustomersTest {

	// JUnit makes a new test instance for each test method, so each test gets its own
	// CustomersScreen.
	final CustomersScreen s = new CustomersScreen();

	/** 张三 (百度, 经理, a mobile, VIP) and Alice Smith (Acme, a company phone only). */
	void enterTwo() throws Exception {
		s.openCustomers();
		// The arguments run name, company, duty, mobile, company phone, VIP flag. The empty
		// strings leave a number blank, so 张三 has only a mobile and Alice only a company phone,
		// and the call test can tell the two branches apart.
		s.addCustomer("张三", "百度", "经理", "13800138000", "", true);
		s.addCustomer("Alice Smith", "Acme", "", "", "010-62345678", false);
	}

	@Test
	public void listShowsCustomersUnderPinyinLetters() throws Exception {
		enterTwo();
		// A row reads letter|name|company, with (duty) added only when a duty is set. That is why
		// Alice shows just Acme. Alice comes first under A and 张三 under Z, following the pinyin
		// sort key.
		assertEquals("[A|Alice Smith|Acme, Z|张三|百度(经理)]", s.rows().toString());
		View zhang = s.row("张三");
		// INVISIBLE rather than GONE is asserted for the non-VIP row, so a change that hides the
		// bar by GONE would fail this check.
		assertEquals(View.VISIBLE, zhang.findViewById(R.id.ratingBar).getVisibility());
		assertEquals(View.INVISIBLE, s.row("Alice Smith").findViewById(R.id.ratingBar).getVisibility());
		assertNotNull(((ImageView) zhang.findViewById(R.id.imageView1)).getDrawable());
		// name_sortkey is the upper-cased pinyin: Latin names keep their space (ALICE SMITH) and
		// Chinese syllables run together (ZHANGSAN). vip_level 1 marks the VIP and is_delete 0 a
		// live row.
		assertEquals("[Alice Smith|ALICE SMITH|0|0, 张三|ZHANGSAN|1|0]",
				s.db("select name, name_sortkey, vip_level, is_delete from tb_contact order by name").toString());
	}

	@Test
	public void searchMatchesNamePinyinOrCompany() throws Exception {
		enterTwo();
		// Search ignores case and matches the pinyin of the name, the company, or the Chinese
		// characters themselves. Each query replaces the previous one: "ACME" finds Alice right
		// after "zhang" found only 张三.
		s.search("zhang");
		assertEquals("[Z|张三|百度(经理)]", s.rows().toString());
		s.search("ACME");
		assertEquals("[A|Alice Smith|Acme]", s.rows().toString());
		s.search("三");
		assertEquals("[Z|张三|百度(经理)]", s.rows().toString());
		// Tapping textViewrighttag and settling brings back both rows, ending the filter.
		s.main.findViewById(R.id.textViewrighttag).performClick();
		s.settle();
		assertEquals(2, s.rows().size());
	}

	@Test
	public void sortMenuOrdersByLetterImportanceOrLastContact() throws Exception {
		enterTwo();
		s.addCustomer("李四", "", "", "", "", false);
		// 李四 gets the only communication record; type and start_time are written as text, as the
		// app's table holds them.
		s.sql("insert into tb_communicate_record (id, is_delete, contact_id, type, start_time) values (7, 0, "
				+ s.id("李四") + ", '1', '2024-05-01 10:00:00')");
		// Sort index 1 puts the VIP 张三 ahead of the two non-VIP customers.
		s.sortBy(1);
		assertEquals("[张三, Alice Smith, 李四]", s.names().toString());
		// Sort index 2 puts 李四, the one customer with a record, first.
		s.sortBy(2);
		assertEquals("[李四, Alice Smith, 张三]", s.names().toString());
		// Sort index 0 returns to pinyin letter order: A, L, Z.
		s.sortBy(0);
		assertEquals("[Alice Smith, 李四, 张三]", s.names().toString());
	}

	@Test
	public void letterBarScrollsToTheLetterAndShowsIt() throws Exception {
		enterTwo();
		s.addCustomer("李四", "", "", "", "", false);
		// to the home page and back: the first list's overlay goes with it
		s.page(0, "首页");
		s.page(1, "我的客户");
		View bar = s.main.findViewById(R.id.letterListView01);
		ListView list = (ListView) s.main.findViewById(R.id.list_view);
		// "#" and A-Z from top to bottom: A is the second cell, Z the last
		s.touch(bar, bar.getHeight() * 1.5f / 27);
		// The 2 s idle between touches is under the 2.5 s display time, so the second touch lands
		// while the overlay is still up.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		// The bar is 27 cells, "#" then A to Z. height × 1.5 / 27 is the middle of cell two (A),
		// and height − 1 is in the last cell (Z). With rows Alice, 李四, 张三, the Z row sits at
		// position 2.
		s.touch(bar, bar.getHeight() - 1);
		assertEquals(2, list.getSelectedItemPosition());
		TextView overlay = s.overlay();
		assertEquals("Z", overlay.getText().toString());
		// shown for 2.5 s from the last touch
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// If the timer ran from the A touch, the overlay would hide 500 ms into this 1000 ms wait.
		// It is still visible, so the timer restarted at the Z touch; 1000 + 1600 = 2600 ms then
		// passes 2.5 s.
		assertEquals(View.VISIBLE, overlay.getVisibility());
		ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, overlay.getVisibility());
	}

	@Test
	public void createSavesEveryFieldAndTheHeadImage() throws Exception {
		s.openCustomers();
		Activity edit = s.newCustomer();
		s.type(edit, R.id.editTextname, "王五");
		s.type(edit, R.id.editTextcompany, "千度");
		s.type(edit, R.id.editTextpost, "总监");
		// The spaces are stripped on save (13800138000). Below, the second number also loses its
		// +86 prefix.
		s.type(edit, R.id.editTextphone, "138 0013 8000");
		// imagetele_phone adds a second phone row inside linearphonenumber, which is why child 1
		// exists.
		edit.findViewById(R.id.imagetele_phone).performClick();
		View second = ((android.view.ViewGroup) edit.findViewById(R.id.linearphonenumber)).getChildAt(1);
		((TextView) second.findViewById(R.id.editTextphone)).setText("+8613900139000");
		s.type(edit, R.id.editTextemail, "wangwu@qiandu.com");
		s.type(edit, R.id.editTexthomeaddress, "北京海淀");
		s.type(edit, R.id.editTextcompanynetaddress, "www.qiandu.com");
		s.type(edit, R.id.editTextqq, "12345");
		// Clicking the rating bar marks the customer VIP, seen below as vip_level 1 and a visible
		// bar in the list row.
		edit.findViewById(R.id.ratingBarcontact).performClick();
		// head image: gallery, then the crop screen hands back a bitmap
		edit.findViewById(R.id.imageView1).performClick();
		// linearxiangce in the image chooser takes the gallery route, which starts an ACTION_PICK
		// for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.linearxiangce).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Handing back the picked uri makes the editor start the crop. The crop's result carries
		// the bitmap in the "data" extra.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		s.save(edit);

		assertEquals("[W|王五|千度(总监)]", s.rows().toString());
		assertEquals(View.VISIBLE, s.row("王五").findViewById(R.id.ratingBar).getVisibility());
		// Both numbers are stored in phone_1, each followed by ";", after spaces and the +86
		// prefix are removed.
		assertEquals("[王五|WANGWU|千度|总监|13800138000;13900139000;|wangwu@qiandu.com|北京海淀|www.qiandu.com|12345|1]",
				s.db("select name, name_sortkey, company, duty, phone_1, email, address, web_site, qq, vip_level from tb_contact").toString());
		// head_image_uri holds a file path, and the file must be non-empty. tb_resource links that
		// same path to the contact as type 1.
		String image = s.db("select head_image_uri from tb_contact").get(0);
		assertTrue(new File(image).length() > 0);
		assertEquals("[1|" + image + "|0]",
				s.db("select type, local_uri, is_delete from tb_resource where table_name = 'tb_contact' and table_rid = " + s.id("王五")).toString());
	}

	@Test
	public void detailShowsInfoAndTabsAndOpensTheEditors() throws Exception {
		enterTwo();
		long id = s.id("张三");
		// One record, one note and one open task (status '0') for 张三, so each detail tab has
		// exactly one row.
		s.sql("insert into tb_communicate_record (id, is_delete, contact_id, type, start_time) values (7, 0, " + id + ", '1', '2024-05-01 10:00:00')");
		s.sql("insert into tb_note (id, is_delete, title, content, contact_id, l_ctime, l_mtime) values (8, 0, '报价', '下周报价', " + id + ", '2024-05-01 10:00:00', '2024-05-01 10:00:00')");
		s.sql("insert into tb_task (id, is_delete, content, contact_id, status, exec_time, l_mtime) values (9, 0, '回访', " + id + ", '0', '2024-05-02 10:00:00', '2024-05-01 10:00:00')");
		CustomerDetailActivity detail = s.openDetail("张三");

		String text = s.text(detail.findViewById(R.id.listView_contact));
		assertTrue(text, text.contains("手机|13800138000"));
		assertEquals("[详情, 沟通记录, 相关笔记, 相关提醒]", s.tabs(detail).toString());
		// header divider + one row each
		assertEquals(2, ((ListView) detail.findViewById(R.id.listView_comm_record)).getAdapter().getCount());
		assertEquals(2, ((ListView) detail.findViewById(R.id.listView_contact_note)).getAdapter().getCount());
		// A task with status '0' counts as not completed, giving 未完成(1).
		assertEquals("未完成(1)", ((TextView) detail.findViewById(R.id.textViewnotcompleted)).getText().toString());

		// the mobile row's icons call and write an SMS to that number
		ListView info = (ListView) detail.findViewById(R.id.listView_contact);
		// Child 1 of the info list is the mobile row; its imageView1 calls and imageView2 writes
		// an SMS.
		info.getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
		info.getChildAt(1).findViewById(R.id.imageView2).performClick();
		assertEquals("smsto:13800138000", shadowOf(detail).getNextStartedActivity().getDataString());

		detail.findViewById(R.id.buttonaddnotenew).performClick();
		Intent note = shadowOf(detail).getNextStartedActivity();
		assertEquals(EditNoteActivity.class.getName(), note.getComponent().getClassName());
		// The note editor gets a NoteDraft under "notedto" with the contact id preset. Below, the
		// task editor gets a TaskBundle under "taskdto" carrying the same id.
		assertEquals(Long.valueOf(id), ((com.baidu.caimishu.ui.model.NoteDraft) note.getSerializableExtra("notedto")).getContactId());
		detail.findViewById(R.id.buttonaddnotenew_task).performClick();
		Intent task = shadowOf(detail).getNextStartedActivity();
		assertEquals(EditTaskActivity.class.getName(), task.getComponent().getClassName());
		assertEquals(Long.valueOf(id), ((com.baidu.caimishu.ui.model.TaskBundle) task.getSerializableExtra("taskdto")).getTask().getContact_id());

		// back from an editor that saved a note, the tabs are loaded again
		s.sql("insert into tb_note (id, is_delete, title, content, contact_id, l_ctime, l_mtime) values (10, 0, '合同', '签合同', " + id + ", '2024-05-03 10:00:00', '2024-05-03 10:00:00')");
		// The second note goes straight into the table, so only a reload on resume can bring it
		// onto the screen.
		s.controllers.get(detail).pause().stop();
		// Util.TAGISSAVE is static, so it is set between stop and resume, as an editor that saved
		// a note would leave it.
		Util.TAGISSAVE = "NOTESAVE";
		s.resume(detail);
		// The note list grows from 2 to 3 entries: the divider plus two notes.
		assertEquals(3, ((ListView) detail.findViewById(R.id.listView_contact_note)).getAdapter().getCount());
	}

	@Test
	public void editFromDetailShowsTheChangeOnReturn() throws Exception {
		enterTwo();
		// custom fields in a form the detail cannot read, as another client may write them
		s.sql("update tb_contact set self_field = '来源:展会' where name = '张三'");
		CustomerDetailActivity detail = s.openDetail("张三");
		// button2 opens the base-info editor, filled from the stored row (company 百度).
		detail.findViewById(R.id.button2).performClick();
		Activity edit = s.open(detail, EditBaseInfoActivity.class);
		assertEquals("百度", ((TextView) edit.findViewById(R.id.editTextcompany)).getText().toString());
		s.type(edit, R.id.editTextcompany, "百度在线");
		s.type(edit, R.id.editTextemail, "zhangsan@baidu.com");
		// button1 saves and finishes the editor. The detail shows the new values only after it
		// resumes.
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		s.resume(detail);
		assertEquals("百度在线", ((TextView) detail.findViewById(R.id.textView2_company)).getText().toString());
		assertTrue(s.text(detail.findViewById(R.id.listView_contact)).contains("邮箱|zhangsan@baidu.com"));
		// phone_1 keeps its trailing ";" and vip_level stays 1, so an unreadable self_field costs
		// neither on save.
		assertEquals("[百度在线|zhangsan@baidu.com|13800138000;|1]",
				s.db("select company, email, phone_1, vip_level from tb_contact where name = '张三'").toString());
		s.backToMain();
		// The main list picks up the new company when shown again.
		assertEquals("[A|Alice Smith|Acme, Z|张三|百度在线(经理)]", s.rows().toString());
	}

	@Test
	public void mergeByHandFillsTheEditorWithEachNumber() throws Exception {
		s.openCustomers();
		// two 张三 as the import writes them, numbers without a closing ";"
		s.sql("insert into tb_contact (name, name_sortkey, phone_1, is_delete) values ('张三', 'ZHANGSAN', '13800138000', 0)");
		s.sql("insert into tb_contact (name, name_sortkey, phone_1, is_delete) values ('张三', 'ZHANGSAN', '13900139000', 0)");
		// buttonhebing opens the merge screen.
		s.main.findViewById(R.id.buttonhebing).performClick();
		Activity merge = s.open(s.main, ContactGroupCombineActivity.class);
		((ListView) merge.findViewById(R.id.listView2)).getChildAt(0).findViewById(R.id.button3).performClick();
		Activity edit = s.open(merge, EditBaseInfoActivity.class);
		// Each number gets a closing ";", so the two rows' numbers join into one field.
		assertEquals("13800138000;13900139000;", ((TextView) edit.findViewById(R.id.editTextphone)).getText().toString());
	}

	@Test
	public void deleteByLongPressSoftDeletesCustomerAndRecords() throws Exception {
		enterTwo();
		long id = s.id("Alice Smith");
		s.sql("insert into tb_communicate_record (id, is_delete, contact_id, type, start_time) values (7, 0, " + id + ", '1', '2024-05-01 10:00:00')");
		// A long press on the row's rl_cust_list_item brings up the delete prompt.
		s.row("Alice Smith").findViewById(R.id.rl_cust_list_item).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否删除该客户？", ((TextView) dialog.findViewById(R.id.textView2content)).getText().toString());
		// In this prompt addnewcancle confirms the delete; addnewok keeps the customer, as the
		// dialog test shows.
		dialog.findViewById(R.id.addnewcancle).performClick();
		s.settle();
		assertFalse(dialog.isShowing());
		assertEquals("[Z|张三|百度(经理)]", s.rows().toString());
		// Deleting only sets is_delete to 1, on the customer and on its communication record
		// alike.
		assertEquals("[1]", s.db("select is_delete from tb_contact where id = " + id).toString());
		assertEquals("[1]", s.db("select is_delete from tb_communicate_record where id = 7").toString());
		// The main list excludes the deleted customer too.
		s.backToMain();
		assertEquals("[Z|张三|百度(经理)]", s.rows().toString());
	}

	@Test
	public void callFromRowDialsMobileElseCompanyPhoneElseToast() throws Exception {
		enterTwo();
		s.addCustomer("李四", "", "", "", "", false);
		// The call button uses the mobile when there is one.
		s.row("张三").findViewById(R.id.buttoncall).performClick();
		Intent call = shadowOf(s.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
		s.row("Alice Smith").findViewById(R.id.buttoncall).performClick();
		// Without a mobile it falls back to the company phone with the dash removed: 010-62345678
		// becomes 01062345678.
		assertEquals("tel:01062345678", shadowOf(s.app).getNextStartedActivity().getDataString());
		// With neither number, no activity starts and a toast explains.
		s.row("李四").findViewById(R.id.buttoncall).performClick();
		assertNull(shadowOf(s.app).getNextStartedActivity());
		assertEquals("该客户无手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editorRefusesMissingNameBadEmailAndBadWebSite() throws Exception {
		s.openCustomers();
		Activity edit = s.newCustomer();
		// The checks run name first, then email, then web site. Each failing save shows one toast
		// and keeps the editor open.
		s.type(edit, R.id.editTextcompany, "百度");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("客户的的姓名 必须填写", ShadowToast.getTextOfLatestToast());
		s.type(edit, R.id.editTextname, "Bob");
		// Without "@" the email is refused.
		s.type(edit, R.id.editTextemail, "bob.example.com");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("邮箱格式不对!", ShadowToast.getTextOfLatestToast());
		s.type(edit, R.id.editTextemail, "bob@example.com");
		s.type(edit, R.id.editTextcompanynetaddress, "www.example.xyz");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("公司网址格式不对", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		// No failed save wrote a row.
		assertEquals(0, s.db("select name from tb_contact").size());
	}

	@Test
	public void confirmDialogsKeepOrSaveAsTapped() throws Exception {
		enterTwo();
		// delete prompt: 取消 keeps the customer
		s.row("张三").findViewById(R.id.rl_cust_list_item).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.addnewok).performClick();
		assertEquals(2, s.rows().size());
		assertEquals("[0, 0]", s.db("select is_delete from tb_contact").toString());
		// back with unsaved input asks 是否保存当前的内容？: 取消 leaves without saving, 确定 saves
		Activity edit = s.newCustomer();
		s.type(edit, R.id.editTextname, "Carol");
		// a trip to the gallery for a head image leaves the input unsaved
		s.controllers.get(edit).pause().stop();
		s.resume(edit);
		// Back with a typed name asks whether to save, even after the pause and resume.
		edit.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否保存当前的内容？", ((TextView) ask.findViewById(R.id.textView2content)).getText().toString());
		// addnewok here is 取消: the editor closes and the first Carol is not saved.
		ask.findViewById(R.id.addnewok).performClick();
		assertTrue(edit.isFinishing());
		s.backToMain();
		edit = s.newCustomer();
		s.type(edit, R.id.editTextname, "Carol");
		edit.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		// addnewcancle here is 确定: this Carol is saved.
		ShadowDialog.getLatestDialog().findViewById(R.id.addnewcancle).performClick();
		assertTrue(edit.isFinishing());
		s.backToMain();
		// Only one Carol is listed, so the first back really dropped its input.
		assertEquals("[Alice Smith, Carol, 张三]", s.names().toString());
	}

	@Test
	public void namesNotStartingWithALetterGoUnderHash() throws Exception {
		s.openCustomers();
		// Lower-case Latin names are upper-cased in the key (BOB).
		s.addCustomer("bob", "", "", "", "", false);
		s.addCustomer("8号店", "", "", "", "", false);
		assertEquals("[#|8号店, B|bob]", s.rows().toString());
		// 8号店's key starts with a digit (8HAODIAN), so its row goes under "#", which sorts ahead
		// of the letters.
		assertEquals("[8HAODIAN, BOB]", s.db("select name_sortkey from tb_contact order by name_sortkey").toString());
	}
}
