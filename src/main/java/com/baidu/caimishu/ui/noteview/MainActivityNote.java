/*
 * Shows a sample ImageAndTextView: it inflates a RelativeLayout as the content and adds the view
 * with a resource bitmap at (60, 100) inside a 1080 by 1300 pixel box.
 */
package com.baidu.caimishu.ui.noteview;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.baidu.caimishu.R;
import com.baidu.caimishu.ui.BaseActivity;

public class MainActivityNote extends BaseActivity {

	RelativeLayout contentLayout ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.activity_mainnote, null);

		this.setContentView(contentLayout);
		ImageAndTextView imageTextView = new ImageAndTextView(this);
		// No text is set, so the view measures and draws only the bitmap.
		imageTextView.setBitmapAt(BitmapFactory.decodeResource(getResources(), R.drawable.es), 60, 100);
		imageTextView.setGravity(Gravity.CENTER);//控制空间位置
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1080, 1300);
		imageTextView.setLayoutParams(params);
		contentLayout.addView(imageTextView);

	}

}
