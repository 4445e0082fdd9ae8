/*
 * Handles the outcomes of a Baidu login through its four callbacks. a(Bundle) stores the access
 * token in the "common" prefs, then requests the passport getLoggedInUser endpoint and hands the
 * reply to LoginResponseHandler. The other three callbacks show a toast and write "error" under
 * loginstatus in the "login_status" prefs. The token and the status therefore live in two separate
 * prefs files.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.Context;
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
    /**
     * Serves as the Context for toasts and prefs, and is passed on to LoginResponseHandler.
     */
    final Activity activity;

    BaiduLoginListener(Activity activity) {
        this.activity = activity;
    }

    public void a(Bundle values) {
        CaimishuApplication.baidu.a(activity);
        String token = CaimishuApplication.baidu.c().d();
        // The token is saved before the user lookup, so it persists even if that request throws.
        SharedPreferences.Editor edit = activity.getSharedPreferences("common", Context.MODE_PRIVATE).edit();
        edit.putString("accesstoken", token);
        // commit writes synchronously, so the token is on disk before the request below starts.
        edit.commit();
        // Request failures are only logged.
        try {
            new a_2(CaimishuApplication.baidu).a("https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser", null, "GET", new LoginResponseHandler(activity));
        } catch (Exception e) {
            Log.d("test", Log.getStackTraceString(e));
        }
    }

    /**
     * Writes only the status, so a token saved by an earlier login stays in "common".
     */
    public void a() {
        Toast.makeText(activity, "登录被取消", Toast.LENGTH_LONG).show();
        SharedPreferences.Editor edit = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
        // commit rather than apply, so the "error" status is stored once this returns.
        edit.putString("loginstatus", "error");
        edit.commit();
    }

    public void a(g error) {
        Log.d("test", Log.getStackTraceString(error));
        Toast.makeText(activity, "应用未授权，请重新登录", Toast.LENGTH_LONG).show();
        SharedPreferences.Editor edit = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
        edit.putString("loginstatus", "error");
        edit.commit();
    }

    public void a(f error) {
        Log.d("test", Log.getStackTraceString(error));
        Toast.makeText(activity, "网络连接不可用，请检查网络连接后再试", Toast.LENGTH_LONG).show();
        SharedPreferences.Editor edit = activity.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit();
        edit.putString("loginstatus", "error");
        edit.commit();
    }
}
