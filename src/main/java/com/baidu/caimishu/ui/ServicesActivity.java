/*
 * Shows the terms of service layout, setting_service, with no other logic.
 */
package com.baidu.caimishu.ui;

import android.os.Bundle;

import com.baidu.caimishu.R;

/**
 * 服务条款
 */
public class ServicesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_service);
	}
}
