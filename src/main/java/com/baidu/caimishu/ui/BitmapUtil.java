package com.baidu.caimishu.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

import org.firebug.util.ImageUtil;


/**
 * Bitmap helpers for note images: sampled decoding, the rotation recorded in a photo's EXIF data,
 * and saving a picture as "<dir><name>.sw".
 */
public class BitmapUtil {

	/**
	 * Decodes the file with the largest power-of-two sample size that still keeps both sides at
	 * least reqWidth x reqHeight. Null when the file cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 读取图片的旋转角度: 0, 90, 180 or 270. 0 when the file has no EXIF orientation or cannot be read.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Turns the width x height area of the bitmap by degree. For degree 0 (or a null bitmap) the
	 * same bitmap is returned, so the caller can tell whether a new one was made.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int width, int height, int degree) {
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * Writes the bitmap as JPEG to dir + name + ".sw", creating the folder when needed. dir must
	 * end with "/".
	 */
	public static void saveBitmap(Bitmap bitmap, String dir, String name) {
		ImageUtil.saveImageToPath(null, bitmap, dir + name + ".sw");
	}
}
