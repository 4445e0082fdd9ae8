/*
 * Click handler that records on the owning EditNoteActivity which image is being edited, then asks
 * an external app to edit that file and waits for a result under REQUEST_ALBUM_REPLACE.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ImageEditClickListener implements View.OnClickListener {
	private String imagePath;
	private String imageName;
	final EditNoteActivity activity;
	
	public ImageEditClickListener(EditNoteActivity activity, String imagePath, String imageName) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.imageName = imageName;
	}
	
	@Override
	public void onClick(View v) {
		activity.imageId = imageName; 
		// The stored name is the path with the external-storage caimishu/image/namecard/ prefix
		// and every ".sw" removed, so <storage>/caimishu/image/namecard/a.sw.jpg gives "a.jpg". A
		// path outside that folder keeps its prefix.
		activity.imageName = imagePath.replace(Environment.getExternalStorageDirectory()+"/caimishu/image/namecard/", "").replace(".sw", "");
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
		// Lets the receiving editor read the file URI.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   
		try {
			// The request code identifies the result in the activity. If no editor can start, the
			// exception is caught and a toast is shown.
			activity.startActivityForResult(intent, EditNoteActivity.REQUEST_ALBUM_REPLACE);
		} catch(Exception e) {
			Toast.makeText(activity.getApplicationContext(), "不支持图片编辑", Toast.LENGTH_LONG).show();
		}
	}
}
