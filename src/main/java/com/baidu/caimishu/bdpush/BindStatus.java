/*
 * Stores the bound state as the string "ok" or "not" under the key bind_flag in the default shared
 * preferences. isBound reads it back case-insensitively, so a missing key counts as not bound.
 */
package com.baidu.caimishu.bdpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BindStatus {
	public static void setBindFlag(Context context, boolean isBind) {
		String flag = "ok";
		if (!isBind) {
			flag = "not";
		}
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("bind_flag", flag);
		// commit writes synchronously, so a following isBound call sees the new value.
		editor.commit();
	}

	public static boolean isBound(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		String bdFlag = p.getString("bind_flag", "");
		return "ok".equalsIgnoreCase(bdFlag);
	}

}
