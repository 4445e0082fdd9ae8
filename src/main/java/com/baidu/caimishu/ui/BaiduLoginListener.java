package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.api.a_2;
import com.baidu.api.d;
import com.baidu.api.f;
import com.baidu.api.g;
import com.baidu.caimishu.util.Log;

/**
 * Login callback for loginWithBaidu. Every failure path writes "error" to the login_status prefs
 * that isLoginStatusValid reads.
 */
final class BaiduLoginListener implements d {
    final Activity activity;

    BaiduLoginListener(Activity activity) {
        this.activity = activity;
    }

    public void a(Bundle values) {
        CaimishuApplication.baidu.a(activity);
        String token = CaimishuApplication.baidu.c().d();
        // Mode 0 is MODE_PRIVATE, matching the "common" prefs read elsewhere. The token is saved
        // before the user lookup, so it persists even if that request throws.
        SharedPreferences.Editor edit3 = activity.getSharedPreferences("common", 0).edit();
        edit3.putString("accesstoken", token);
        edit3.commit();
        // Request failures are only logged.
        try {
            new a_2(CaimishuApplication.baidu).a("https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser", null, "GET", new LoginResponseHandler(activity));
        } catch (Exception e) {
            Log.d("test", Log.getStackTraceString(e));
        }
    }

    public void a() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, "登录被取消", 1).show();
        SharedPreferences.Editor edit = activity.getSharedPreferences("login_status", 0).edit();
        edit.putString("loginstatus", "error");
        edit.commit();
    }

    public void a(g error) {
        Log.d("test", Log.getStackTraceString(error));
        Toast.makeText(activity, "应用未授权，请重新登录", 1).show();
        SharedPreferences.Editor edit = activity.getSharedPreferences("login_status", 0).edit();
        edit.putString("loginstatus", "error");
        edit.commit();
    }

    public void a(f error) {
        Log.d("test", Log.getStackTraceString(error));
        Toast.makeText(activity, "网络连接不可用，请检查网络连接后再试", 1).show();
        SharedPreferences.Editor edit = activity.getSharedPreferences("login_status", 0).edit();
        edit.putString("loginstatus", "error");
        edit.commit();
    }
}
