package com.baidu.caimishu.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.ExitApplication;
import com.baidu.caimishu.util.Util;

/**
 * 选择沟通记录: the records list in pick mode, opened by the note and task editors. A tapped row is
 * left in Util.TagCommunicateRecordDataFBO and the screen closes. With a customer already chosen
 * (Util.TagContact) only that customer's records are listed.
 */
public class CommunicateRecordSelectActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		Util.BACKTAG = Util.TagContact != null ? "COMMON" : "RECORD";

		FrameLayout frame = new FrameLayout(this);
		frame.setId(R.id.content_frame);
		setContentView(frame);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, new AllCallListFragment()).commit();
		}
	}

	@Override
	protected void onDestroy() {
		// The editor's onResume has already run and read the pick; normal screens come next.
		Util.BACKTAG = "";
		ExitApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
