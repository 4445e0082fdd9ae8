/*
 * Loads note-list thumbnails off the main thread. loadImage first tries a path-keyed
 * soft-reference cache. On a miss it clears the ImageView and queues a decode on one background
 * thread, then posts the bitmap back to the main looper. The ImageView's tag records the path it
 * currently wants, so results for a recycled row are dropped. Both threads share the cache map,
 * and every access locks on it.
 */
package com.baidu.caimishu.util;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.baidu.caimishu.ui.NoteAdapter;
import com.baidu.caimishu.ui.NoteViewHolder;

/**
 * 笔记列表的图片加载: 在后台线程解码, 回到主线程设置到行的图片上, 解码结果按路径缓存.
 */
public class ImageLoader {

	private static final int SAMPLE_SIZE = 4;

	private final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * A single worker decodes requests one at a time, in the order they were queued.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 把path的图片显示到holder.lineImage. 行被复用时, 只有仍指向同一路径的行才会收到结果.
	 */
	public void loadImage(final String path, NoteAdapter adapter, NoteViewHolder holder) {
		final ImageView imageView = holder.lineImage;
		// The tag is set before the cache lookup, so a decode still running for this view's
		// previous path sees a different tag and is discarded.
		imageView.setTag(path);
		Bitmap cached = getCached(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// Clears the old row's picture so a reused view shows nothing while its image loads.
		imageView.setImageBitmap(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = BitmapService.getBitmap(path, SAMPLE_SIZE);
				if (bitmap == null) {
					return;
				}
				synchronized (cache) {
					cache.put(path, new SoftReference<Bitmap>(bitmap));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap getCached(String path) {
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(path);
			// A soft reference the garbage collector has cleared returns null, which counts as a
			// miss and triggers a fresh decode.
			return ref == null ? null : ref.get();
		}
	}
}
