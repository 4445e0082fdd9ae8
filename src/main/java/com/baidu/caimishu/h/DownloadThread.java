/*
 * Downloads the update package named by UpdateChecker.updateInfo into a download folder on
 * external storage, reporting back through the checker's handler. It writes the checker's shared
 * savePath and progress fields and reads its cancelled flag, so updateInfo must be filled and the
 * progress dialog shown before start. Each chunk read posts MSG_PROGRESS, end of stream posts
 * MSG_DONE, which leads to installation, and unmounted storage posts MSG_NO_SD_CARD.
 */
package com.baidu.caimishu.h;

import android.os.Environment;

import com.baidu.caimishu.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载软件的线程
 * 
 */
class DownloadThread extends Thread {

	final UpdateChecker updater;

	DownloadThread(UpdateChecker updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String sDStateDirectory = Environment.getExternalStorageDirectory() + "/";
				// installApk rebuilds the file path from this same folder, so both must agree.
				updater.savePath = sDStateDirectory + "download";
				String url = UpdateChecker.updateInfo.getUrl();
				if(null == url) {
					Log.d("DEBUG", "自动更新下载URL为空");
					updater.checking = false;
					return;
				}
				URL u1 = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) u1.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				File file = new File(updater.savePath);
				if (!file.exists()) {
					file.mkdir();
				}
				// A URL ending in "/app.apk" saves as "app.apk", the same name installApk looks
				// for.
				String apkFile = url.substring(url.lastIndexOf('/') + 1);
				File ApkFile = new File(updater.savePath, apkFile);
				FileOutputStream fos = new FileOutputStream(ApkFile);
				int count = 0;
				int onceSize = 1024;
				byte buf[] = new byte[onceSize];
				do {
					int numRead = is.read(buf);
					count += numRead;
					// Percentage from bytes so far over the reported length, e.g. 512000 of
					// 1024000 bytes gives 50.
					updater.progress = (int) (((float) count / length) * 100);

					// progress message
					updater.handler.sendEmptyMessage(UpdateChecker.MSG_PROGRESS);
					// End of stream is detected only after the progress message for that read has
					// been posted.
					if (numRead <= 0) {
						// download finished message
						updater.handler.sendEmptyMessage(UpdateChecker.MSG_DONE);
						break;
					}
					fos.write(buf, 0, numRead);
				} while (!updater.cancelled); // 点击取消就停止下载.
				// A cancelled download clears checking here; a finished one is cleared by the
				// handler after installation.
				if(updater.cancelled) {
					updater.checking = false;
				}
				fos.close();
				is.close();
      } else {
				updater.handler.sendEmptyMessage(UpdateChecker.MSG_NO_SD_CARD);
    }
		} catch (MalformedURLException e) {
			updater.checking = false;
			e.printStackTrace();
		} catch (IOException e) {
			updater.checking = false;
			e.printStackTrace();
		}
		// Reached after completion, cancellation, missing storage or an I/O error, but not after
		// the null-URL return above.
		updater.progressDialog.dismiss();
	}
}
