/*
 * Process-wide singleton registry of activities. Screens register with addActivity and unregister
 * with removeActivity, and exit finishes every registered one and empties the list. All methods
 * lock on the singleton, so calls from different threads don't interleave.
 */
package com.baidu.caimishu.util;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 记录打开的Activity, exit()时全部关闭(不结束进程).
 */
public class ExitApplication {

	private static ExitApplication instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	private ExitApplication() {
	}

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// A repeated add is ignored, so each activity is listed at most once.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public synchronized void exit() {
		// Iterating a copy made before clearing means changes to activities during the loop cannot
		// disturb it; activities already finishing are skipped.
		List<Activity> list = new ArrayList<Activity>(activities);
		activities.clear();
		for (Activity activity : list) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
