/*
 * Runs the app's self-update flow. startUpdate rejects overlapping runs through the checking flag
 * and runs checkUpdate on an AsyncTask; checkUpdate posts the installed version and channel to the
 * server and parses the reply into the static updateInfo. On a positive result showUpdateDialog
 * offers the update, and accepting opens showDownloadDialog, which starts a DownloadThread. That
 * thread shares progress, savePath, cancelled and progressDialog with this object and posts to
 * handler, which moves the progress bar, calls installApk or reports missing storage. The end of
 * each path clears checking so a later startUpdate can run.
 */
package com.baidu.caimishu.h;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.AppConfig;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UpdateChecker {

	/**
	 * Message codes that DownloadThread sends to handler.
	 */
	static final int MSG_PROGRESS = 1;
	static final int MSG_DONE = 2;
	static final int MSG_NO_SD_CARD = 0xC8;

	Context context;

	/**
	 * Static so DownloadThread reads it through the class; each checkUpdate call replaces it, even
	 * when it then returns false.
	 */
	static AutoUpdateEntity updateInfo;

	Dialog                  progressDialog;
	boolean checking = false;
	boolean cancelled = false;
	
	int progress;
	ProgressBar progressBar;
	String savePath;

	private static UpdateChecker instance = null;

	/**
	 * Creates the single instance lazily under the class lock and points it at the caller's
	 * context on every call, so later dialogs and toasts use the most recent context.
	 */
	public static UpdateChecker getInstance(Context context) {
		synchronized (UpdateChecker.class) {
			if (instance == null) {
				instance = new UpdateChecker(context);
			}
			instance.context = context;
		}
		return instance;
	}

	public static String getVersionName(Context context) {
		String version = "1.0.0.0";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			version = pinfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * 检查软件是否有更新版本
	 * 
	 * @return true 需要更新
	 */
	final boolean checkUpdate() {
		String version = getVersionName(context);
		String channel = getChannel(context);
		String serverUrl = AppConfig.SERVER_IP + "/update/check";
		HttpPost httpPost = new HttpPost(serverUrl);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("channel", channel));
		HttpResponse httpResponse;
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpClient httpClient = new DefaultHttpClient();
			Log.d("DEBUG", "自动更新请求");
			httpResponse = httpClient.execute(httpPost);
			Log.d("DEBUG", "自动更新返回" + httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return false;
			}
			String responseStr = EntityUtils.toString(httpResponse.getEntity());
			Log.d("DEBUG", "自动更新反馈信息返回：" + responseStr);
			JSONObject obj = new JSONObject(responseStr);
			int status = obj.getInt("status");
			if (status != 0) {
				Log.e("err", "stauts != 0");
				return false;
			}
			updateInfo = new AutoUpdateEntity();
			if (obj.has("data")) {
				String dataStr = obj.getString("data");
				JSONObject data = new JSONObject(dataStr);
				int update = data.getInt("update");
				updateInfo.setUpdate(update);
				if (update == 1) {
					if (data.has("url")) {
						String url = data.getString("url");
						updateInfo.setUrl(url);
					}
					if (data.has("detail")) {
						String detail = data.getString("detail");
						updateInfo.setDetail(detail);
					}
					if (data.has("version")) {
						String ver = data.getString("version");
						updateInfo.setVersion(ver);
					}
					// forceUpdate is left at 0 when the reply omits it, which the dialogs treat as
					// optional.
					if (data.has("forceUpdate")) {
						int force = data.getInt("forceUpdate");
						updateInfo.setForceUpdate(force);
					}
					return true;
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the channel from the manifest meta-data; the "1000a" default survives only when the
	 * application info cannot be loaded.
	 */
	private String getChannel(Context ctx) {
		String key = "BaiduMobAd_CHANNEL";
		String channel = "1000a";
		ApplicationInfo info = null;
		try {
			info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if (info != null) {
			channel = info.metaData.getString(key);
		}
		return channel;
	}

	/**
	 * 弹出更新对话框
	 */
	final void showUpdateDialog() {
		Log.d("DEBUG", "显示更新对话框");
		try {
			Builder builder = null;
			if (updateInfo.getForceUpdate() == 1) {
				builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.soft_update_force_info);
				builder.setCancelable(false);
				String detail = updateInfo.getDetail();
				if (detail != null && detail.length() > 0) {
					builder.setMessage(detail);
				} else if (updateInfo.getForceUpdate() == 1) {
					builder.setMessage(R.string.soft_update_force_info);
				} else {
					builder.setMessage(R.string.soft_update_info);
				}
			} else {
				builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.soft_update_info);
				builder.setCancelable(false);
				String detail = updateInfo.getDetail();
				if (detail != null && detail.length() > 0) {
					builder.setMessage(detail);
				} else if (updateInfo.getForceUpdate() == 1) {
					builder.setMessage(R.string.soft_update_force_info);
				} else {
					builder.setMessage(R.string.soft_update_info);
				}
			}
			// 更新
			builder.setPositiveButton(R.string.soft_update_updatebtn, new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Log.d("DEBUG", "自动更新显示下载对话框");
					dialog.dismiss();
					// Resets the flag so a cancel from an earlier download does not end the new
					// download loop after its first chunk.
					cancelled = false;
					showDownloadDialog();
				}
			});
			// 稍后更新
			if (updateInfo.getForceUpdate() == 0) {
				builder.setNegativeButton(R.string.soft_update_later, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("DEBUG", "选择稍候更新");
						dialog.dismiss();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						String day = sdf.format(new Date());
						Util.saveUpdateLaterDate(context, day);
						checking = false;
					}
				});
			}
			builder.create().show();
		} catch (Exception e) {
			Log.d("DEBUG", "显示更新对话框异常");
			checking = false;
		}
	}

	/**
	 * 弹出下载对话框
	 */
	final void showDownloadDialog() {
		Log.d("DEBUG", "显示下载对话框");
		try {
			Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.soft_updating);
			View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
			progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
			builder.setView(v);
			// 后台更新
			if (updateInfo.getForceUpdate() == 1) {
				builder.setNegativeButton("后台更新", new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("DEBUG", "自动更新取消下载");
					}
				});
			}
			// 取消更新
			else {
				builder.setNegativeButton(R.string.soft_update_cancel, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("DEBUG", "自动更新取消下载");
						dialog.dismiss();
						// DownloadThread checks this flag after writing each chunk and stops
						// there.
						cancelled = true;
						checking = false;
					}
				});
			}
			progressDialog = builder.create();
			progressDialog.show();
			startDownloadThread();
		} catch (Exception e) {
			Log.d("DEBUG", "显示下载更新对话框异常");
			checking = false;
		}
	}

	/**
	 * 开启更新包下载的线程
	 */
	private void startDownloadThread() {
		Log.d("DEBUG", "自动更新启动新线程下载软件");
		new DownloadThread(this).start();
	}

	/**
	 * Created with the no-argument constructor, so it handles messages on the looper of the thread
	 * that built the checker, where the progress bar and toasts are touched.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS:
				progressBar.setProgress(progress);
				break;
			case MSG_DONE:
				installApk();
				checking = false;
				break;
			case MSG_NO_SD_CARD:
				Toast.makeText(context, "未检测到sd卡，无法完成更新", Toast.LENGTH_LONG).show();
				checking = false;
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 安装软件
	 */
	final void installApk() {
		// Rebuilds the same path DownloadThread wrote to, so a null URL leaves nothing to install.
		String url = updateInfo.getUrl();
		if (url == null) {
			return;
		}
		// 获取文件名
		String apkName = url.substring(url.lastIndexOf('/') + 1);
		// 保存的文件
		File apkFile = new File(savePath, apkName);
		// 如果apk存在，安装
		if (apkFile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			// After launching the installer, stores "-1" in place of a later-update date.
			Util.saveUpdateLaterDate(context, "-1");
		}
	}
	
	/**
	 * 判断是否有版本更新，如果有弹出更新提示
	 */
	public void startUpdate(final boolean showFailInfo) {
		if (this.checking == true) {
			Log.d("DEBUG", "自动更新已经在运行中，返回");
			if(showFailInfo) {
				Toast.makeText(context, R.string.soft_update_doing, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		this.checking = true;
		Log.d("DEBUG", "开始自动更新" + showFailInfo);

		AsyncTask<String, Void, Boolean> asyncTask = new AsyncTask<String, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(String... params) {
				return checkUpdate();
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					showUpdateDialog();
				} else {
					if (showFailInfo) {
						Log.d("DEBUG", "不需要更新");
						Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_LONG).show();
						checking = false;
					} else {
						checking = false;
					}
				}
			}
		};
		asyncTask.execute("");
	}
}
