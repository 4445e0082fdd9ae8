/*
 * Builds the side menu: a list of six entries that switch the host's page, plus an account label
 * and a sync-status area at the bottom. Sync state is kept in the "common" preferences.
 * setSyncState or any other writer changes it, prefListener reacts, and the label methods redraw
 * the text and the rotating icon from it. onCreateView must run first, because it assigns prefs,
 * the views and the animation that the listener and label methods use. onDestroyView unregisters
 * the listener and clears the static label.
 */
package com.baidu.caimishu.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.DialogTool;
import com.baidu.caimishu.util.NetworkUtil;
import com.baidu.caimishu.util.Util;
import com.baidu.cloud.service.DataSynchronismService;
import org.firebug.util.DateUtil;

import java.util.Date;

public class SlidingListFragment extends ListFragment{
	/**
	 * Static, so it is shared by every instance. It is non-null only between onCreateView and
	 * onDestroyView, so the label methods must run only while a view exists.
	 */
	static TextView syncTimeText;
	public static final String LAST_SYNC_PREFIX = "上次同步：";
	public static final String PREF_COMMON="common";
	public static final String KEY_SYNC_STATUS="sync_status";
	public static final String STATUS_SYNC_ING="sync_ing";
	public static final String STATUS_SYNC_DONE="sync_done";
	public static final String STATUS_SYNC_ERROR="sync_error";
	public static final String KEY_SYNC_TIME="sync_time";
	/**
	 * A missing or empty "uid" in "common" returns before the service is started, so callers that
	 * already show the syncing label get no service run.
	 */
	final void startSyncService(Context context){
		String uid=getActivity().getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE).getString("uid", "");
		if (uid==null || uid.equals("")){
			//如果百度账号没有登录，先不启动同步
			return;
		}
		Intent i = new Intent(getActivity(), DataSynchronismService.class);
		getActivity().startService(i);
	}
	/**
	 * Maps 1 to syncing, 2 to done and 3 to error; any other value writes nothing. commit writes
	 * synchronously, and the change reaches registered listeners such as prefListener.
	 */
	public static void setSyncState(Context context,int state) {
		SharedPreferences sp=context.getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		if (state == 2) {
			e.putString(KEY_SYNC_STATUS, STATUS_SYNC_DONE);
			// Only a successful sync records a time, so the time shown after an error is the one
			// from the last success.
			long syncTime=System.currentTimeMillis();
			e.putLong(KEY_SYNC_TIME, syncTime);
			e.commit();
		} else if (state == 3) {
			e.putString(KEY_SYNC_STATUS, STATUS_SYNC_ERROR);
			e.commit();
		}else if (state == 1) {
			e.putString(KEY_SYNC_STATUS, STATUS_SYNC_ING);
			e.commit();
		}
	}
	Animation rotateAnim;
	LinearLayout accountLayout;
	TextView accountNameText;
	SyncProgressHandler syncProgressHandler;
	
	
	public LinearLayout bottomLayout;
	ImageView syncIcon;
	
	/**
	 * The page switches only when the host is MainPageActivity; otherwise the click is ignored.
	 */
	private void showFragment(Fragment fragment,int index){
		if (getActivity()!=null && getActivity() instanceof MainPageActivity){
			MainPageActivity mainActivity=(MainPageActivity)getActivity();
			mainActivity.switchPage(fragment,index);
		}
	}
	/**
	 * 提示帮助用户打开网络
	 */
	public void showNetworkSettingsDialog(){
		// The positive button opens system settings. Request code 0 is passed with it.
		DialogTool.showAlertDialog(getActivity(), "登录后才能使用百度商务助手",
				"网络连接未开启或网络信号不稳定，是否设置网络?\n", "设置网络", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//打开网络选项
						startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
					}
				}, null);
	}
	
	Handler uiHandler=new Handler();
	/**
	 * 更新同步时间文本标签
	 */
	public void updateSyncTimeLabel() {
		// -1 marks that no sync time has been stored yet.
		Long syncTime=prefs.getLong(KEY_SYNC_TIME, -1L);
		String status=prefs.getString(KEY_SYNC_STATUS, null);
		if (status==null){
			syncTimeText.setText("尚未同步");
		}else   if (status.equals(STATUS_SYNC_ING)) {
			// While syncing, the text set next is always overwritten: it shows the last sync time
			// if one exists, otherwise "正在同步".
			syncIcon.startAnimation(rotateAnim);
			syncTimeText.setText("正在同步");
			if (syncTime !=-1L){
				String s = DateUtil.formatDate(new Date(syncTime), "MM月dd日 HH:mm");
				s=LAST_SYNC_PREFIX+s;
				syncTimeText.setText(s);
			}else{
				syncTimeText.setText("正在同步");
			}
		} else if (status.equals(STATUS_SYNC_DONE) && syncTime !=-1L){
			String s = DateUtil.formatDate(new Date(syncTime), "MM月dd日 HH:mm");
			s=LAST_SYNC_PREFIX+s;
			syncTimeText.setText(s);
		} else if (status.equals(STATUS_SYNC_ERROR) && syncTime !=-1L){
			String s = DateUtil.formatDate(new Date(syncTime), "MM月dd日 HH:mm");
			s=LAST_SYNC_PREFIX+s;
			syncTimeText.setText(s);
		}else{
			syncTimeText.setText("尚未同步");
		}
	}
	/**
	 * 显示同步中标签
	 */
	public void showSyncingLabel() {
		// Clearing first restarts the rotation from the start instead of leaving an earlier run in
		// place.
		syncIcon.clearAnimation();
		syncIcon.startAnimation(rotateAnim);
		syncTimeText.setText("正在同步"+Util.counter+"%");
	}
	/**
	 * 显示同步状态标签
	 */
	public void showSyncStatusLabel() {
		// Stops the rotation. Unlike updateSyncTimeLabel, error shows "同步失败" whether or not a time
		// exists.
		syncIcon.clearAnimation();
		Long syncTime=prefs.getLong(KEY_SYNC_TIME, -1L);
		String status=prefs.getString(KEY_SYNC_STATUS, null);
		if (status==null){
			syncTimeText.setText("尚未同步");
		}else   if (status.equals(STATUS_SYNC_ING)) {
			syncTimeText.setText("正在同步");
		} else if (status.equals(STATUS_SYNC_DONE) && syncTime !=-1L){
			String s = DateUtil.formatDate(new Date(syncTime), "MM月dd日 HH:mm");
			s=LAST_SYNC_PREFIX+s;
			syncTimeText.setText(s);
		} else if (status.equals(STATUS_SYNC_ERROR)){
			syncTimeText.setText("同步失败");
		}else{
			syncTimeText.setText("尚未同步");
		}
	}
	/**
	 * Parallel arrays: entry i uses title i and icon i, and the loop indexes icons by the title
	 * count, so both lengths must match.
	 */
	public static final String[] MENU_TITLES = new String[] { "首页", "我的客户", "沟通记录", "笔记", "任务提醒", "设置" };
	public static final int[] MENU_ICONS = new int[] {R.drawable.shouyech, R.drawable.wodekehuch, R.drawable.goutongjiluch, R.drawable.bijich, R.drawable.renwutixingch, R.drawable.shezhich };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SlidingMenuAdapter adapter = new SlidingMenuAdapter(this, getActivity());
		for (int i = 0; i < MENU_TITLES.length; i++){
			adapter.add(new SlidingMenuItem(this, MENU_TITLES[i], MENU_ICONS[i]));
		}
		setListAdapter(adapter);

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// fromid equals the clicked position, and position 0 keeps the default 0. A
				// position above 5 leaves content null, so nothing is shown.
				BaseFragment content = null;
				int fromid=0;
				if (position == 0) {
					content = new MainPageFragment();
				} else if (position == 1) {
					content = new CustListFragment();
					fromid=1;
				} else if (position == 4) {
					content = new TaskListFragment();
					fromid=4;
				} else if (position == 5) {
					content = new SetListFragment();
					fromid=5;
				} else if (position == 3) {
					content = new NoteListFragment();
					fromid=3;
				} else if (position == 2) {
					content = new AllCallListFragment();
					fromid=2;
				}
				if (content != null) {
					showFragment(content,fromid);
				}
			}
		});
	}
