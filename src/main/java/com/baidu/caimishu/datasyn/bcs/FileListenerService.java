/*
 * Android service that watches the image directory for as long as it exists: it starts a
 * LocalImageObserver on that directory when created and stops it when destroyed. Binding is not
 * supported.
 */
package com.baidu.caimishu.datasyn.bcs;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.caimishu.util.FileUtil;

public class FileListenerService extends Service {

    private LocalImageObserver observer;
    PendingIntent pendingIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only files directly inside FileUtil.IMAGE_PATH raise events; FileObserver does not watch
        // subdirectories.
        observer = new LocalImageObserver(FileUtil.IMAGE_PATH);
        observer.startWatching();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        observer.stopWatching();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
}
