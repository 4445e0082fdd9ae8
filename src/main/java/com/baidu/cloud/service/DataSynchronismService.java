/*
 * Android service that runs one sync on a background thread and then stops itself, but only when
 * the "common" preferences hold a non-empty uid. syncAll pushes each table through its sync
 * implementation in a fixed order, relinks rows across tables, then handles images and pushes
 * resources once more. Progress flows through Util.counter and message 1001 to a handler created
 * on the main thread. The sync state in SlidingListFragment is set to 1 on start and to 2 or 3
 * when the thread ends.
 */
package com.baidu.cloud.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.caimishu.datasyn.ContactDataSynServiceImpl;
import com.baidu.caimishu.datasyn.DataRelatedSynServiceImpl;
import com.baidu.caimishu.datasyn.NoteDataSynServiceImpl;
import com.baidu.caimishu.datasyn.RecordDataSynServiceImpl;
import com.baidu.caimishu.datasyn.ResourceDataSynServiceImpl;
import com.baidu.caimishu.datasyn.TaskDataSynServiceImpl;
import com.baidu.caimishu.datasyn.bcs.ImageSynchronizer;
import com.baidu.caimishu.ui.SlidingListFragment;
import com.baidu.caimishu.ui.SyncProgressHandler;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;

/**
 * 数据同步服务: 在工作线程中依次同步联系人、沟通记录、笔记、任务、资源各表, 再修复表间关联,
 * 然后同步图片并推送图片改动的资源记录, 完成后停止自身.
 */
public class DataSynchronismService extends Service {

	private static final String LOG_TAG = "DataSynchronismService";

	// 同步进行中时再次启动服务不会开始新的同步
	private Thread worker;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (worker != null && worker.isAlive()) {
			return START_NOT_STICKY;
		}
		SharedPreferences sp = getSharedPreferences("common", Context.MODE_PRIVATE);
		// 云端账号为百度账号的uid, 设备号写入上传记录的device
		final String cloudAccount = sp.getString("uid", null);
		final String ownerId = sp.getString("device_id", null);
		// An empty uid is treated the same as a missing one.
		if (cloudAccount == null || cloudAccount.equals("")) {
			// 百度账号没有登录, 不同步
			stopSelf();
			return START_NOT_STICKY;
		}
		// 在主线程创建, 进度消息在主线程更新同步标签
		final Handler handler = new SyncProgressHandler();
		SlidingListFragment.setSyncState(this, 1);
		// The progress counter restarts at zero for each sync run; every step below adds to it
		// before sending 1001.
		Util.counter = 0;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				// An exception from any step skips all later steps; the state then becomes 3
				// instead of 2, and the service stops either way.
				boolean success = false;
				try {
					syncAll(cloudAccount, ownerId, handler);
					success = true;
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(LOG_TAG, "sync failed. " + e);
				}
				SlidingListFragment.setSyncState(DataSynchronismService.this, success ? 2 : 3);
				stopSelf();
			}
		});
		worker.start();
		// START_NOT_STICKY means a killed service is not restarted to resume the sync.
		return START_NOT_STICKY;
	}

	private void syncAll(String cloudAccount, String ownerId, Handler handler) throws Exception {
		// 笔记、任务引用联系人和沟通记录, 所以联系人和沟通记录先同步. 每张表使进度增加10
		new ContactDataSynServiceImpl(this, cloudAccount, ownerId).syncWithPull(null, handler);
		new RecordDataSynServiceImpl(this, cloudAccount, ownerId).syncWithPull(null, handler);
		new NoteDataSynServiceImpl(this, cloudAccount, ownerId).syncWithPull(null, handler);
		new TaskDataSynServiceImpl(this, cloudAccount, ownerId).syncWithPull(null, handler);
		new ResourceDataSynServiceImpl(this, cloudAccount, ownerId).syncWithPull(null, handler);

		new DataRelatedSynServiceImpl().relinkAll();
		// Relinking counts for 10, and the two image steps below for 20 and 14.
		Util.counter += 10;
		handler.sendEmptyMessage(1001);

		// 联系人头像和笔记图片
		ImageSynchronizer.syncAll();
		Util.counter += 20;
		handler.sendEmptyMessage(1001);
		new ImageSynchronizer().syncPendingResources();
		Util.counter += 14;
		handler.sendEmptyMessage(1001);
		// 上传图片后资源记录有了服务器上的名字, 再推送一次资源表(进度加6)
		new ResourceDataSynServiceImpl(this, cloudAccount, ownerId).sync(handler);
	}
}
