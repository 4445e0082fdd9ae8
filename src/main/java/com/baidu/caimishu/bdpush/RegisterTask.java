/*
 * Runs device registration on an AsyncTask background thread by posting a URL-encoded form to
 * RegistConfig.REGIST_URL. doInBackground hands its parameters straight to registerDevice, which
 * waits for the HTTP reply and parses it as JSON.
 */
package com.baidu.caimishu.bdpush;

import android.os.AsyncTask;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.Multimap;
import com.koushikdutta.async.http.body.UrlEncodedFormBody;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask<String, Integer, String> {

	protected String registerDevice(String... param) {
		AsyncHttpPost post = new AsyncHttpPost(RegistConfig.REGIST_URL);
		Multimap mmp = new Multimap();
		// Needs at least two parameters, in the order BP_UID value then version; with fewer, the
		// index lookup throws ArrayIndexOutOfBoundsException before the try block can catch it.
		mmp.add(PushKeys.BP_UID, param[0]);
	    mmp.add("version",param[1]);
		
		post.setBody(new UrlEncodedFormBody(mmp));
		try {
			// get() blocks until the response arrives, which suits doInBackground because it runs
			// off the main thread.
			String result = AsyncHttpClient.getDefaultInstance().executeString(post, null).get();
			JSONObject json = new JSONObject(result);
			if (json != null) {
				int successCode = BindResultCode.SUCCESS.getCode();
				int status = json.optInt("status", -1);
			}
			
			
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected String doInBackground(String... param) {
		return  registerDevice(param);
	}

}
