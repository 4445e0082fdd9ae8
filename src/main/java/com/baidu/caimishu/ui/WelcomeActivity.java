/*
 * Shows the first-run guide as swipeable ViewPager pages. Every image except the last becomes a
 * full-size ImageView, and the last page is the welcome_lastpage layout with a button. That button
 * records in the FIRST_COME preferences that the guide was seen, opens MainPageActivity and
 * finishes this activity. If isLoginStatusValid() returns false, it also saves default settings
 * and registers loginStatusListener on the login_status preferences. The listener opens
 * MainPageActivity when loginstatus becomes "success", and onDestroy unregisters it. onPause and
 * onResume report to StatService.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.DialogTool;
import com.baidu.caimishu.util.Util;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 新特性介绍界面-欢迎界面
 */
public class WelcomeActivity extends Activity implements ViewPager.OnPageChangeListener {

	/**
	 * 引导图片资源
	 */
	private static final int[] startGuideImages = {
		R.drawable.startguide011,
		R.drawable.startguide022,
		R.drawable.startguide033
		};

	ContactsContract.QuickContact quickContact;
	Contacts contacts;

	private ViewPager viewPager ;
	private List<View> pages ; // 滑动view的集合
	private ViewPagerAdapter pagerAdapter; // viewpager  view的适配器
	private int currentPage;
	
	/**
	 * 设置选择页
	 * 
	 * @param newPage
	 */
	private void setCurrentPage(int newPage) {
		// Stores only a page index inside the image array that differs from the current page. With
		// three images, 3 and -1 are ignored.
		if (newPage >= 0 && newPage <= startGuideImages.length - 1 && this.currentPage != newPage) {
			this.currentPage = newPage;
		}
	}
	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.welcome);
		System.out.println("welcome");
		
		pages = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The last index builds the button page. If inflating it fails, the error is printed and
		// that page is left out.
		for (int i = 0; i < startGuideImages.length; i++) {
			if (i == startGuideImages.length - 1) {
				try {
					RelativeLayout pageOne = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.welcome_lastpage, null);

					Button btn = (Button) pageOne.findViewById(R.id.btn_lastpage);
					btn.setOnClickListener(new View.OnClickListener() {
						
						
						@Override
						public void onClick(View v) {
							SharedPreferences settings = getSharedPreferences("FIRST_COME", MODE_PRIVATE);
							// commit writes the flag synchronously, before the main page starts.
							settings.edit().putBoolean("first", false).commit();
							
							Intent i = new Intent(getApplication(), MainPageActivity.class);
							startActivity(i);
							finish();

							if (CaimishuApplication.isLoginStatusValid() == false){
								
								// prefs is null only until the first tap, so repeated taps
								// register the listener and save the defaults just once.
								if (prefs == null){
									prefs = getSharedPreferences("login_status", MODE_PRIVATE);
									prefs.registerOnSharedPreferenceChangeListener(loginStatusListener);
									
									
									// Saves 1 as the default for vibrate, sound, Wi-Fi only and
									// pop-up screen, and sets strPrompt to "FIRST".
									Util.saveVibrate(getApplicationContext(), 1);
							        Util.saveSound(getApplicationContext(), 1);
							        Util.saveWifiOnly(getApplicationContext(), 1);
							        Util.savePopUpScreen(getApplicationContext(), 1);
									
									Util.strPrompt="FIRST";
								}
							}
						}
					});
					
					 
					pages.add(pageOne);
				} catch (Exception e) {
					e.printStackTrace();
				}  
			} else {
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(params);
				iv.setBackgroundResource(startGuideImages[i]);
				pages.add(iv);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		
	}
	
	
	SharedPreferences prefs;
	/**
	 * Fires on a change to any key in login_status and reads loginstatus from prefs. "success"
	 * opens the main page and finishes this activity; "error" and any other value do nothing.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener loginStatusListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			String successStatus = prefs.getString("loginstatus", "");
			if (successStatus.equals("success")){
				Intent i = new Intent(getApplication(), MainPageActivity.class);
				startActivity(i);
				finish();
			}
			else if (successStatus.equals("error")){
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		try {
			// prefs stays null unless the button registered the listener, so there may be nothing
			// to unregister. Failures are logged.
			if (prefs != null){
				prefs.unregisterOnSharedPreferenceChangeListener(loginStatusListener);
			}
		} catch (Exception e) {
			com.baidu.caimishu.util.Log.e("test", com.baidu.caimishu.util.Log.getStackTraceString(e));
		}
		super.onDestroy();
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentPage(position);
		
	}
	
	

	/**
	 * Offers to open the system settings screen, using request code 0. The cancel button has no
	 * listener.
	 */
	public void showNetworkSettingsDialog() {
		DialogTool
				.showAlertDialog(
						this,
						"登录后才能使用示例应用",
						"网络连接未开启或网络信号不稳定，是否设置网络?\n",
						"设置网络",
						"取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								startActivityForResult(new Intent(
										Settings.ACTION_SETTINGS), 0);
							}
						}, null);
	}	
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
