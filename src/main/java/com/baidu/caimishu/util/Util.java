/*
 * Static fields carry state between screens for the life of the process. The methods read and
 * write string values in three private SharedPreferences files through the get and put helpers.
 * Display methods read and save methods write the same key, and settings saved from an int are
 * stored as decimal text, so readers compare strings such as "1" or "0". Nothing here resets the
 * static fields; they hold their last value until other code overwrites them.
 */
package com.baidu.caimishu.util;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.ui.model.ContactBundle;

/**
 * 全局的标志、页面间传递的对象, 以及保存在SharedPreferences中的设置和提示标记.
 */
public class Util {

	/** 设置页的开关、同步频率、重新登录标记 */
	private static final String PREF_SETTING = "util_setting";
	/** 首次使用提示、更新提醒日期、登录名等标记 */
	private static final String PREF_FLAG = "util_flag";
	/** 通讯录快照 */
	private static final String PREF_CONTACT = "util_contact";

	// ---- 页面间传递用的键和请求码 ----
	public static final String REQUEST = "request";
	/**
	 * Intent extra keys shared by the screens that pass contacts and task times.
	 */
	public static final String CONTACT_ID = "contact_id";
	public static final String TASK_TIME = "task_time";
	/**
	 * Request codes 1 to 4 are distinct, so a result handler can tell which screen it launched.
	 */
	public static final int ACTIVITY_START_FLAG_EDITTASK = 1;
	public static final int ACTIVITY_START_FLAG_EDITTASKTOHISTORY = 2;
	public static final int ACTIVITY_START_FLAG_SETTASKTIME = 3;
	public static final int ACTIVITY_START_FLAG_EDITTASKTIP = 4;

	// ---- 全局状态 ----
	/** 回退标记: ""为普通打开, 非空为选择模式("COMMON"时只显示TagContact的沟通记录) */
	public static String BACKTAG = "";
	/** 选择模式下选中的客户 */
	public static Contact TagContact;
	/** 选择模式下选中的沟通记录 */
	public static CommunicateRecordDataFBO TagCommunicateRecordDataFBO;
	/** 保存标记: ""、"NOTESAVE"、"TASKSAVE"、"DELETESAVE", 客户详情据此刷新 */
	public static String TAGISSAVE = "";
	/** 屏幕宽度(像素), 由主界面设置 */
	public static int WIDTH;
	/** 同步进度(百分比) */
	public static int counter;
	/** 为true时同步完成不提示 */
	public static boolean ISSTOP;
	/** 网络状态, 连上wifi时为"CONNECTED" */
	public static String WIFITAG = "";
	/** 看完引导页后为"FIRST", 客户列表据此显示一次使用提示 */
	public static String strPrompt = "";
	/** 编辑后的客户, 客户详情页据此刷新 */
	public static Contact contact;
	/** 新选的头像路径, ""为没有 */
	public static String urlhead = "";
	/** 通讯录变更提示正在显示 */
	public static boolean isContactPromptShowing;
	/** 合并联系人已执行 */
	public static boolean isMerger;
	/** 短信弹窗已被处理 */
	public static boolean issmsed;
	/** 短信通知的计数 */
	public static int smscounter;
	/** 待显示的收到短信 */
	public static List<ContactBundle> listdto = new ArrayList<ContactBundle>();

	/**
	 * 同步接口隐藏令牌用的DES密钥(至少8字节).
	 */
	public static String getDesKey() {
		// Returns the same constant on every call; its 8 ASCII characters give the 8 bytes DES
		// requires.
		return "cms2DesK";
	}

	/**
	 * Opens the named preferences file in private mode and returns def when the key was never
	 * written.
	 */
	private static String get(Context context, String pref, String key, String def) {
		return context.getSharedPreferences(pref, Context.MODE_PRIVATE).getString(key, def);
	}

