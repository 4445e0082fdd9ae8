package com.baidu.caimishu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import com.baidu.caimishu.ui.MainPageActivity;
import com.baidu.caimishu.util.FileUtil;
import com.baidu.caimishu.util.Util;
import com.baidu.cloud.service.DataSynchronismService;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared setup of SyncTest: a fresh app process, signing in, running the sync service the app starts
 * (Robolectric records started services without running them), and a second phone of the same account.
 */
final class SyncPhones {

	private static final String[] TABLES = { "tb_contact", "tb_communicate_record", "tb_note", "tb_task", "tb_resource" };

	private static final Map<String, Map<String, String>> cursors = new HashMap<>();
	private static String phone = "A";

	/** The DAOs keep their databases in statics; a new process starts without them. */
	static void newProcess() throws Exception {
		AppStart.freshProcess();
		cursors.clear();
		phone = "A";
	}

	/** Starts the app (guide already seen), signs in through the side menu and runs the sync that the sign-in starts. */
	static MainPageActivity signIn(Application app, String name) throws Exception {
		app.getSharedPreferences("FIRST_COME", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
		Activity main = AppStart.launch(app);
		main.findViewById(R.id.tv_account_name).performClick();
		Activity login = AppStart.follow(app, main);
		((EditText) login.findViewById(R.id.login_account)).setText(name);
		login.findViewById(R.id.btn_ok).performClick();
		ShadowLooper.idleMainLooper();
		runSync(app);
		return (MainPageActivity) main;
	}

	/** Taps the side menu's sync bar and runs the sync it starts. */
	static void tapSyncBar(MainPageActivity main) throws Exception {
		main.showMenu();
		main.findViewById(R.id.ll_sliding_bottom).performClick();
		runSync(main.getApplication());
	}

	/** Runs the DataSynchronismService starts that the app asked for, each until its worker is done. */
	static void runSync(Application app) throws Exception {
		int runs = 0;
		for (Intent next; (next = nextSyncStart(app)) != null;) {
			DataSynchronismService service = Robolectric.buildService(DataSynchronismService.class, next).create().startCommand(0, ++runs).get();
			waitFor(() -> shadowOf(service).isStoppedBySelf());
		}
		assertTrue("no sync was started", runs > 0);
	}

	/** The next start of DataSynchronismService that the app asked for (other services skipped), or null. */
	static Intent nextSyncStart(Application app) {
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;) {
			if (next.getComponent().getClassName().equals(DataSynchronismService.class.getName())) {
				return next;
			}
		}
		return null;
	}

	/**
	 * Turns this phone into the other phone of the same account: its own database (phone B's first
	 * sign-in was another name's, so the account's rows go to the database named after it, as for a
	 * second database user), its own pull cursors and its own picture folder.
	 */
	static void switchPhone(Application app) {
		SharedPreferences common = app.getSharedPreferences("common", Context.MODE_PRIVATE);
		String other = phone.equals("A") ? "B" : "A";
		Map<String, String> mine = new HashMap<>();
		SharedPreferences.Editor edit = common.edit();
		for (String table : TABLES) {
			mine.put(table, common.getString("cursor_" + table, null));
			edit.putString("cursor_" + table, cursors.getOrDefault(other, new HashMap<>()).get(table));
		}
		edit.commit();
		cursors.put(phone, mine);
		String first = Util.displayFirstLogin(app);
		String uid = first.substring(0, first.indexOf('#'));
		Util.saveFirstLogin(app, uid + "#" + (other.equals("A") ? Util.displayLoginName(app) : "-"));
		File pictures = new File(FileUtil.IMAGE_PATH).getParentFile();
		pictures.renameTo(new File(pictures.getPath() + "." + phone));
		new File(pictures.getPath() + "." + other).renameTo(pictures);
		phone = other;
	}

	/** Runs the main looper until the condition holds (worker threads post their results). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		AppStart.waitFor(condition);
		ShadowLooper.idleMainLooper();
	}
}
