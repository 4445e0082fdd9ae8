package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.Util;

/**
 * 登录界面. The result goes to the "login_status" prefs ("success" or "error"), which the splash,
 * the welcome screen and the side menu listen to; on success the account goes to "common".
 */
public class LoginActivity extends Activity {

	EditText accountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		accountEdit = (EditText) findViewById(R.id.login_account);
		Button loginButton = (Button) findViewById(R.id.btn_ok);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(accountEdit.getText().toString().trim());
			}
		});
	}

	void login(String username) {
		if (username.length() == 0) {
			Toast.makeText(this, "用户名不能为空，登录失败", Toast.LENGTH_SHORT).show();
			saveLoginStatus(CaimishuApplication.LOGIN_STATUS_ERROR);
			finish();
			return;
		}
		String uid = String.valueOf(username.hashCode() & 0x7fffffffL);
		// The database name (getCurrentUserName) comes from these two, so they are written before
		// "username" reaches the listeners. The first account to log in keeps the "common" data.
		if (!Util.displayFirstLogin(this).contains("#")) {
			Util.saveFirstLogin(this, uid + "#" + username);
		}
		Util.saveLoginName(this, username);

		SharedPreferences.Editor editor = getSharedPreferences("common", MODE_PRIVATE).edit();
		editor.putString("username", username);
		editor.putString("uid", uid);
		// The same value isLoginStatusValid compares against.
		editor.putString("device_id", CaimishuApplication.getDeviceId(this));
		editor.commit();
		Util.saveisrestart(this, "false");
		saveLoginStatus(CaimishuApplication.LOGIN_STATUS_SUCCESS);
		finish();
	}

	void saveLoginStatus(String status) {
		SharedPreferences.Editor edit = getSharedPreferences(
				CaimishuApplication.LOGIN_STATUS_PREF_NAME, MODE_PRIVATE).edit();
		edit.putString(CaimishuApplication.KEY_LOGIN_STATUS, status);
		edit.commit();
	}

	@Override
	public void onBackPressed() {
		// 取消登录
		saveLoginStatus(CaimishuApplication.LOGIN_STATUS_ERROR);
		super.onBackPressed();
	}
}
