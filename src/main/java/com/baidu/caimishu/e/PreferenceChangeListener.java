/*
 * Holds one preference key given at construction and registers as a preference-change listener
 * whose callback performs no action.
 */
package com.baidu.caimishu.e;

import android.content.SharedPreferences;

public class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private String prefKey;

    public PreferenceChangeListener (String prefKey) {
        this.prefKey = prefKey;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}
