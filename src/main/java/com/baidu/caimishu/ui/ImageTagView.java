package com.baidu.caimishu.ui;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * ImageView that carries a counter, an image id, a path and a Uri as plain fields. Only the code
 * constructor exists, so it cannot be inflated from XML.
 */
public class ImageTagView extends ImageView {
	private int counter;
	private long imageid;
	private String path;
	private Uri uri;

	public ImageTagView(Context context) {
		super(context);
	
	}



	public int getCounter() {
		return counter;
	}

	public long getImageid() {
		return imageid;
	}

	public String getPath() {
		return path;
	}

	public Uri getUri() {
		return uri;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public void setImageid(long imageid) {
		this.imageid = imageid;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

}
