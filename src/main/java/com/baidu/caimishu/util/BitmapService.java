/*
 * Decodes an image file into a down-sampled Bitmap for thumbnails.
 */
package com.baidu.caimishu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapService {

	/**
	 * 按缩小倍数(inSampleSize)读取图片文件, 用作列表里的缩略图; 文件不存在或无法解码时返回null.
	 */
	public static Bitmap getBitmap(String path, int sampleSize) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Values under 1 become 1, meaning full size; 4 keeps a quarter of each side, so 16 times
		// fewer pixels.
		options.inSampleSize = sampleSize < 1 ? 1 : sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
