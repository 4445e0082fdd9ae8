/*
 * ImageView that also carries a path, a Uri and an image id for a note image; these are plain
 * fields with getters and setters and take no part in what the view draws.
 */
package com.baidu.caimishu.ui.noteview;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class NoteImageView extends ImageView {

	private String path;
	private Uri uri;
	private String imageId;

	public NoteImageView(Context context) {
		super(context);
	}

	public String getImageid() {
		return imageId;
	}

	public String getPath() {
		return path;
	}

	public Uri getUri() {
		return uri;
	}

	public void setImageid(String imageid) {
		this.imageId = imageid;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

}
