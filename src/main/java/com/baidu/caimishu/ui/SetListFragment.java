/*
 * Builds the settings screen: inflates a settings layout into the page, wires its rows and
 * title-bar buttons, and lets the user pick a sync interval that schedules a repeating broadcast
 * alarm. Toggle rows keep their state only in their CheckedTextView widgets until onStop, which
 * writes each one back through Util as 1 or 0. Their starting states are read from Util in
 * onCreateView, where a stored "1" means checked. Picking an interval first saves it with
 * Util.saveSyncInterval, then cancels any alarm this instance scheduled, then calls
 * startSyncAlarm, which reads the saved value back.
 */
package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.SyncTimeBroadCast;
import com.baidu.caimishu.h.UpdateChecker;
import com.baidu.caimishu.util.DialogTool;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;
import com.baidu.caimishu.util.timeutils.WheelMain;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Most fields are view references filled in onCreateView, so onStop and the click handlers rely on
 * onCreateView having run first.
 */
public class SetListFragment extends BaseFragment {
	private ListView listView;
	EditText editText;
	WheelMain wheelMain;
	private ListView secondListView;
	TextView titleText;
	TextView headerText;
	TextView completeText;
	RelativeLayout relativeLayout;
	CheckedTextView wifiCheckBox;
	CheckedTextView displayCheckBox;
	CheckedTextView newDisplayCheckBox;
	CheckedTextView screenCheckBox;
	private HashMap<String, Integer> indexMap = null;
	private PopupWindow popupWindow;
	Handler handler;
	protected Fragment parentFragment;
	SharedPreferences preferences;
	Button backButton;
	Button rightButton;
	String syncFrequency;
	boolean initialized = false;
	public static final int defaultMinutes = 30;
	/**
	 * Static, so every instance shares it; onStop resets it to an empty string.
	 */
	public static String lastSetting = "";
    @SuppressLint("SimpleDateFormat")
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Set only by startSyncAlarm and kept so the interval dialog can cancel the alarm this
     * instance scheduled before it schedules a new one.
     */
    PendingIntent alarmIntent;

