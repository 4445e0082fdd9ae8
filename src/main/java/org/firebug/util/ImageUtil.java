/*
 * Static helpers for bitmaps and image files: cropping to a circle, writing a bitmap as JPEG,
 * copying a stream to a file, and creating the avatar and note image directories on external
 * storage. Both save methods create a missing parent directory before opening the file.
 */
package org.firebug.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;

import com.baidu.caimishu.util.FileUtil;

/**
 * 头像等图片的处理和保存.
 */
public class ImageUtil {

	/**
	 * 裁成圆形头像: 取中间的正方形, 圆外透明. null返回null.
	 */
	public static Bitmap toCircle(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size = Math.min(width, height);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// The opaque circle is drawn first and the bitmap then with SRC_IN, so the bitmap's pixels
		// are kept only inside the circle.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centers the square crop: a 100x60 bitmap gives size 60, left 20 and top 0.
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return output;
	}

	/**
	 * 以JPEG保存到path, 需要时建立目录. bitmap为null时不写.
	 */
	public static void saveImageToPath(Context context, Bitmap bitmap, String path) {
		if (bitmap == null || path == null) {
			return;
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100 is the JPEG maximum; an IOException is printed and the method returns
			// without throwing.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 存储卡可用时建立头像和笔记图片目录; 目录都存在时返回true.
	 */
	public static boolean ensureImageDirectories() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		File imageDir = new File(FileUtil.IMAGE_PATH);
		File noteDir = new File(FileUtil.NOTE_IMG_PATH);
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}
		if (!noteDir.exists()) {
			noteDir.mkdirs();
		}
		// The mkdirs results are not checked, so this test decides the result; a path that exists
		// as a plain file yields false.
		return imageDir.isDirectory() && noteDir.isDirectory();
	}

	/**
	 * 把输入流写到path并关闭它; input为null时不写.
	 */
	public static void saveStream(Context context, String path, InputStream input) throws IOException {
		if (input == null) {
			return;
		}
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			// Copies in 8 KB chunks until read returns -1; both streams are closed even when a
			// write fails, and the IOException reaches the caller.
			while ((len = input.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
			input.close();
		}
	}
}
