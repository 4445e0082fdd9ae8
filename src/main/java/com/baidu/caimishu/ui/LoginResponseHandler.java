/*
 * Login response callback: the two error overloads only log and leave loginstatus as it was. The
 * String overload parses the JSON reply, stores user name, user id and the device id in the
 * "common" preferences, and marks "loginstatus" as "success" in "login_status". Any exception on
 * the way, such as unparsable JSON, writes "error" instead.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.baidu.api.b_2;
import com.baidu.api.g;
import com.baidu.caimishu.util.Log;

import java.io.IOException;

import org.json.JSONObject;

public class LoginResponseHandler implements b_2 {
	Activity activity;

	public LoginResponseHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(g error) {
		Log.d("test", Log.getStackTraceString(error));
		
	}

	@Override
	public void a(IOException error) {
		Log.d("test", Log.getStackTraceString(error));
		
	}

	@Override
	public void a(String response) {

		try {
			
			JSONObject json = new JSONObject(response);
			// optString with a null fallback gives null for a missing key, and putString with null
			// removes that key rather than storing a value.
			String userName = json.optString("uname", null);
			String userId = json.optString("uid", null);
			String deviceId = ((TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			SharedPreferences speUserInfo=activity.getSharedPreferences("common", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = speUserInfo.edit();
			editor.putString("username", userName);
			editor.putString("uid", userId);
			editor.putString("device_id", deviceId);
			editor.commit();
			// Status is committed after the user info, so a reader that sees success finds the
			// info already written.
			SharedPreferences loginStatuSpe=activity.getSharedPreferences("login_status", Activity.MODE_PRIVATE);
			SharedPreferences.Editor statusEditor=loginStatuSpe.edit();
			statusEditor.putString("loginstatus", "success");
			statusEditor.commit();
		} catch (Exception e) {
			Log.d("test", Log.getStackTraceString(e));
			SharedPreferences speLoginStatu=activity.getSharedPreferences("login_status", Activity.MODE_PRIVATE);
			SharedPreferences.Editor loginstatus=speLoginStatu.edit();
			loginstatus.putString("loginstatus", "error");
			loginstatus.commit();
		}

	}
}
