/*
 * Shows the privacy policy layout, setting_privacy, with no other logic.
 */
package com.baidu.caimishu.ui;

import android.os.Bundle;

import com.baidu.caimishu.R;

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_privacy);
	}
}
