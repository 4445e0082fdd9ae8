package com.baidu.caimishu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.ExitApplication;
import com.baidu.caimishu.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 主界面: 左侧菜单 (menu_frame, SlidingListFragment) 与内容页 (content_frame)。
 * Page indices: 0 首页, 1 我的客户, 2 沟通记录, 3 笔记, 4 任务提醒, 5 设置.
 */
public class MainPageActivity extends FragmentActivity {

	int currentIndex = 0;
	View menuView;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExitApplication.getInstance().addActivity(this);
		Util.WIDTH = getResources().getDisplayMetrics().widthPixels;
		setContentView(R.layout.slidingmenumain);
		menuView = findViewById(R.id.menu_frame);
		// After a recreation the fragment manager restores both fragments itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame, new SlidingListFragment()).commit();
			// 从短信提醒进入时打开沟通记录
			if ("popsms".equals(getIntent().getStringExtra("shangwu"))) {
				switchPage(new AllCallListFragment(), 2);
			} else {
				switchPage(new MainPageFragment(), 0);
			}
		}
		// 自动检查更新; 当天已选择"稍后更新"则不再检查
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (!today.equals(Util.displayUpdateLaterDate(this))) {
			handler.postDelayed(new UpdateCheckTask(this), 3000);
		}
	}

	/**
	 * Shows the side menu, or hides it when it is already shown.
	 */
	public void showMenu() {
		if (menuView.getVisibility() == View.VISIBLE) {
			showContent();
		} else {
			menuView.setVisibility(View.VISIBLE);
		}
	}

	public void showContent() {
		menuView.setVisibility(View.GONE);
	}

	public void switchPage(Fragment fragment, int index) {
		currentIndex = index;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		showContent();
	}

	/**
	 * Reloads the current page with a new instance of it. Sync results can arrive while the
	 * activity is stopped, hence the state-loss commit.
	 */
	public void refreshAfterSync() {
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (page != null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, Fragment.instantiate(this, page.getClass().getName()))
					.commitAllowingStateLoss();
		}
	}

	/** android:onClick of the setting layout, handled by the settings page. */
	public void openPrivacy(View v) {
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (page instanceof SetListFragment) {
			((SetListFragment) page).openPrivacy(v);
		}
	}

	/** android:onClick of the setting layout, handled by the settings page. */
	public void openServices(View v) {
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (page instanceof SetListFragment) {
			((SetListFragment) page).openServices(v);
		}
	}

	@Override
	public void onBackPressed() {
		if (menuView.getVisibility() == View.VISIBLE) {
			showContent();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		ExitApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
