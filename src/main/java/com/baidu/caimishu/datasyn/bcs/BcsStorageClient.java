/*
 * Moves files between local storage and the server's object store over HttpURLConnection. open
 * builds the object URL and a timed connection. The three public calls send GET, HEAD or PUT on
 * it, and metadataOf turns the Content-MD5 reply header into an ObjectMetadata. Each call opens
 * its own connection and disconnects it in a finally block, so no state is shared between calls.
 * Failures differ by call: downloadObject throws, while the other two log and return null.
 */
package com.baidu.caimishu.datasyn.bcs;

import android.util.Log;

import com.baidu.caimishu.util.AppConfig;
import com.baidu.inf.iis.bcs.model.ObjectMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 云端文件存储的客户端: 联系人头像和笔记图片的上传、下载和元数据(MD5)查询.
 * 
 * <p>
 * 对象地址为 AppConfig.SERVER_IP + "/bcs/" + BUCKET + "/" + 对象名(URL编码),
 * 服务器在响应头Content-MD5中给出对象内容的MD5(小写16进制).
 */
public class BcsStorageClient {

	private static final String TAG = "BcsStorageClient";

	public static final String BUCKET = "caimishu";

	private static final String HEADER_MD5 = "Content-MD5";

	/**
	 * Milliseconds, set separately as the connect timeout and the per-read timeout. A long
	 * transfer can run past 20 s as long as each read returns within that time.
	 */
	private static final int TIMEOUT = 20 * 1000;

	private static HttpURLConnection open(String name, String method) throws IOException {
		// 上传时对象名以"/"开头, 下载和查询时不带, 两者指同一对象
		String object = name.startsWith("/") ? name.substring(1) : name;
		// URLEncoder gives form encoding, where a space becomes "+". The replace turns that into
		// path encoding, so "a b.jpg" becomes "a%20b.jpg". A "/" inside the name is encoded as
		// %2F.
		String url = AppConfig.SERVER_IP + "/bcs/" + BUCKET + "/"
				+ URLEncoder.encode(object, "UTF-8").replace("+", "%20");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static ObjectMetadata metadataOf(HttpURLConnection conn) {
		ObjectMetadata om = new ObjectMetadata();
		// getHeaderField returns null when the header is absent, so the metadata then holds a null
		// MD5.
		om.setContentMD5(conn.getHeaderField(HEADER_MD5));
		return om;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// read returns -1 only at end of stream, so only the n bytes filled on each pass are
		// written.
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	/**
	 * 下载对象到dest, 返回其元数据; 下载失败时抛出RuntimeException.
	 */
	public static ObjectMetadata downloadObject(String name, File dest) {
		try {
			HttpURLConnection conn = open(name, "GET");
			try {
				int code = conn.getResponseCode();
				// A non-200 status becomes an IOException, so it ends in the same RuntimeException
				// as a network error.
				if (code != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + code);
				}
				InputStream in = conn.getInputStream();
				// FileOutputStream creates or truncates dest before any byte is copied.
				OutputStream out = new FileOutputStream(dest);
				try {
					copy(in, out);
				} finally {
					out.close();
					in.close();
				}
				// The headers were received with the status above, so they can still be read after
				// the streams close. They are read before disconnect runs in the finally block.
				return metadataOf(conn);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			// The IOException is kept as the cause, and the message names the object.
			throw new RuntimeException("download " + name + " failed", e);
		}
	}

	/**
	 * 查询对象的元数据, 对象不存在或请求失败时返回null.
	 */
	public static ObjectMetadata getObjectMetadata(String name) {
		try {
			HttpURLConnection conn = open(name, "HEAD");
			try {
				// HEAD brings no body, so only the status and headers are read. Any non-200 status
				// gives null, as a network error does.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				return metadataOf(conn);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, "get metadata of " + name + " failed: " + e);
			return null;
		}
	}

	/**
	 * 上传src为对象name, 返回服务器保存后的元数据; 失败时返回null.
	 */
	public static ObjectMetadata uploadObject(String name, File src) {
		try {
			HttpURLConnection conn = open(name, "PUT");
			try {
				conn.setDoOutput(true);
				// Sends Content-Length up front and streams the body without buffering it. The
				// request fails unless exactly src.length() bytes are written.
				conn.setFixedLengthStreamingMode(src.length());
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				InputStream in = new FileInputStream(src);
				OutputStream out = conn.getOutputStream();
				try {
					copy(in, out);
				} finally {
					// Closing the output finishes the request body; getResponseCode below then
					// reads the reply.
					out.close();
					in.close();
				}
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				// The MD5 is the one reported in the PUT response headers.
				return metadataOf(conn);
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, "upload " + name + " failed: " + e);
			return null;
		}
	}
}
