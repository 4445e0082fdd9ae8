/*
 * End-to-end tests of the notes feature, each starting from a first run that NotesSteps leads
 * through the guide to the main screen. Every test drives real screens through NotesSteps: it
 * opens the side menu, clicks buttons, builds each started activity with open and tears it down
 * with back. It then checks what the screens show and what the rows in tb_note and tb_resource
 * hold. Screens must be opened and left in stack order, because back pauses the child, resumes the
 * parent and destroys the child. Dialogs and toasts are read through Robolectric's shadows.
 */
package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.ui.ChooseOpenNoteActivity;
import com.baidu.caimishu.ui.CommunicateRecordSelectActivity;
import com.baidu.caimishu.ui.ContactSelectActivity;
import com.baidu.caimishu.ui.CustomerDetailActivity;
import com.baidu.caimishu.ui.EditBaseInfoActivity;
import com.baidu.caimishu.ui.EditNoteActivity;
import com.baidu.caimishu.ui.ImageTagView;
import com.baidu.caimishu.ui.NoteDetailActivity;
import com.baidu.caimishu.ui.model.NoteDraft;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notes: list, search, write with images, detail, edit, delete, links, and a note on a call record. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * Set anew before each test, so every test runs against a fresh app and an empty notes table.
	 */
	NotesSteps app;

	@Before
	public void start() throws Exception {
		// The constructor walks the guide to its last page and builds the main screen, so each
		// test begins on the main screen.
		app = new NotesSteps();
	}

	/** Side menu 笔记 lists the notes written, search finds one by its title's pinyin, long press deletes. */
	@Test
	public void listSearchAndDelete() throws Exception {
		Activity main = app.notesPage();
		app.writeNote(main, "拜访客户", "谈了报价", false);
		app.writeNote(main, "合同", "下周签", false);
		// listTitles sorts the titles, so 合同 comes before 拜访客户 by character order and not by the
		// order they were saved.
		assertEquals("[合同, 拜访客户]", app.listTitles(main).toString());
		assertEquals("谈了报价", ((TextView) app.listRow(main, "拜访客户").findViewById(R.id.textView4)).getText().toString());

		((EditText) main.findViewById(R.id.et_search_customer_note)).setText("baifang");
		// The filter is polled until it applies; the pinyin baifang matches only the title 拜访客户.
		AppStart.waitFor(() -> app.listTitles(main).size() == 1);
		assertEquals("[拜访客户]", app.listTitles(main).toString());
		((EditText) main.findViewById(R.id.et_search_customer_note)).setText("");
		AppStart.waitFor(() -> app.listTitles(main).size() == 2);

		// A long press opens the delete prompt, and addnewcancle is the button that confirms it.
		app.listRow(main, "合同").performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否删除该条笔记？", ((TextView) dialog.findViewById(R.id.textView2content)).getText().toString());
		dialog.findViewById(R.id.addnewcancle).performClick();
		assertEquals("[拜访客户]", app.listTitles(main).toString());
		// Deletion is soft: the row stays with is_delete 1 and the list drops it, so the query
		// still returns both notes.
		assertEquals("[[拜访客户, 0], [合同, 1]]", app.rows("select title, is_delete from tb_note order by is_delete").toString());
	}

	/** A note with text and album images; text above an image, replace and remove; tb_note and tb_resource hold it. */
	@Test
	public void writeNoteWithImages() throws Exception {
		Activity main = app.notesPage();
		main.findViewById(R.id.btn_title_bar_right).performClick();
		EditNoteActivity editor = (EditNoteActivity) app.open(main);
		((EditText) editor.findViewById(R.id.editText1)).setText("样品");
		ViewGroup content = editor.findViewById(R.id.linearcontentall);
		((EditText) content.getChildAt(0)).setText("颜色");
		app.pickImage(editor, 40, 30);
		app.pickImage(editor, 50, 50);
		// The content holds the first text field at index 0, so the first picked image is at index
		// 1 and the second at index 3.
		ImageTagView first = (ImageTagView) content.getChildAt(1);
		ImageTagView second = (ImageTagView) content.getChildAt(3);
		Bitmap picked = ((BitmapDrawable) first.getDrawable()).getBitmap();
		// The 40x30 request comes back at the same size, so the editor shows the album picture
		// unscaled.
		assertEquals("40x30", picked.getWidth() + "x" + picked.getHeight());

		app.imageOption(first, 0); // 在上面输入
		((EditText) content.getChildAt(1)).setText("红色");
		app.imageOption(second, 3); // 移除
		File firstFile = new File(first.getPath());
		byte[] before = Files.readAllBytes(firstFile.toPath());
		// Editing keeps the image's file and id and writes the new picture into that same file, so
		// the bytes read before must differ afterwards.
		app.imageOption(first, 2); // 编辑: another picture in its place
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		// Replacing an image goes through a chooser intent, not the album's GET_CONTENT intent
		// that pickImage checks.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(app.picture(20, 60)));
		assertFalse(Arrays.equals(before, Files.readAllBytes(firstFile.toPath())));
		editor.findViewById(R.id.button1).performClick();
		assertTrue(editor.isFinishing());

		// The content is 颜色 then 红色 then one tag for the first image's id; the removed second
		// image leaves no tag.
		assertEquals("[[样品, 颜色红色<img src=getStr(" + first.getImageid() + ")/>]]", app.rows("select title, content from tb_note").toString());
		// The removed image's resource row is kept with is_delete 1 and sorts after the live one,
		// while its file is deleted.
		assertEquals("[[" + first.getImageid() + ", 0, " + firstFile + "], [" + second.getImageid() + ", 1, " + second.getPath() + "]]",
				app.rows("select id, is_delete, local_uri from tb_resource order by is_delete").toString());
		assertFalse(new File(second.getPath()).exists());

		app.back(editor, main);
		assertEquals("[样品]", app.listTitles(main).toString());
		// A note with an image shows the row's imageline view in the list.
		assertEquals(View.VISIBLE, app.listRow(main, "样品").findViewById(R.id.imageline).getVisibility());
	}

	/** A note written from the customer detail is linked to the customer and shows in its notes tab. */
	@Test
	@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
	public void noteForCustomer() throws Exception {
		Long customer = app.customer("王经理", "13800000001");
		// Menu index 1 is the customer page; the row is looked up by position 0 once the list has
		// loaded.
		Activity main = app.page(1);
		AppStart.waitFor(() -> app.rowCount(main) > 0);
		app.listRow(main, 0, R.id.rl_cust_list_item).performClick();
		CustomerDetailActivity detail = (CustomerDetailActivity) app.open(main);
		// The editor may only be opened once the detail's note list has its adapter.
		AppStart.waitFor(() -> detail.noteList.getAdapter() != null);
		detail.findViewById(R.id.buttonaddnotenew).performClick();
		EditNoteActivity editor = (EditNoteActivity) app.open(detail);
		// Opened from the customer detail, the editor already shows the customer's name.
		assertEquals("王经理", ((TextView) editor.findViewById(R.id.textView2)).getText().toString());
		((EditText) ((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(0)).setText("想要样品");
		editor.findViewById(R.id.button1).performClick();
		app.back(editor, detail);

		// With no title typed, the content becomes the title, and contact_id carries the
		// customer's id.
		assertEquals("[[想要样品, " + customer + "]]", app.rows("select title, contact_id from tb_note").toString());
		AppStart.waitFor(() -> detail.noteList.getAdapter().getCount() == 2); // the header and the note
		View row = detail.noteList.getAdapter().getView(1, null, detail.noteList);
		assertEquals("想要样品", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		row.findViewById(R.id.linearnoteitem).performClick();
		NoteDetailActivity shown = (NoteDetailActivity) app.open(detail);
		// The note detail opened from the customer's tab shows the linked customer's name.
		assertEquals("王经理", ((TextView) shown.findViewById(R.id.textView3)).getText().toString());
	}

	/** The detail shows title, time, text and image; 编辑 saves a change and the detail and list show it. */
	@Test
	public void detailAndEdit() throws Exception {
		Activity main = app.notesPage();
		// Passing true adds a 40x30 album picture after the text.
		app.writeNote(main, "展会", "带样品", true);
		app.listRow(main, "展会").performClick();
		NoteDetailActivity detail = (NoteDetailActivity) app.open(main);
		assertEquals("展会", ((TextView) detail.findViewById(R.id.note_title)).getText().toString());
		assertFalse(((TextView) detail.findViewById(R.id.note_time)).getText().toString().isEmpty());
		ViewGroup content = detail.findViewById(R.id.linearcontentallnotedetil);
		assertEquals("带样品", ((TextView) content.getChildAt(0)).getText().toString());
		Bitmap shown = ((BitmapDrawable) ((ImageView) content.getChildAt(1)).getDrawable()).getBitmap();
		// The detail shows the stored picture at its saved size.
		assertEquals("40x30", shown.getWidth() + "x" + shown.getHeight());

		detail.findViewById(R.id.button2).performClick();
		EditNoteActivity editor = (EditNoteActivity) app.open(detail);
		assertEquals("展会", ((EditText) editor.findViewById(R.id.editText1)).getText().toString());
		((EditText) editor.findViewById(R.id.editText1)).setText("春季展会");
		editor.findViewById(R.id.button1).performClick();
		// The editor's result is handed to the detail, and the detail's refreshed title is then
		// checked.
		app.backWithResult(editor, detail);
		assertEquals("春季展会", ((TextView) detail.findViewById(R.id.note_title)).getText().toString());
		// The two children, text and image, are still all the content holds after the edit.
		assertEquals(2, content.getChildCount());
		assertEquals("[[春季展会, 0]]", app.rows("select title, is_delete from tb_note").toString());

		// button1 finishes the detail; back asserts that before returning to the list.
		detail.findViewById(R.id.button1).performClick();
		app.back(detail, main);
		assertEquals("[春季展会]", app.listTitles(main).toString());
	}

	/** The editor's contact and record rows open the customer and records lists in pick mode; the note is saved linked to both. */
	@Test
	public void linkContactAndRecord() throws Exception {
		Long customer = app.customer("李总", "13900000002");
		// Type 2 is stored as an outgoing call, which the editor later labels 呼出.
		Long record = app.call(customer, "13900000002", 2);
		Activity main = app.notesPage();
		main.findViewById(R.id.btn_title_bar_right).performClick();
		EditNoteActivity editor = (EditNoteActivity) app.open(main);

		// Both link rows are tapped with a down and up touch pair rather than performClick.
		app.tap(editor.findViewById(R.id.rele_contact_edit));
		ContactSelectActivity contacts = (ContactSelectActivity) app.open(editor);
		AppStart.waitFor(() -> app.rowCount(contacts) > 0);
		// Picking a customer finishes the pick list, and the editor then shows the chosen name.
		app.listRow(contacts, 0, R.id.rl_cust_list_item).performClick();
		app.back(contacts, editor);
		assertEquals("李总", ((TextView) editor.findViewById(R.id.textView2)).getText().toString());

		app.tap(editor.findViewById(R.id.communlayout));
		CommunicateRecordSelectActivity records = (CommunicateRecordSelectActivity) app.open(editor);
		AppStart.waitFor(() -> app.rowCount(records) > 0);
		app.listRow(records, 0, R.id.relativecall).performClick();
		app.back(records, editor);
		// The record row shows the customer's name and the call type; type 2 reads 呼出.
		assertEquals("李总 呼出", ((TextView) editor.findViewById(R.id.textView4)).getText().toString());

		((EditText) ((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(0)).setText("回电确认");
		editor.findViewById(R.id.button1).performClick();
		// Both links are stored: contact_id is the customer and record_id is the call.
		assertEquals("[[回电确认, " + customer + ", " + record + "]]", app.rows("select title, contact_id, record_id from tb_note").toString());
	}

	/** A call record asks for a note and opens the editor; the note is saved on that record; a stranger's number offers a new customer. */
	@Test
	public void noteOnCallRecord() throws Exception {
		Long customer = app.customer("赵总", "13700000003");
		Long record = app.call(customer, "13700000003", 1);
		Activity main = app.notesPage();
		CommunicateRecord call = new CommunicateRecord();
		call.setId(record);
		call.setContact_id(customer);
		call.setContact_name("赵总");
		call.setType(1);
		call.setPhone_number("13700000003");
		NoteDraft draft = new NoteDraft();
		draft.setRecord(call);
		// The record travels inside a NoteDraft as the notedto extra.
		main.startActivity(new Intent(main, ChooseOpenNoteActivity.class).putExtra("notedto", draft));
		Activity ask = app.open(main);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否对该沟通记录做笔记？", ((TextView) dialog.findViewById(R.id.textView2content)).getText().toString());
		// addnewcancle confirms, and the asking screen starts the editor already linked to the
		// call.
		dialog.findViewById(R.id.addnewcancle).performClick();
		EditNoteActivity editor = (EditNoteActivity) app.open(ask);
		// Type 1 reads 呼入.
		assertEquals("赵总 呼入", ((TextView) editor.findViewById(R.id.textView4)).getText().toString());
		((EditText) ((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(0)).setText("报价单");
		editor.findViewById(R.id.button1).performClick();
		assertEquals("[[报价单, " + customer + ", " + record + "]]", app.rows("select title, contact_id, record_id from tb_note").toString());

		// The record keeps its id but now has a number no customer has, with text after a #.
		call.setPhone_number("13600000000#shangwu");
		main.startActivity(new Intent(main, ChooseOpenNoteActivity.class).putExtra("notedto", draft));
		ask = app.open(main);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("该用户为陌生用户，是否添加到商务助手？", ((TextView) dialog.findViewById(R.id.textView2content)).getText().toString());
		dialog.findViewById(R.id.addnewcancle).performClick();
		// The new-customer screen is only inspected here, not built: its Contact carries the
		// number without the text after #.
		Intent add = shadowOf(ask).getNextStartedActivity();
		assertEquals(EditBaseInfoActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("13600000000", ((Contact) add.getSerializableExtra("contact")).getPhone1());
	}

	/** Empty content is refused with the code's toast and nothing is saved or deleted; the editor stays open. */
	@Test
	public void emptyNoteIsRefused() throws Exception {
		Activity main = app.notesPage();
		main.findViewById(R.id.btn_title_bar_right).performClick();
		EditNoteActivity editor = (EditNoteActivity) app.open(main);
		((EditText) editor.findViewById(R.id.editText1)).setText("只有标题");
		editor.findViewById(R.id.button1).performClick();
		assertEquals("请必须填写笔记内容", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		// Nothing is written while the content is empty, even though a title was typed.
		assertEquals("[]", app.rows("select id from tb_note").toString());

		// A picture note whose only image is removed is refused too, and keeps its image.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// addnewok leaves without saving, so the table is still empty before the picture note is
		// written.
		ShadowDialog.getLatestDialog().findViewById(R.id.addnewok).performClick();
		app.back(editor, main);
		// An empty title and text with one image saves a note titled 图片笔记.
		app.writeNote(main, "", "", true);
		app.listRow(main, "图片笔记").performClick();
		NoteDetailActivity detail = (NoteDetailActivity) app.open(main);
		detail.findViewById(R.id.button2).performClick();
		editor = (EditNoteActivity) app.open(detail);
		// The only image sits at index 1, and option 3 removes it.
		app.imageOption(((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(1), 3); // 移除
		editor.findViewById(R.id.button1).performClick();
		assertEquals("请必须填写笔记内容", ShadowToast.getTextOfLatestToast());
		// The refused save leaves the resource live (is_delete 0) and its file on disk.
		List<String> image = app.rows("select is_delete, local_uri from tb_resource").get(0);
		assertEquals("0", image.get(0));
		assertTrue(new File(image.get(1)).exists());
	}

	/** Title rule: no title gives the content up to 10 characters, cut at an image; an image first gives 图片笔记. */
	@Test
	public void titleRule() throws Exception {
		Activity main = app.notesPage();
		app.writeNote(main, "", "短内容", false);
		// Twelve characters give a title of the first ten, so the trailing 十一 is dropped.
		app.writeNote(main, "", "一二三四五六七八九十十一", false);
		// Text before the image becomes the title, so the title is 开头.
		app.writeNote(main, "", "开头", true);
		app.writeNote(main, "", "", true);
		assertEquals("[[一二三四五六七八九十], [图片笔记], [开头], [短内容]]", app.rows("select title from tb_note order by title").toString());
		// Both lists are sorted, so they match whatever order the notes were saved in.
		assertEquals("[一二三四五六七八九十, 图片笔记, 开头, 短内容]", app.listTitles(main).toString());
	}

	/** Back with unsaved edits asks 是否保存当前的内容？: 确定 (addnewcancle) saves, 取消 (addnewok) leaves without saving. */
	@Test
	public void backAsksToSave() throws Exception {
		Activity main = app.notesPage();
		// The same flow runs once for each dialog button, and each note's content names the button
		// used.
		for (int button : new int[] {R.id.addnewcancle, R.id.addnewok}) {
			main.findViewById(R.id.btn_title_bar_right).performClick();
			EditNoteActivity editor = (EditNoteActivity) app.open(main);
			((EditText) ((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(0)).setText("button " + button);
			editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("是否保存当前的内容？", ((TextView) dialog.findViewById(R.id.textView2content)).getText().toString());
			dialog.findViewById(button).performClick();
			assertTrue(editor.isFinishing());
			app.back(editor, main);
		}
		// Only the pass that pressed addnewcancle left a row, so that button saves and addnewok
		// discards.
		assertEquals("[[button " + R.id.addnewcancle + "]]", app.rows("select content from tb_note").toString());
	}
}
