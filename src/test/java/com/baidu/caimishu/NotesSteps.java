package com.baidu.caimishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.EditNoteActivity;
import com.baidu.caimishu.util.Tool;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app for NotesTest: the start, the side menu, screens opened and left, and the database. */
class NotesSteps {

	final Application app;
	final Map<Activity, ActivityController<?>> screens = new HashMap<>();
	Activity main;

	/** First run: the guide's last page opens the main screen. */
	NotesSteps() throws Exception {
		app = AppStart.preparePhone();
		Activity guide = AppStart.launch(app);
		AppStart.findPager(guide.getWindow().getDecorView()).setCurrentItem(2, false);
		guide.findViewById(R.id.btn_lastpage).performClick();
		main = open(guide);
	}


	/** Opens a page from the side menu (0 首页 .. 3 笔记 .. 5 设置). */
	Activity page(int index) throws Exception {
		ListFragment menu = (ListFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		menu.getListView().performItemClick(null, index, index);
		settle();
		return main;
	}

	Activity notesPage() throws Exception {
		page(3);
		AppStart.waitFor(() -> ((ListView) main.findViewById(R.id.list_view)).getAdapter() != null);
		return main;
	}

	/** Builds the activity the app asked for last, the one below it pausing. */
	Activity open(Activity from) throws Exception {
		settle();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		if (screens.containsKey(from)) {
			screens.get(from).pause();
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, next).setup();
		screens.put(screen.get(), screen);
		settle();
		return screen.get();
	}

	/** The finished screen goes away and the one below comes back. */
	void back(Activity child, Activity parent) throws Exception {
		assertTrue(child + " did not finish", child.isFinishing());
		screens.get(child).pause();
		screens.get(parent).resume();
		screens.remove(child).stop().destroy();
		settle();
	}

	/** As back, handing the finished screen's result to the one that asked for it. */
	void backWithResult(Activity child, Activity parent) throws Exception {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		back(child, parent);
	}

	/** From the notes page: 新建, title and text typed, optionally an album picture, 保存. */
	void writeNote(Activity main, String title, String text, boolean image) throws Exception {
		main.findViewById(R.id.btn_title_bar_right).performClick();
		EditNoteActivity editor = (EditNoteActivity) open(main);
		((EditText) editor.findViewById(R.id.editText1)).setText(title);
		((EditText) ((ViewGroup) editor.findViewById(R.id.linearcontentall)).getChildAt(0)).setText(text);
		if (image) {
			pickImage(editor, 40, 30);
		}
		editor.findViewById(R.id.button1).performClick();
		back(editor, main);
	}

	/** 添加图片 -> 相册: the album hands back a picture of the given size. */
	void pickImage(Activity editor, int width, int height) throws Exception {
		editor.findViewById(R.id.button2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.linearxiangce).performClick();
		Intent album = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT + " image/*", album.getAction() + " " + album.getType());
		shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture(width, height)));
	}

	/** A picture in the phone's album folder. */
	Uri picture(int width, int height) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		File file = new File(dir, width + "x" + height + ".png");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** Taps an image in the editor and picks an option: 0 在上面输入, 1 在下面输入, 2 编辑, 3 移除. */
	void imageOption(View image, int option) {
		image.performClick();
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
		options.performItemClick(null, option, option);
	}

	/** A press and release on a view, as a finger gives it. */
	void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	ListView list(Activity screen) {
		ListView list = screen.findViewById(R.id.list_view);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return list;
	}

	int rowCount(Activity screen) {
		ListView list = screen.findViewById(R.id.list_view);
		return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The shown row at position (after any headers), or its view with the given id. */
	View listRow(Activity screen, int position) {
		ListView list = list(screen);
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	View listRow(Activity screen, int position, int id) {
		return listRow(screen, position).findViewById(id);
	}

	/** The titles the notes list shows, sorted (notes saved in the same second have no set order). */
	List<String> listTitles(Activity screen) {
		ListView list = list(screen);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
		}
		Collections.sort(titles);
		return titles;
	}

	/** The notes list's row showing this title. */
	View listRow(Activity screen, String title) {
		ListView list = list(screen);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString().equals(title)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** A customer as the customer editor stores one. */
	Long customer(String name, String phone) {
		Contact contact = new Contact();
		contact.setName(name);
		contact.setName_sortkey(Tool.getPingYin(name).toUpperCase());
		contact.setPhone1(phone);
		return ContactDbUtil.getCurrentInstance().saveContact(contact);
	}

	/** A call with the customer as the call log watcher stores one (type 1 呼入, 2 呼出). */
	Long call(Long contactId, String phone, int type) {
		CommunicateRecord record = new CommunicateRecord();
		record.setContact_id(contactId);
		record.setType(type);
		record.setPhone_number(phone);
		record.setStart_time("2024-05-06 10:00:00");
		record.setEnd_time("2024-05-06 10:03:00");
		record.setGaps_time("180");
		record.setIs_delete("0");
		record.setL_ctime("2024-05-06 10:03:00");
		record.setL_mtime("2024-05-06 10:03:00");
		return CommunicateRecordDBUtil.getInstance().insert(record);
	}

	List<List<String>> rows(String sql) {
		Cursor cursor = NoteDbUtil.getCurrentInstance().getHelper().getDatabase().rawQuery(sql, null);
		List<List<String>> rows = new ArrayList<>();
		while (cursor.moveToNext()) {
			List<String> row = new ArrayList<>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				row.add(cursor.getString(i));
			}
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	/** Lets the app's own threads finish and their messages run. */
	void settle() throws InterruptedException {
		for (int i = 0; i < 250 && appThreadsRunning(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	private static boolean appThreadsRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.isAlive() && thread.getClass().getName().startsWith("com.baidu.caimishu")) {
				return true;
			}
		}
		return false;
	}
}
