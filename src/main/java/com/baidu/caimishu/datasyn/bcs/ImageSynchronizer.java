/*
 * Keeps image resources recorded in the resource database in step with their copies in BCS
 * storage, and updates contact head images to match. syncAll works on contact resources: it first
 * probes each one for a local file and a server object, recording existence and MD5 on the
 * Resource, then uploads, re-uploads or downloads according to those flags. syncPendingResources
 * works on note resources and uses extend_1 and extend_2 as two marks: a download copies extend_2
 * into extend_1 and an upload copies extend_1 into extend_2, so equal marks mean both sides agree.
 * Rows are written back with ResourceDBUtil.updateById.
 */
package com.baidu.caimishu.datasyn.bcs;

import android.util.Log;

import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Resource;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.util.FileUtil;
import com.baidu.caimishu.util.TimeUtil;
import com.baidu.inf.iis.bcs.model.ObjectMetadata;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class ImageSynchronizer {

    private static final String TAG = "ImageSynService";


    /**
     * Acts only on resources whose table is tb_contact. It points the contact found by table_rid
     * at the resource's local_uri and stamps the contact's l_mtime with the given time. The
     * contact is written only when its head image uri differs from local_uri or either one is
     * null.
     */
    private static void syncContactImage(String serverlastModifiedTime, Resource cur) {
        if (cur.getTable_name() != null) {
            if ("tb_contact".equals(cur.getTable_name())) {
                Contact contact = (Contact) ContactDbUtil.getCurrentInstance().findById(
                        cur.getTable_rid());
                if (contact != null) {
                    if (contact.getHead_image_uri() == null || cur.getLocal_uri() == null
                            || !contact.getHead_image_uri().equals(cur.getLocal_uri())) {
                        contact.setHead_image_uri(cur.getLocal_uri());
                        contact.setL_mtime(serverlastModifiedTime);
                        ContactDbUtil.getCurrentInstance().updateById(contact, contact.getId());
                    }
                }
            }
        }
    }

    /**
     * Downloads the server object into a new file under path. The file is kept only if
     * suffixEquals matches the MD5 returned with the download against the MD5 of the written file.
     * On success it sets local_uri and copies extend_2 into extend_1, but it does not save the
     * Resource, so callers must call updateById. On a mismatch it deletes the file and returns
     * false.
     */
    private static boolean downloadToLocal(Resource res, String path) throws IOException {
        File imageDic = new File(path);
        if (!imageDic.exists()) {
            imageDic.mkdirs();
        }
        // The name is the current time in milliseconds plus the server url's extension, e.g. path
        // "/img/" and server url "a_b.png" give "/img/<millis>.png". A server url without a dot
        // makes lastIndexOf return -1, and substring then throws.
        String localUrl = path
                + System.currentTimeMillis()
                + res.getServer_url().substring(res.getServer_url().lastIndexOf("."));
        File localFile = new File(localUrl);
        if (!localFile.exists()) {
            localFile.createNewFile();
        }
        ObjectMetadata om = BcsStorageClient.downloadObject(""
                + res.getServer_url(), localFile);
        boolean success = false;
        if (suffixEquals(om.getContentMD5(),
                FileUtil.getFileMD5(localFile))) {
            // download success, save the local url.
            res.setLocal_uri(localUrl);
            res.setExtend_1(res.getExtend_2());
            success = true;
        } else {
            // download failed, delete downloaded file.
            localFile.delete();
        }
        return success;
    }

    /**
     * Checks that the shorter string equals the tail of the longer one. Example: "xyz9f3" and
     * "9f3" have lengths 6 and 3, so min is "9f3" and the tail str1.substring(3) is "9f3", giving
     * true. Equal lengths reduce to str1.equals(str2). Neither argument may be null.
     */
    public static boolean suffixEquals(String str1, String str2) {
        int length1 = str1.length(), length2 = str2.length();
        String min = str1;
        if (length1 > length2) {
            min = str2;
        }
        String suffixMax = (length1 > length2) ? str1.substring(length1 - length2) : ((length2 > length1) ? str2
                .substring(length2 - length1) : str2);
        return min.equals(suffixMax);
    }

    /**
     * The two loops must run in this order, because the second decides only from the local_exist
     * and server_exist flags the first one set. An exception while probing one side marks that
     * side absent, so a server error leads to a fresh upload of an existing local file.
     */
    public static void syncAll() {
        List<Resource> resList = ResourceDBUtil.getCurrentInstance().findContacts();
        if (resList == null || resList.isEmpty()) {
            Log.d(TAG, "no resource need to be syn.");
            return;
        }
        for (Resource e : resList) {
            try {
                checkLocalFile(e);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, "do local failed.res:=" + e.getId() + "" + ex.getMessage());
                e.setLocal_exist(false);
            }
            try {
                checkServerFile(e);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e(TAG, "do server failed.res:=" + e.getId() + "" + ex.getMessage());
                e.setServer_exist(false);
            }
        }
        // Local only uploads; both present uploads only when the MD5s differ; server only
        // downloads into IMAGE_PATH, then saves the row and refreshes the contact; neither present
        // does nothing. An exception skips just that resource.
        for (Resource res : resList) {
            boolean needUpdateLocalTime = false;
            try {
                if (res.isLocal_exist() && !res.isServer_exist()) {
                    uploadResource(res);
                    needUpdateLocalTime = true;
                } else if (res.isLocal_exist() && res.isServer_exist()) {
                    needUpdateLocalTime = uploadIfChanged(res);
                } else if (res.isServer_exist() && !res.isLocal_exist()) {
                    if (downloadToLocal(res, FileUtil.IMAGE_PATH)) {
                        ResourceDBUtil.getCurrentInstance().updateById(res, res.getId());
                        syncContactImage(TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"), res);
                    }
                }
                // After an upload, l_mtime is stamped and the row saved before the linked contact
                // is refreshed. The download branch saves the row directly and leaves l_mtime
                // alone.
                if (needUpdateLocalTime) {
                    new ImageSynchronizer().updateModifiedTime(res);
                    syncContactImage(TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"), res);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, "syn res failed. id:=" + res.getId() + "" + ex.getMessage());
            }
        }
    }

    /**
     * When local_uri names an existing file, sets local_exist, local_md5 and local_file; when it
     * names a missing file, clears local_exist. A null or empty local_uri leaves all three
     * untouched.
     */
    public static void checkLocalFile(Resource e) {
        // check file on local.
        String localUrl = e.getLocal_uri();
        if (localUrl != null && !"".equals(localUrl)) {// is pic exist on
            // phone?
            File file = new File(localUrl);
            if (file != null && file.exists() == true) {
                e.setLocal_exist(true);
                e.setLocal_md5(FileUtil.getFileMD5(file));
                e.setLocal_file(file);
            } else {
                e.setLocal_exist(false);
            }
        }
    }

    /**
     * The object counts as present only when BCS returns metadata that carries an MD5, which is
     * stored in server_md5. A null or empty server_url leaves server_exist untouched.
     */
    public static void checkServerFile(Resource e) {
        // check file on server
        String url = e.getServer_url();
        if (url != null && !"".equals(url)) {// is serverUrl exist?
            ObjectMetadata objectMetadata = BcsStorageClient.getObjectMetadata("" + url);
            if (objectMetadata != null && objectMetadata.getContentMD5() != null) {
                e.setServer_exist(true);
                e.setServer_md5(objectMetadata.getContentMD5());
            } else {
                e.setServer_exist(false);
            }
        }
    }

    private static void uploadResource(Resource res) {
        uploadToServer(res);
    }

    /**
     * Uploads local_file and returns the metadata from the upload, which may be null.
     * checkLocalFile must run first so that local_file and local_md5 are set.
     */
    private static ObjectMetadata uploadToServer(Resource res) {
        ObjectMetadata om;
        String remoteUrl = res.getServer_url();
        // A resource with no server url gets the name <current user name>_<local file name>. For
        // example, user "u" and file "p.jpg" give "u_p.jpg", which is uploaded under "/u_p.jpg".
        if (null == remoteUrl || remoteUrl.trim().equals("")) {
            remoteUrl = CaimishuApplication.getCurrentUserName() + "_"
                    + res.getLocal_file().getName();
        }
        om = BcsStorageClient.uploadObject("/" + remoteUrl,
                res.getLocal_file());
        // server_url and the extend_2 mark change only when the MD5 returned by the upload matches
        // the local one. Nothing is saved here in either case.
        if (om != null && suffixEquals(om.getContentMD5(), res.getLocal_md5())) {
            res.setServer_url(remoteUrl);
            res.setExtend_2(res.getExtend_1());
        }

        return om;
    }

    /**
     * Returns true exactly when the MD5s differ and an upload was made. The caller then stamps and
     * saves the resource.
     */
    private static boolean uploadIfChanged(Resource res) {
        boolean needUpdateLocalTime = false;
        // upload when the local and server md5 differ.
        if (!suffixEquals(res.getServer_md5(), res.getLocal_md5())) {
            uploadToServer(res);
            needUpdateLocalTime = true;
        }

        return needUpdateLocalTime;
    }

    /**
     * Three passes over note resources, each loading its own list. The first pass downloads the
     * resources returned by findUnlinkedNotes("extend_1") into NOTE_IMG_PATH when the server
     * object exists. It saves each such row even when the download was rejected, and an
     * IOException skips only that resource.
     */
    public void syncPendingResources() {
        // 扫描没下到本地的资源，服务端存在时下载
        List<Resource> unlinkedNotes = ResourceDBUtil.getCurrentInstance()
                .findUnlinkedNotes("extend_1");
        for (Resource resource : unlinkedNotes) {
            try {
                checkServerFile(resource);
                if (resource.isServer_exist()) {
                    downloadToLocal(resource, FileUtil.NOTE_IMG_PATH);
                    ResourceDBUtil.getCurrentInstance().updateById(resource, resource.getId());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 扫描没上传到服务端的资源，本地存在时上传
        List<Resource> resourcesToUpload = ResourceDBUtil.getCurrentInstance()
                .findUnlinkedNotes("extend_2");
        // The second pass uploads the resources returned by findUnlinkedNotes("extend_2") whose
        // local file exists, then stamps and saves each one through updateModifiedTime.
        for (Resource resource : resourcesToUpload) {
            checkLocalFile(resource);
            if (resource.isLocal_exist()) {
                uploadResource(resource);
                updateModifiedTime(resource);
            }
        }

        // 根据extend_1和extend_2标记的时间比较结果作出上传和下载动作。
        List<Resource> notesModifiedOnPhone = ResourceDBUtil.getCurrentInstance()
                .findModifiedNotes();

        // The third pass compares the marks as strings: extend_1 less than extend_2 downloads,
        // greater re-uploads, and equal does nothing. Both marks must be non-null here.
        for (Resource resource : notesModifiedOnPhone) {
            if (resource.getExtend_1().compareTo(resource.getExtend_2()) < 0) {
                String localFilePath = resource.getLocal_uri();
                //download to local...
                File imageDic = new File(FileUtil.IMAGE_PATH);
                if (!imageDic.exists()) {
                    imageDic.mkdirs();
                }
                String localUrl = FileUtil.IMAGE_PATH
                        + System.currentTimeMillis()
                        + resource.getServer_url().substring(
                        resource.getServer_url().lastIndexOf("."));
                File file = new File(localUrl);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                ObjectMetadata om = BcsStorageClient.downloadObject(""
                        + resource.getServer_url(), file);
                if (suffixEquals(om.getContentMD5(),
                        FileUtil.getFileMD5(file))) {
                    // download success, save the local url.
                    resource.setLocal_uri(localUrl);
                    resource.setExtend_1(resource.getExtend_2());
                } else {
                    // download failed, delete downloaded file.
                    file.delete();
                }
                ResourceDBUtil.getCurrentInstance().updateById(resource, resource.getId());
                // delete the old local file once the download replaced it.
                File localFile = new File(localFilePath);
                // The old file is deleted only after the row is saved and only if local_uri now
                // names the new download. A rejected download therefore keeps the old image.
                if (localFile.exists() && localUrl.equals(resource.getLocal_uri())) {
                    localFile.delete();
                }
            } else if (resource.getExtend_1().compareTo(resource.getExtend_2()) > 0) {
                checkLocalFile(resource);
                uploadToServer(resource);
                updateModifiedTime(resource);
            }
        }

    }

    /**
     * Stamps l_mtime with the current time but keeps it strictly after c_mtime. If the formatted
     * time is not greater than c_mtime, l_mtime becomes c_mtime plus 1000 ms. The string
     * comparison works because the "yyyy-MM-dd HH:mm:ss" form sorts in time order. The resource is
     * saved in every case.
     */
    public void updateModifiedTime(Resource resource) {
        // update modified time.
        resource.setL_mtime(TimeUtil.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if (resource.getC_mtime() != null && !resource.getC_mtime().equals("")) {
            if (resource.getL_mtime().compareTo(resource.getC_mtime()) <= 0) {
                resource.setL_mtime(TimeUtil.fromLongToDateString(TimeUtil.StringToDate(resource.getC_mtime(), "yyyy-MM-dd HH:mm:ss").getTime()+1000));
            }
        }
        ResourceDBUtil.getCurrentInstance().updateById(resource, resource.getId());
    }
}
