/*
 * Holds the external-storage folders for contact and note images and hashes files with MD5.
 * getFileMD5 returns null for a null path, a missing or non-regular file, or a read failure.
 */
package com.baidu.caimishu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import android.os.Environment;

public class FileUtil {

	/** 联系人头像目录 */
	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory()
			+ "/caimishu/image/";

	/** 笔记图片目录 */
	public static final String NOTE_IMG_PATH = IMAGE_PATH + "namecard/";

	/**
	 * 文件内容的MD5(小写16进制); 读取失败时返回null.
	 */
	public static String getFileMD5(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			// Reads in 8 KB chunks so a large file is never held whole. Only the first len bytes
			// of each read are hashed.
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// b & 0xff turns a negative byte into 0 to 255 so %02x prints exactly two digits;
				// byte -1 gives "ff", and 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (IOException e) {
			return null;
		} catch (NoSuchAlgorithmException e) {
			return null;
		} finally {
			// A failed close is ignored, because the result is already decided by the return or
			// catch above.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