    /** 开启同步频率闹铃*/
    protected void startSyncAlarm() {
        // Reads the interval string that saveSyncInterval stored and converts it to milliseconds
        // by its unit suffix; the first broadcast is due at once, since the trigger time is the
        // current elapsedRealtime.
        Intent intent = new Intent(getActivity(), SyncTimeBroadCast.class);
        alarmIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, 0);
        AlarmManager alarmMgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        String SyncFrequency = Util.displaySyncInterval(getActivity().getApplicationContext());
        // A value containing the hours suffix gives the number before it times 3,600,000, so "2小时"
        // gives 7,200,000 ms; any other value is split on the minutes suffix, so "15分钟" gives
        // 15×60,000 = 900,000 ms.
        if(SyncFrequency.contains("小时"))
             alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), Integer.parseInt(SyncFrequency.split("小时")[0])*60*60*1000, alarmIntent);
        else
             alarmMgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), Integer.parseInt(SyncFrequency.split("分钟")[0])*60*1000, alarmIntent);
    }
	
	/**
	 * Android re-creates fragments through a public no-argument constructor, so this must stay.
	 */
	public SetListFragment() {
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void noop(View v) {
	}

	/**
	 * Runs the same update check as refreshAccountStateClick and the check-update row in
	 * onCreateView, without needing a View argument.
	 */
	public void refreshAccountState() {
		UpdateChecker.getInstance(getActivity()).startUpdate(true);
	}
	public void refreshAccountStateClick(View v) {
		UpdateChecker.getInstance(getActivity()).startUpdate(true);
	}
	public void openCopyright(View v) {
		Intent i = new Intent(getActivity(), CopyrightActivity.class);
		startActivity(i);
	}
	public void openPrivacy(View v) {
		Intent i = new Intent(getActivity(), PrivacyActivity.class);
		startActivity(i);
	}
	public void openFeedback(View v) {
		Intent i = new Intent(getActivity(), FeedbackActivity.class);
		startActivity(i);
	}
	public void openServices(View v) {
		Intent i = new Intent(getActivity(), ServicesActivity.class);
		startActivity(i);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("TAG", "CustListFragment onCreateView");
		// The layout is inflated with a null parent, so its root layout params are not resolved
		// against the container.
		RelativeLayout viewGroup = (RelativeLayout) inflater.inflate(
				R.layout.set_list, null);

		RelativeLayout wrapButtons = (RelativeLayout) viewGroup
				.findViewById(R.id.rl_title_bar_right);
        // INVISIBLE rather than GONE keeps the right-hand area's space in the title bar.
        wrapButtons.setVisibility(View.INVISIBLE);
		
		titleText = (TextView) viewGroup.findViewById(R.id.tv_title_bar_content);
		titleText.setText("设置");
		titleText.setTextSize(20);
		headerText = (TextView) viewGroup.findViewById(R.id.textView1);
		completeText = (TextView) viewGroup.findViewById(R.id.completextview);
		RelativeLayout wrapBack = (RelativeLayout) viewGroup
				.findViewById(R.id.rl_title_bar_back);

		// A tap on the wider back area is forwarded to the back button, so both run the same
		// handler; that handler casts the host to MainPageActivity, which must be the activity
		// hosting this fragment.
		wrapBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backButton.performClick();
			}
		});
		backButton = (Button) wrapBack.findViewById(R.id.btn_title_bar_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MainPageActivity)getActivity()).showMenu();
			}
		});
		rightButton = (Button) viewGroup.findViewById(R.id.btn_title_bar_right);
		rightButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		listView = (ListView) viewGroup.findViewById(R.id.list_view);
		secondListView = (ListView) viewGroup.findViewById(R.id.list_view1);
		handler=new Handler();
		LinearLayout linear=(LinearLayout)viewGroup.findViewById(R.id.linearlist);
		// The settings rows come from a second layout, and that layout is added into the list
		// container below.
		LinearLayout layout = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.setting, null);
		ImageView logout = (ImageView)layout.findViewById(R.id.setting_logout);
		// The logout row is hidden when the login status is not valid; when it is shown, logout
		// runs only after the user confirms in the alert dialog.
		if(!CaimishuApplication.isLoginStatusValid())
			logout.setVisibility(View.GONE);
		logout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				DialogTool.showAlertDialog(getActivity(), "提醒", "确定要退出当前登录？", "确定", "点错了", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						CaimishuApplication.logout(getActivity());
					}
				}, null);
				
			}
		});
		// textView8 is cleared here and later given the stored username.
		TextView textVersion = (TextView)layout.findViewById(R.id.textView8);
		textVersion.setText("");
		linear.addView(layout);
		wifiCheckBox = (CheckedTextView)layout.findViewById(R.id.checkBox1);
		wifiCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The check state is flipped by hand on each click; these toggles change only the
				// widget, and onStop persists them.
				if(wifiCheckBox.isChecked())
				    wifiCheckBox.setChecked(false);
				else
					wifiCheckBox.setChecked(true);
			}
		});
		displayCheckBox = (CheckedTextView)layout.findViewById(R.id.checkBox2);
		displayCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(displayCheckBox.isChecked())
		             displayCheckBox.setChecked(false);
				else
					displayCheckBox.setChecked(true);
			}
		});
		newDisplayCheckBox = (CheckedTextView)layout.findViewById(R.id.checkBox3);
		newDisplayCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(newDisplayCheckBox.isChecked())
		             newDisplayCheckBox.setChecked(false);
				else
					newDisplayCheckBox.setChecked(true);
			}
		});
		screenCheckBox = (CheckedTextView)layout.findViewById(R.id.checkBox3call);
		screenCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(screenCheckBox.isChecked())
					screenCheckBox.setChecked(false);
				else
					screenCheckBox.setChecked(true);
			}
		});
		//将初始状态设定正确
		if(Util.displayPopUpScreen(getActivity().getApplicationContext()).
	    			equals("1"))
			screenCheckBox.setChecked(true);
		
		// Only a stored "1" checks a box; any other value leaves the widget's default state, which
		// is unchecked unless the layout sets otherwise.
		if(Util.displaySound(getActivity().getApplicationContext()).
    			equals("1"))
			displayCheckBox.setChecked(true);
	
		if(Util.displayVibrate(getActivity().getApplicationContext()).
			equals("1"))
			newDisplayCheckBox.setChecked(true);

		if(Util.displayWifiOnly(getActivity().getApplicationContext()).
			equals("1"))
			wifiCheckBox.setChecked(true);
		
		 TextView frequencyText = (TextView)layout.findViewById(R.id.textView2);    	
	     String SyncFrequency = Util.displaySyncInterval(getActivity().getApplicationContext());
	     // A stored "0" shows the label with no interval after it.
	     if(SyncFrequency.equals("0"))
	         frequencyText.setText("同步频率 ");
	     else
	     	 frequencyText.setText("同步频率 " + SyncFrequency);
	     
		//同步频率设置
		final TextView frequencyText1 = frequencyText;
		// final so the anonymous listeners below can use it; tapping the whole time row forwards
		// to this button.
		final Button timeButton = (Button)layout.findViewById(R.id.button1);
	     RelativeLayout list_settime_relativeLayout = (RelativeLayout)layout.findViewById(R.id.relativetime);
		list_settime_relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				timeButton.performClick();
			}
		});
		 
		 LinearLayout list_checkupdate_relativeLayout = (LinearLayout)layout.findViewById(R.id.linearcheck);
		 list_checkupdate_relativeLayout.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
					UpdateChecker.getInstance(getActivity()).startUpdate(true);
				}
			});
		 
		 LinearLayout list_advice_relativeLayout = (LinearLayout)layout.findViewById(R.id.linearfankui);
		 list_advice_relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it =new Intent(getActivity(), FeedbackActivity.class);
				startActivity(it);
			}
		});
		 
	    // Looked up once and captured by the dialog's item listener to test whether Wi-Fi is
	    // enabled.
	    final WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		timeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The interval picker opens only for a valid login; otherwise a toast asks the
				// user to log in first.
				if(CaimishuApplication.isLoginStatusValid()) {
					final String[] items = {"15分钟", "30分钟", "1小时", "2小时", "6小时", "12小时", "24小时"};	
					final ListView modeList = new ListView(getActivity());
					ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
							getActivity(), android.R.layout.simple_list_item_single_choice,
							items);
					modeList.setAdapter(arrayAdapter);
					modeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);	
					// The stored value is matched against the labels by exact string equality; "0"
					// preselects index 1 ("30分钟"), and a value matching no label leaves nothing
					// checked.
					String syncFrequencyGet = Util.displaySyncInterval(getActivity().getApplicationContext());	
					if("0".equals(syncFrequencyGet))
						modeList.setItemChecked(1, true);
					else{
						 for(int j = 0;j < items.length; j++)
					        if(syncFrequencyGet.equals(items[j]))
					     	   modeList.setItemChecked(j, true);
					}
					
					// The listener is set after show() but before any tap can reach it, so the
					// dialog is ready when an item is picked.
					final Dialog dialog = new Dialog(getActivity());
					dialog.setContentView(modeList);
					dialog.setTitle("设置同步频率");
					dialog.show();
					dialog.setCanceledOnTouchOutside(true);
					modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
				             frequencyText1.setText("同步频率 " + items[position]);
				             dialog.dismiss();
				             // The label must be saved before startSyncAlarm runs, since that
				             // method parses the stored value rather than this field.
				             syncFrequency = items[position];
				             Util.saveSyncInterval(getActivity().getApplicationContext(), syncFrequency);
				             // Skipped when this instance has never scheduled an alarm, since
				             // alarmIntent is still null then.
				             if(alarmIntent != null)
				            	 ((AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent);
				             // When the Wi-Fi box is checked, schedule only if Util.WIFITAG reads
				             // "CONNECTED" or Wi-Fi is enabled. Otherwise show a toast.
				             if(wifiCheckBox.isChecked())
				             {
				            	 // With the Wi-Fi-only box checked, a Util.WIFITAG of "CONNECTED"
				            	 // schedules at once; otherwise scheduling needs WifiManager to
				            	 // report WIFI_STATE_ENABLED. When it doesn't, the alarm canceled
				            	 // above stays off and only a toast is shown, even though the new
				            	 // interval has already been saved.
				            	 if(Util.WIFITAG.equals("CONNECTED"))
				            	     startSyncAlarm();					
				            	 else {
				            		 if(wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
				            			 startSyncAlarm();	
				            		 else 
				            			 Toast.makeText(getActivity(),"您当前的wifi没有打开，请进行wifi设置",Toast.LENGTH_SHORT).show();
				            	 }
				             }
				             else
				            	 startSyncAlarm();				        
						}
					});
					}
				else
					Toast.makeText(getActivity(), "请先进行登录，否则无法设置同步频率！",
							Toast.LENGTH_SHORT).show();
				

			}
		});
		
		// Reads the username from the private "common" preferences file into the account row.
		preferences = getActivity().getSharedPreferences("common",
				Context.MODE_PRIVATE);
		String username = preferences.getString("username", null);
		TextView userId = (TextView) layout.findViewById(R.id.textView8);
		userId.setText(username);
		
		LinearLayout aboutLinearLayout = (LinearLayout)layout.findViewById(R.id.about);
		aboutLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(getActivity(), CopyrightActivity.class);
				startActivity(i);
			}
		});
		

		return viewGroup;
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		lastSetting = "";
		 // Writes each toggle's current widget state back through Util as 1 (checked) or 0
		 // (unchecked); these writes are what make the checkbox changes last.
		 if(newDisplayCheckBox.isChecked())
			    	Util.saveVibrate(getActivity().getApplicationContext(),1);
			    else
			    	Util.saveVibrate(getActivity().getApplicationContext(),0);
		 if(displayCheckBox.isChecked())
		    	Util.saveSound(getActivity().getApplicationContext(),1);
		    else
		    	Util.saveSound(getActivity().getApplicationContext(),0);
		if(wifiCheckBox.isChecked())
		    	Util.saveWifiOnly(getActivity().getApplicationContext(),1);
		    else
		    	Util.saveWifiOnly(getActivity().getApplicationContext(),0);
		if(screenCheckBox.isChecked())
	    	Util.savePopUpScreen(getActivity().getApplicationContext(),1);
	    else
	    	Util.savePopUpScreen(getActivity().getApplicationContext(),0);
	}
}
