/*
 * Sends a feedback message off the UI thread as a form POST to the server's /suggestion/add path,
 * and reports the outcome through activity.showMessage. execute must be given the message text
 * first and the suggestFrom value second. A JSON reply with status 0 shows the success string,
 * waits two seconds and finishes the activity. A non-zero status shows the server's statusInfo,
 * and any exception shows the failure string.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 提交反馈意见task
 */
class SubmitFeedbackTask extends AsyncTask<String, Object, String> {

	final FeedbackActivity activity;

	SubmitFeedbackTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		String url = AppConfig.SERVER_IP + "/suggestion/add";
		HttpPost post = new HttpPost(url);
		List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
		try {
			// If UTF-8 encoding fails, suggestMsg is left out and the post goes ahead with
			// suggestFrom alone.
			formParams.add(new BasicNameValuePair("suggestMsg", URLEncoder.encode(params[0], "utf-8")));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		formParams.add(new BasicNameValuePair("suggestFrom", params[1]));
		try {
			UrlEncodedFormEntity requestHttpEntity = new UrlEncodedFormEntity(formParams, HTTP.UTF_8);
			post.setEntity(requestHttpEntity);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String body = EntityUtils.toString(response.getEntity());
				JSONObject jsonObject = new JSONObject(body);
				int status = jsonObject.getInt("status");
				// Returning here skips hiding the soft keyboard at the end. Every other outcome
				// falls through to it, including a non-200 reply, which shows no message.
				if (status != 0) {
					String statusInfo = jsonObject.getString("statusInfo");

					activity.showMessage(statusInfo);
					return null;
				} else {

					activity.showMessage(activity.getResources().getString(R.string.feedback_success));

					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					activity.finish();
				}
			}
		} catch (Exception e) {
			activity.showMessage(activity.getResources().getString(R.string.feedback_fail));
		}

		InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imgr.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
		return null;
	}
}