	/**
	 * Writes one key per call; each call opens its own editor.
	 */
	private static void put(Context context, String pref, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(pref,
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks until saved, so a get right after it in any
		// component sees the new value.
		editor.commit();
	}

	// ---- 设置 ----

	/** 注销后为"true", 下次启动时要求登录 */
	public static String displayisrestart(Context context) {
		// Stored as text, so callers compare against "true"; a value never saved reads as "false".
		return get(context, PREF_SETTING, "isrestart", "false");
	}

	public static void saveisrestart(Context context, String value) {
		put(context, PREF_SETTING, "isrestart", value);
	}

	/** 提醒响铃: "1"开 "0"关 */
	public static String displaySound(Context context) {
		// Defaults to "1", so sound stays on until saveSound stores 0.
		return get(context, PREF_SETTING, "sound", "1");
	}

	public static void saveSound(Context context, int value) {
		// Any int is saved as its decimal text, for example 0 becomes "0"; values other than 0 and
		// 1 are stored as given.
		put(context, PREF_SETTING, "sound", String.valueOf(value));
	}

	/** 提醒振动: "1"开 "0"关 */
	public static String displayVibrate(Context context) {
		// Defaults to "1", so vibration is on until turned off.
		return get(context, PREF_SETTING, "vibrate", "1");
	}

	public static void saveVibrate(Context context, int value) {
		put(context, PREF_SETTING, "vibrate", String.valueOf(value));
	}

	/** 仅在wifi下同步: "1"是 "0"否 */
	public static String displayWifiOnly(Context context) {
		// Defaults to "1", so a fresh install syncs only over wifi.
		return get(context, PREF_SETTING, "wifi", "1");
	}

	public static void saveWifiOnly(Context context, int value) {
		put(context, PREF_SETTING, "wifi", String.valueOf(value));
	}

	/** 来电/短信弹屏: "1"开 "0"关 */
	public static String displayPopUpScreen(Context context) {
		// Defaults to "1", so pop-up screens are on by default.
		return get(context, PREF_SETTING, "screen", "1");
	}

	public static void savePopUpScreen(Context context, int value) {
		put(context, PREF_SETTING, "screen", String.valueOf(value));
	}

	/** 同步频率, 如"30分钟"、"2小时"; "0"为未设置 */
	public static String displaySyncInterval(Context context) {
		// The stored text is the chosen label itself, so readers must parse units from it; "0"
		// means no choice yet.
		return get(context, PREF_SETTING, "time", "0");
	}

	/**
	 * The label is saved exactly as passed, with no check against a list of allowed values.
	 */
	public static void saveSyncInterval(Context context, String value) {
		put(context, PREF_SETTING, "time", value);
	}

	// ---- 提示和其他标记 ----

	/** 稍后更新的日期(yyyy-MM-dd), "-1"为没有 */
	public static void saveUpdateLaterDate(Context context, String value) {
		// Lives in the flag file, so it is separate from the settings above.
		put(context, PREF_FLAG, "update", value);
	}

	public static String displayUpdateLaterDate(Context context) {
		return get(context, PREF_FLAG, "update", "-1");
	}

	/** 任务页使用提示: "-1"为还没看过 */
	public static String displayTaskListTip(Context context) {
		// Key "update_task" is distinct from "update", so the tip and the update date don't
		// overwrite each other.
		return get(context, PREF_FLAG, "update_task", "-1");
	}

	public static void saveTaskListTip(Context context, String value) {
		put(context, PREF_FLAG, "update_task", value);
	}

	/** 未完成任务数 */
	public static void saveOpenTaskCount(Context context, int count) {
		// The count is saved as text under key "task", for example 3 becomes "3".
		put(context, PREF_FLAG, "task", String.valueOf(count));
	}

	/** 客户列表右侧使用提示已看过 */
	public static void saveCustListRightTip(Context context, String value) {
		put(context, PREF_FLAG, "update_cust", value);
	}

	/** 客户列表左侧使用提示: "-1"为还没看过 */
	public static String displayCustListLeftTip(Context context) {
		// Key "update_cust1" is separate from the right-side tip's "update_cust", so each tip is
		// tracked on its own.
		return get(context, PREF_FLAG, "update_cust1", "-1");
	}

	public static void saveCustListLeftTip(Context context, String value) {
		put(context, PREF_FLAG, "update_cust1", value);
	}

	/** 首次登录的用户, 格式"x#用户名"; ""为没有 */
	public static String displayFirstLogin(Context context) {
		// Kept apart from the "first_login_new" key behind displayLoginName, so the two values can
		// differ.
		return get(context, PREF_FLAG, "first_login", "");
	}

	public static void saveFirstLogin(Context context, String value) {
		put(context, PREF_FLAG, "first_login", value);
	}

	/** 当前数据库使用的登录名 */
	public static String displayLoginName(Context context) {
		return get(context, PREF_FLAG, "first_login_new", "");
	}

	/**
	 * Written to a different key than saveFirstLogin, so updating one leaves the other as it was.
	 */
	public static void saveLoginName(Context context, String value) {
		put(context, PREF_FLAG, "first_login_new", value);
	}

	// ---- 通讯录快照 ----

	/** 上次检查时的通讯录快照; 没有时为"" */
	public static String displaycontactdata(Context context) {
		// In a file of its own, so loading the snapshot doesn't load the settings or flags files,
		// and the reverse.
		return get(context, PREF_CONTACT, "contactdata", "");
	}

	public static void savecontactdata(Context context, String value) {
		put(context, PREF_CONTACT, "contactdata", value);
	}
}
