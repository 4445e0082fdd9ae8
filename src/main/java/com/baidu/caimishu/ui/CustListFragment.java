/*
 * Shows the home-screen customer list. Contacts are read from the database on a worker thread and
 * optionally sorted by name, importance level or last-contact time. They are then copied into
 * displayedContacts on the UI thread and pushed into the list adapter by refreshList. The chosen
 * order lives in the static sortMode: the sort popup menu sets it, and onResume replays it through
 * sortCustomers, so returning to the screen reloads in the last chosen order. A search box filters
 * the adapter as its text changes, and refreshList re-applies an active search instead of
 * replacing it. onCreateView builds the views, the popups and a letter overlay window that
 * onDestroyView removes again.
 */
package com.baidu.caimishu.ui;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.biz.ContactListSorter;
import com.baidu.caimishu.biz.SortType;
import com.baidu.caimishu.ui.adapter.CategoryAdapter;
import com.baidu.caimishu.ui.model.RecordKey;
import com.baidu.caimishu.util.DataLog;
import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首页客户列表模块
 */
public class CustListFragment extends BaseFragment{

	/**
	 * Set by the constructor and again just before ImportContactActivity is started, so the most
	 * recently created or active fragment is reachable statically.
	 */
	static CustListFragment instance;

	// 客户列表
	public static LinkedList<RecordKey> cachedCustomers;
	public static LinkedList<HashMap<String, RecordKey>> groupedCustomers;
	/**
	 * Cleared on every onResume, together with groupedCustomers and pendingCustomers.
	 */
	public static ArrayList<ArrayList<ContactGroupItem>> sectionGroups = new ArrayList<ArrayList<ContactGroupItem>>();
	
	ListView listView;
	CustomerLetterListView letterListView;

    ContactListAdapter adapter;

    private final int initialState = 0;
	
	boolean isLoading = false;

	/**
	 * Shared across instances. "" means no explicit order, and the menu sets "NAME", "LEVEL" or
	 * "TIME". onCreateView resets it to "".
	 */
	static String sortMode = "";

	TextView overlayText;
	
	public static LinkedList<RecordKey> pendingCustomers;
	
	public static final int PAGE_SIZE = 30;
	
	int count;

	/**
	 * Holds the result of the last load and sort and is written only on the UI thread. The adapter
	 * is built with this list, and refreshList copies it into the adapter when no search is
	 * active.
	 */
	public List<Contact> displayedContacts = new ArrayList<Contact>();

	public List<Contact> allContacts = new ArrayList<Contact>();
	
	HashMap<String, Integer> letterPositions;
	
	TextView titleView;
	ImageView arrowImage;

	List<Contact> contacts;
	
	Handler uiHandler;
	protected Fragment parentFragment;
	
	HideViewRunnable hideOverlayRunnable;
	
	HashMap<String, String> nameCache;
	LinkedList<RecordKey> tempCustomers;
	LinkedList<RecordKey> customerList;
	LinkedList<RecordKey> sortedCustomers;
	
	CategoryAdapter menuAdapter;

	TextView searchIcon;
	RelativeLayout centerLayout;
	ProgressDialog progressDialog;
	Animation rotateAnimation;
	Animation rotateBackAnimation;
	Button backButton;
	Button rightButton;
	
	Button mergeButton;
	Button contactButton;
	
	public String logTag = "CustListFragment";
	
	protected PopupWindow leftPopup;
	protected PopupWindow rightPopup;
	
	private View leftPopupView;
	private View rightPopupView;


    PopupWindow menuPopup;
	
	Handler handler;

