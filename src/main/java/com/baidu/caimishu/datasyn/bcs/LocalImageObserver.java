/*
 * Updates Resource rows when files in the watched image directory change. A modified file gets
 * extend_1 stamped with the current time unless both copies exist with matching MD5s; the mark
 * comparison in ImageSynchronizer then treats the file as changed locally. A deleted file has
 * extend_1 and local_uri cleared. Creation events are only logged.
 */
package com.baidu.caimishu.datasyn.bcs;

import android.os.FileObserver;
import android.util.Log;

import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.util.FileUtil;
import org.firebug.util.DateUtil;

import java.util.Date;

public class LocalImageObserver extends FileObserver {

    public LocalImageObserver(String path) {
        super(path);
    }

    @Override
    public void onEvent(int event, String path) {
        // The switch matches the event value exactly, so an event that carries extra flag bits
        // falls through to default.
        switch (event) {
            case FileObserver.MODIFY:
                // path is relative to the watched directory, so IMAGE_PATH is prepended to match
                // the stored local_uri. This matches only when the observer watches that same
                // directory.
                Resource resourceCreate = ResourceDBUtil.getInstance().findByLocalUri(FileUtil.IMAGE_PATH + path);
                if (resourceCreate != null) {
                    ImageSynchronizer.checkLocalFile(resourceCreate);
                    ImageSynchronizer.checkServerFile(resourceCreate);
                    if (resourceCreate.isLocal_exist()
                            && resourceCreate.isServer_exist()
                            && ImageSynchronizer.suffixEquals(resourceCreate.getLocal_md5(), resourceCreate.getServer_md5())) {
                        // local file matches the server copy, nothing to mark.
                    } else {
                        resourceCreate.setExtend_1(DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        ResourceDBUtil.getInstance().updateById(resourceCreate, resourceCreate.getId());
                    }
                }
                break;
            case FileObserver.CREATE:
                Log.d("Create", "path:" + path);
                break;
            case FileObserver.DELETE:
                Resource resourceDelete = ResourceDBUtil.getInstance().findByLocalUri(FileUtil.IMAGE_PATH + path);
                if (resourceDelete != null) {
                    resourceDelete.setExtend_1(null);
                    resourceDelete.setLocal_uri(null);
                    ResourceDBUtil.getInstance().updateById(resourceDelete, resourceDelete.getId());
                }
                break;
            default:
                break;
        }
    }
}
