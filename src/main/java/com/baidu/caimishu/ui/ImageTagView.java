package com.baidu.caimishu.ui;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * ImageView that carries its child index, an image id, a path and a Uri as plain fields. Only the code
 * constructor exists, so it cannot be inflated from XML.
 */
public class ImageTagView extends ImageView {
	private int index;
	private long imageid;
	private String path;
	private Uri uri;

	public ImageTagView(Context context) {
		super(context);
	
	}



	public int getIndex() {
		return index;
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

	public void setIndex(int index) {
		this.index = index;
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