/**
 * Assigned in onCreateView; the listener and the label methods read it.
 */
SharedPreferences prefs;
String username=null;

/**
 * This fires for every key written to "common" (with a null key when logout clears them on Android 11+);
 * only the sync status and "username" are handled.
 */
SharedPreferences.OnSharedPreferenceChangeListener prefListener=new SharedPreferences.OnSharedPreferenceChangeListener() {	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (KEY_SYNC_STATUS.equals(key)){
			// The "" default means a removed status matches no branch and changes nothing.
			String status= prefs.getString(KEY_SYNC_STATUS, "");
			if (status.equals(STATUS_SYNC_DONE)) {
				showSyncStatusLabel();
				// The completion toast is skipped while Util.ISSTOP is true; the label update and
				// refresh still happen.
				if (!Util.ISSTOP){
					Toast.makeText(getActivity(), "同步完成", Toast.LENGTH_SHORT).show();
				}
				if (getActivity()!=null && getActivity() instanceof MainPageActivity){
					MainPageActivity mainActivity=(MainPageActivity)getActivity();
					mainActivity.refreshAfterSync();
				}
			}else if (status.equals(STATUS_SYNC_ING)) {
				showSyncingLabel();
			}else if (status.equals(STATUS_SYNC_ERROR)) {
				showSyncStatusLabel();
				
				Toast.makeText(getActivity(), "抱歉，同步失败，请检查网络后重试", Toast.LENGTH_SHORT).show();

				// After an error, login is retried, but only when a network connection exists.
				if(NetworkUtil.isConnect(getActivity())){
					CaimishuApplication.login(getActivity());
				}
			}
		}else if ("username".equals(key)){
			// A written username updates the account label and starts a sync at once; a removed
			// username (null) leaves the label unchanged.
			String u=prefs.getString("username", null);
			if (u!=null){
				accountNameText.setTextSize(18f);
				accountNameText.setText(u+" (已登录)");
				username=u;
				showSyncingLabel();
				startSyncService(getActivity());
			}
		}
		
	}
};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.sliding_list_menu, null);
		
		accountLayout = (LinearLayout) v.findViewById(R.id.ll_account);
		accountNameText = (TextView) v.findViewById(R.id.tv_account_name);
		accountNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // With a valid login, tapping the name does nothing.
				 if(!CaimishuApplication.isLoginStatusValid()){ //如果没登录
						if(NetworkUtil.isConnect(getActivity())){ //如果有网络
							CaimishuApplication.login(getActivity());
						}else{
							showNetworkSettingsDialog();
						}
				}
			}
		});
		syncProgressHandler = new SyncProgressHandler();
		syncTimeText = (TextView) v.findViewById(R.id.tv_sync_time);
		syncIcon = (ImageView) v.findViewById(R.id.iv_sync);
		bottomLayout = (LinearLayout) v.findViewById(R.id.ll_sliding_bottom);
		// The linear interpolator keeps the rotation speed constant.
		rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.sync_rotate);
		LinearInterpolator lir = new LinearInterpolator();
		rotateAnim.setInterpolator(lir);
		prefs = getActivity().getSharedPreferences(PREF_COMMON, Context.MODE_PRIVATE);
		// Registering before the initial read means later status writes keep the label current.
		prefs.registerOnSharedPreferenceChangeListener(prefListener);
		String u=prefs.getString("username", null);
		if (u!=null){
			accountNameText.setTextSize(18f);
			accountNameText.setText(u+" (已登录)");
			username=u;
		}
		// Draws the stored state; a stored syncing status also starts the rotation.
		updateSyncTimeLabel();
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a valid login, the syncing label is shown before startSyncService, which
				// may still skip the service if "uid" is empty.
				if (CaimishuApplication.isLoginStatusValid()){
					showSyncingLabel();
					startSyncService(getActivity());
				}else{
					//有网络则登录，否则提示设置网络
					if(NetworkUtil.isConnect(getActivity())){
						CaimishuApplication.login(getActivity());
					}else{
						showNetworkSettingsDialog();
					}
				}
			}
		});
		
		// These buttons write done or error through setSyncState, so they drive the same listener
		// path as a real sync result.
		Button success_left=(Button) v.findViewById(R.id.btn_success_left);
		success_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSyncState(getActivity(), 2);
			}
		});
		Button error_right=(Button) v.findViewById(R.id.btn_error_right);
		error_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setSyncState(getActivity(), 3);
				
			}
		});
		
		return v;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering stops callbacks from touching views after they are gone, and the static
		// label no longer holds the old view and its activity.
		prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		syncTimeText = null;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