	Handler messageHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
		}
	};

    /**
     * Builds a new dialog on each call and keeps it in progressDialog. The back key cannot cancel
     * it, so the caller has to dismiss it. The style argument takes ProgressDialog's style
     * constants, such as STYLE_SPINNER.
     */
    private void showProgressDialog(int style) {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setCancelable(false);
		progressDialog.setTitle("正在处理数据");		
		progressDialog.setMessage("请稍后...");		
		progressDialog.setProgressStyle(style);
		progressDialog.show();
	}

	/**
	 * Index of the last menu choice: 0 for name, 1 for level, 2 for time. onStop resets it to 0
	 * without touching sortMode.
	 */
	public static int sortPosition = 0;

    /**
	 * 判同步服务是否在运行，如正在运行返回true，否则返回false
	 */
	public static boolean isSyncServiceRunning(Context mContext) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 50 running services the system reports are checked.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(50);
		for (int i = 0; i < serviceList.size(); i++) {
			// Matches on the exact fully qualified class name only.
			if (serviceList.get(i).service.getClassName().toString()
					.equals("com.baidu.cloud.service.DataSynchronismService")) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

    /**
     * 首字母分组时获取字母
     */
    final String getSortLetter(String name)
    {
    	// Returned as is for null or blank input, so both null and "   " give "#".
    	String letter = "#";

    	if(name == null)
    	{
    		return letter;
    	}
    	else
    	{
    		if(name.trim().length() == 0)
        	{
        		return letter;
        	}
        	else
        	{
        		// Uses the first character after trimming, and only an ASCII letter counts. For
        		// example, " bob" gives "B", while "Émile", "张三" or "3M" all give "#".
        		letter = name.trim().substring(0, 1);
                char ch = letter.charAt(0);
                // The pattern is compiled again on every call.
                Pattern pattern = Pattern.compile("^[A-Za-z]+$");
                Matcher matcher = pattern.matcher(ch+"");
                if(matcher.matches())
                {
                	letter = (ch + "").toUpperCase();
                }
                else{
                	letter = "#";
                }
        	}	
    	}
    	
    	return letter;
    }
	
    /**
     * The overlay is added straight to the window, not to the layout, and starts invisible. The
     * not-focusable and not-touchable flags let key and touch input pass through to the list
     * beneath it. Each call adds another view to the window; onDestroyView removes it again.
     */
    private void showLetterOverlay()//显示首字母字符串
    {
        overlayText = (TextView) LayoutInflater.from(getActivity()).
                inflate(R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams windowParams = 
        		new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getActivity().
                getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, windowParams);
    }

	/**
	 * Builds the sort popup but does not show it; the sortLayout click handler shows it.
	 * itemClickListener maps the label positions 0, 1 and 2 to name, level and time.
	 */
	public void showSortMenu()
	{
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.popview_item, null,false);
        // Popup size in pixels depends on screen width. Above 800 and up to 1080 gives 360x380,
        // and 720 to 800 gives 280x300. Anything else, including widths over 1080, gives 200x220.
        if(Util.WIDTH <= 1080 && Util.WIDTH > 800){
   		 	menuPopup = new PopupWindow(contentView, 360, 380);
		}
		else if(Util.WIDTH <= 800 && Util.WIDTH >= 720){
			menuPopup = new PopupWindow(contentView, 280, 300);
		}
		else{
			menuPopup = new PopupWindow(contentView, 200, 220);
		}
        ListView listView = (ListView) contentView.findViewById(R.id.listView1);
        ArrayList<String> listSortMode = new ArrayList<String>();
        listSortMode.add("按拼音首字母");
        listSortMode.add("按重要性星级");
        listSortMode.add("按最近联系时间");

		// A non-null background, together with setFocusable(true) below, lets an outside touch or
		// the back key close the popup.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuAdapter = new CategoryAdapter(listSortMode,getActivity().getApplicationContext());

		listView.setAdapter(menuAdapter);
		menuPopup.setAnimationStyle(R.style.AnimationFade);

		// 设置关闭事件
		menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
            	// Runs on every dismissal, whether from an item click or an outside touch.
            	// setFillAfter keeps the arrow in its end pose.
            	rotateBackAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.my_rotate_action_back);
        	    rotateBackAnimation.setFillAfter(true);
        	    arrowImage.startAnimation(rotateBackAnimation);
            }
        });

        // 设置listview事件
        menuPopup.setFocusable(true);
        listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * Each branch loads and sorts on a new worker thread, then hands the list to the UI thread,
	 * because views and displayedContacts are only touched there. sortMode is written right away
	 * on the click thread, before the load finishes, so an onResume in between already replays the
	 * new choice.
	 */
	AdapterView.OnItemClickListener  itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,int position, long id)
        {
        	// Records the chosen row in the menu adapter and invalidates it so its rows redraw.
        	menuAdapter.setSelectedPosition(position);
			menuAdapter.notifyDataSetInvalidated();

			if(position == 2)
			{		
				new Thread() {
					@Override
					public void run() 
					{	
						// The list that loadContacts returns is the same object passed to
						// sortContacts and then displayed.
						final List<Contact> list = loadContacts();    				  	
				    	ContactListSorter.sortContacts(list, SortType.COMMUNICATE_TIME);				    	
				        try 
				        {
				        	// getActivity() returns null once the fragment is detached. The
				        	// resulting exception is caught below and printed, and the loaded list
				        	// is dropped.
				        	getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() 
								{
									// Both size branches call refreshList the same way. An empty
									// result therefore still empties the adapter when no search is
									// active.
									if (list != null) 
				                	{
				                		displayedContacts.clear();	

				                		for(int i=0; i<list.size(); i++)
				                		{
			                				displayedContacts.add(list.get(i));			                		
				                		}

				                		if(displayedContacts.size() > 0)
				                		{
				                			refreshList();
				                		}
				                		else
				                		{
				                			refreshList();
				                		}
				                		// Jumps back to the top because the order has changed.
				                		listView.setSelection(0);
				                	}
				                	else 
				                	{
				                		refreshList();	
				                	}
				    	            // centerLayout is hidden once the data is on screen, in every
				    	            // branch.
				    	            centerLayout.setVisibility(View.GONE);
								}
				        	});
				        	
				        	
				    	} 
				        catch (Exception e) 
				    	{
				    		e.printStackTrace();
				    	}
					}				
				}.start();		
				
				sortMode = "TIME";
			}
			
			if(position == 0)
			{
				new Thread() {
					@Override
					public void run() 
					{	
						final List<Contact> list = loadContacts();
				    	ContactListSorter.sortContacts(list, SortType.NAME);
				    	
				        try 
				        {
				        	getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() 
								{
									if (list != null) 
				                	{
				                		displayedContacts.clear();	

				                		for(int i=0; i<list.size(); i++)
				                		{
			                				displayedContacts.add(list.get(i));			                		
				                		}

				                		if(displayedContacts.size() > 0)
				                		{
				                			refreshList();
				                		}
				                		else
				                		{
				                			refreshList();
				                			
				                		}
				                		listView.setSelection(0);
				                	}
				                	else 
				                	{
				                		refreshList();

				                	}
				    	            centerLayout.setVisibility(View.GONE);
								}
				        	});
				        	
				        	
				    	} 
				        catch (Exception e) 
				    	{
				    		e.printStackTrace();
				    	}
					}				
				}.start();	
				
				sortMode = "NAME";
			}
			if(position == 1)
			{
				
				new Thread() {
					@Override
					public void run() 
					{	
						final List<Contact> list = loadContacts();
				    	ContactListSorter.sortContacts(list, SortType.LEVEL);
				        try 
				        {
				        	getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() 
								{
									if (list != null) 
				                	{
				                		displayedContacts.clear();	
				                		for(int i=0; i<list.size(); i++)
				                		{
			                				displayedContacts.add(list.get(i));
				                		}
				                		if(displayedContacts.size() > 0)
				                		{
				                			refreshList();
				                			
				                		}
				                		else
				                		{
				                			refreshList();		                			
				                		}			
				                		listView.setSelection(0);
				                	}
				                	else 
				                	{
				                		refreshList();

				                	}
				    	            centerLayout.setVisibility(View.GONE);
								}
				        	});
				        	
				        	
				    	} 
				        catch (Exception e) 
				    	{
				    		e.printStackTrace();
				    	}

					}
				}.start();	
				sortMode = "LEVEL";
			}
			sortPosition = position;
            // Dismissing fires the OnDismissListener set in showSortMenu, which rotates the arrow
            // back.
            menuPopup.dismiss();
       }
    };
	
	

	
    /**
     * The order comes from the static sortMode, using the same worker-then-UI-thread flow as the
     * menu. Unlike the menu, no setSelection(0) follows, so the current scroll position is kept
     * after a reload.
     */
    public void sortCustomers(String mode)
    {
    	if(sortMode.equals("TIME"))
    	{
    		new Thread() {
				@Override
				public void run() 
				{	
					final List<Contact> list = loadContacts();
			    	ContactListSorter.sortContacts(list, SortType.COMMUNICATE_TIME);			    	
			        try 
			        {
			        	getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() 
							{
								if (list != null) 
			                	{
			                		displayedContacts.clear();
			                		for(int i=0; i<list.size(); i++)
			                		{
		                				displayedContacts.add(list.get(i));
			                		}
			                		if(displayedContacts.size() > 0)
			                		{
			                			refreshList();
			                		}
			                		else
			                		{
			                			refreshList();
			                		}
			 
			                	}
			                	else 
			                	{
			                		refreshList();

			                	}
			    	            centerLayout.setVisibility(View.GONE);
							}
			        	});
			        	
			        	
			    	} 
			        catch (Exception e) 
			    	{
			    		e.printStackTrace();
			    	}
				}				
			}.start();			
		}		
		else if(sortMode.equals("NAME"))
    	{						
			new Thread() {
				@Override
				public void run() 
				{	
					final List<Contact> list = loadContacts();
			    	ContactListSorter.sortContacts(list, SortType.NAME);
			    	
			        try 
			        {
			        	getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() 
							{
								if (list != null) 
			                	{
			                		displayedContacts.clear();	
			                		for(int i=0; i<list.size(); i++)
			                		{
		                				displayedContacts.add(list.get(i));

			                		}
			                		if(displayedContacts.size() > 0)
			                		{
			                			refreshList();
			                		}
			                		else
			                		{
			                			refreshList();
			                			
			                		}
			 
			                	}
			                	else 
			                	{
			                		refreshList();

			                	}
			    	            centerLayout.setVisibility(View.GONE);
							}
			        	});
			        	
			        	
			    	} 
			        catch (Exception e) 
			    	{
			    		e.printStackTrace();
			    	}
				}				
			}.start();					
			
    	}
		else if(sortMode.equals("LEVEL"))
    	{
			new Thread() {
				@Override
				public void run() 
				{	
					final List<Contact> list = loadContacts();  				  	
			    	ContactListSorter.sortContacts(list, SortType.LEVEL);
			        try 
			        {
			        	getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() 
							{
								if (list != null) 
			                	{
			                		displayedContacts.clear();	
			                		for(int i=0; i<list.size(); i++)
			                		{
		                				displayedContacts.add(list.get(i));		
			                		}
			                		if(displayedContacts.size() > 0)
			                		{
			                			refreshList();
			                			
			                		}
			                		else
			                		{
			                			refreshList();		                			
			                		}			
			                	}
			                	else 
			                	{
			                		refreshList();
			                	}
			    	            centerLayout.setVisibility(View.GONE);
							}
			        	});
			        	
			        	
			    	} 
			        catch (Exception e) 
			    	{
			    		e.printStackTrace();
			    	}

				}
			}.start();	
    	}		
    	else 
    	{
    		new Thread() {
				@Override
				public void run() 
				{	
					final List<Contact> list = loadContacts();
			        try 
			        {
			        	getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (list != null) 
			                	{
			                		displayedContacts.clear();	
			                		displayedContacts.addAll(list);

			                		if(displayedContacts.size() > 0)
			                		{
			                			refreshList();	                			
			                		}
			                		else
			                		{
			                			refreshList();			                			
			                		}
			                	}
			                	else 
			                	{
			                		refreshList();
			                	}
			    	            centerLayout.setVisibility(View.GONE);
							}

			        	});
			    	} 
			        catch (Exception e) 
			    	{
			    		e.printStackTrace();
			    	}
				}				
			}.start();	
    	}   
    	
    }
	
	/**
	 * Reads every contact through the shared ContactDbUtil instance. It is called only from worker
	 * threads here, so it may block. Being protected, a subclass can override the source.
	 */
	protected List<Contact> loadContacts() {
		return ContactDbUtil.getCurrentInstance().listAllSorted();
	}
	
	// 刷新列表数据
    public void refreshList()
    {
    	// Touches views, so it must run on the UI thread. searchEdit and adapter are assigned in
    	// onCreateView, so this cannot run before the view exists.
    	String searchKeyword = searchEdit.getText().toString();
    	if(searchKeyword.trim().equals(""))
    	{
    		// Replaces the adapter's contents in place instead of swapping the list reference, so
    		// the adapter keeps the same collection object.
    		adapter.contacts.clear();
    		adapter.contacts.addAll(displayedContacts);			
    		adapter.notifyDataSetChanged();
    	}
    	else
    	{
    		// Setting the same text fires afterTextChanged in the watcher from onCreateView. That
    		// re-runs adapter.getFilter().filter with the current keyword instead of showing the
    		// unfiltered list.
    		searchEdit.setText(searchKeyword);
    	}    	
    }
    
	EditText searchEdit;
	
	public CustListFragment()
	{
		instance = this;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		DataLog.i(logTag, "CustListFragment onCreateView");

		// Reset so that the onResume following view creation loads in the order loadContacts
		// returns, not in an order chosen on an earlier view.
		sortMode = "";
		final RelativeLayout view =(RelativeLayout)inflater.inflate(R.layout.customer_list, null);
		handler=new Handler();
		centerLayout = (RelativeLayout)view.findViewById(R.id.rl_cust_list_center);
		titleView = (TextView) view.findViewById(R.id.tv_title_bar_content);
		
		titleView.setText("我的客户");
		titleView.setTextSize(20);
		titleView.setTextColor(Color.WHITE);
		
		backButton = (Button)view.findViewById(R.id.rl_title_bar_back);
		backButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
            	((MainPageActivity) getActivity()).showMenu();
            }
		});
		
		hideOverlayRunnable = new HideViewRunnable(CustListFragment.this);
		
		// If adding the overlay fails, the error is printed and ignored, and the rest of the
		// screen still builds.
		try {
			showLetterOverlay();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The static lists are created again for each view, so references taken from an earlier
		// view no longer see new data.
		tempCustomers = new LinkedList<RecordKey>();
		pendingCustomers = new LinkedList<RecordKey>();
		cachedCustomers = new LinkedList<RecordKey>();
		groupedCustomers = new LinkedList<HashMap<String, RecordKey>>();
		nameCache = new HashMap<String, String>();
		
		arrowImage = (ImageView) view.findViewById(R.id.imageView1);		
		LinearLayout sortLayout=(LinearLayout) view.findViewById(R.id.linearcustomer);
		
		Button buttonHeBing = (Button)view.findViewById(R.id.buttonhebing);
		buttonHeBing.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){			
					Intent mIntent = new Intent(getActivity(), ContactGroupCombineActivity.class);
					startActivity(mIntent);
			}
		});
		sortLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
			// menuPopup is shared with the add menu that rightButton builds, whose content has no
			// listView1. This check notices when the field holds the add menu and rebuilds the
			// sort menu before it is shown.
			if(menuPopup == null || menuPopup.getContentView().findViewById(R.id.listView1) == null)
				{
					showSortMenu();
				}
				// Shows the popup only when it is not already visible, so the same popup is not
				// shown twice.
				if (menuPopup != null && !menuPopup.isShowing())
				{
					menuPopup.showAsDropDown(v, 0, 3);
				}
			}
		});
		
		rightButton=(Button)view.findViewById(R.id.btn_title_bar_right);
		rightButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {            	
    			View bottomcontactmore = getActivity().getLayoutInflater().inflate(R.layout.addmoreitemcontact, null);
    			ImageView addnewcontact=(ImageView)bottomcontactmore.findViewById(R.id.editText1);
    			ImageView addgengxincontact=(ImageView)bottomcontactmore.findViewById(R.id.editText2);
                // Each click builds a new add popup into menuPopup, replacing any sort menu held
                // there. Above 800 and up to 1080 it is 400x260, 720 to 800 is 280x200, and
                // anything else is 180x150.
                if(Util.WIDTH <= 1080 && Util.WIDTH > 800){
                    menuPopup = new PopupWindow(bottomcontactmore, 400, 260);
	    		}
	    		else if(Util.WIDTH <= 800 && Util.WIDTH >= 720){
	    			menuPopup = new PopupWindow(bottomcontactmore, 280, 200);
	    		}
	    		else{
	    		    menuPopup = new PopupWindow(bottomcontactmore, 180, 150);
	    		}
	    		menuPopup.setBackgroundDrawable(new BitmapDrawable());
	    		menuPopup.setAnimationStyle(R.style.AnimationFade);
	    		
	    		menuPopup.setFocusable(true);
	    		// Negative x offsets move the popup left of the button. A width of 1080 uses -150,
	    		// 720 uses -120, and 480 uses -70.
	    		if(Util.WIDTH > 720)
	    		{
	    			menuPopup.showAsDropDown(v, -150, 5);
	    		}
	    		else if(Util.WIDTH <= 720 && Util.WIDTH > 480)
	    		{
	    			menuPopup.showAsDropDown(v, -120, 5);
	    		}
	    		else
	    		{
    			    menuPopup.showAsDropDown(v, -70, 5);

	    		}
	    		
	    		addnewcontact.setOnClickListener( new OnClickListener()
	            {
	                @Override
	                public void onClick(View v)
	                {
	                	Intent mIntent = new Intent(getActivity(), EditBaseInfoActivity.class);
	                	startActivity(mIntent);
	                	menuPopup.dismiss();
	                }
	            });
	    		
	    		addgengxincontact.setOnClickListener( new OnClickListener()
	            {
	                @Override
	                public void onClick(View v)
	                {
	                	// Points the static instance at this fragment before the import screen
	                	// starts.
	                	instance = CustListFragment.this;
	                	Intent mIntent = new Intent(getActivity(), ImportContactActivity.class);
	                	startActivity(mIntent);
	                	menuPopup.dismiss();
	                }
	            });  
            	       	        	
            }
            
		});
		searchIcon = (TextView)view.findViewById(R.id.textViewrighttag);
		if(!Util.BACKTAG.equals(""))
		{
			// INVISIBLE hides both title buttons but keeps their space in the layout.
			backButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
		}
		//添加竖着的列表
		listView = (ListView)view.findViewById(R.id.list_view);
	        letterListView = (CustomerLetterListView)view.findViewById(R.id.letterListView01);
	        letterListView
	                .setOnTouchingLetterChangedListener(new LetterIndexListener(CustListFragment.this));

	        letterPositions = new HashMap<String, Integer>();

	        uiHandler = new Handler();

	        if (Util.strPrompt.equals("FIRST")) {
	            Util.strPrompt = "";
	        }

	        // 列表adapther
	        adapter = new ContactListAdapter(this, getActivity(),displayedContacts);
	        listView.setAdapter(adapter);



		searchEdit = (EditText) view.findViewById(R.id.et_search_customer);
		searchIcon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// setText("") runs the watcher at once, which filters with "" and sets its
				// empty-text icon. The next line then overrides that icon, and the keyboard is
				// hidden.
				searchEdit.setText("");
				searchIcon.setBackgroundResource(R.drawable.fangdajinglxrlb);

				InputMethodManager inputManager =
						(InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});
		
		searchEdit.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				// Runs on every change, including the same-text update from refreshList. The icon
				// then shows whether a search is active.
				adapter.getFilter().filter(s.toString());
				if("".equals(s.toString())){
					searchIcon.setBackgroundResource(R.drawable.search_icon11);
				}else{
					searchIcon.setBackgroundResource(R.drawable.chalxrlb);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start,
			    int count, int after){
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			    int count){
			}
		});
		
		searchEdit.setFocusable(true);
		
		rightPopupView = inflater.inflate(R.layout.popview_item_contact_right, null);
		rightPopupView.setFocusable(true);
		rightPopupView.setFocusableInTouchMode(true);
		// The hint popup covers the whole window. The last argument makes it focusable.
		rightPopup = new PopupWindow(rightPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		rightPopup.setBackgroundDrawable(new BitmapDrawable());
		rightPopup.setFocusable(true);


		leftPopupView = inflater.inflate(R.layout.popview_item_contact_left, null);
		leftPopupView.setFocusable(true);
		leftPopupView.setFocusableInTouchMode(true);
		// Same full-window, focusable setup as the right tip. It is shown only from the right
		// tip's click handler.
		leftPopup = new PopupWindow(leftPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		leftPopup.setBackgroundDrawable(new BitmapDrawable());
		leftPopup.setFocusable(true);
		

		leftPopupView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (leftPopup != null){
					// Records the left tip as seen before closing it.
					Util.saveCustListLeftTip(getActivity(), "cust1");
					leftPopup.dismiss();
				}
			}
		});
		rightPopupView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				if (rightPopup != null){
					Util.saveCustListRightTip(getActivity(), "cust");
					rightPopup.dismiss();
					// 右侧提示关闭后，如左侧提示尚未显示过则显示
					if (Util.displayCustListLeftTip(getActivity()).equals("-1")){
						leftPopup.setAnimationStyle(R.style.PopupAnimation1);
						// searchEdit serves only as the source of the window token. Gravity.BOTTOM
						// with zero offsets places the tip at the bottom of the window.
						leftPopup.showAtLocation(searchEdit, Gravity.BOTTOM, 0, 0);
					}
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		
		super.onResume();
		try 
		{
			// Reloads on every resume, so changes made in screens started from here show up on
			// return. The reload runs in the background and finishes later.
			sortCustomers(sortMode);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// These lists are cleared right away, before the background reload has completed.
		sectionGroups.clear();
		groupedCustomers.clear();
		pendingCustomers.clear();
	}
	@Override
	public void onStop()
	{
		super.onStop();
		// Only the menu index is reset here; the stored sortMode is kept for the next resume.
		sortPosition = 0;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The overlay added by showLetterOverlay goes with the view it belongs to.
		try {
			((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
		} catch (Exception e) {
			// removeView throws if the overlay was never added, for example when showLetterOverlay
			// failed, so the error is printed and ignored.
			e.printStackTrace();
		}
	}
}
