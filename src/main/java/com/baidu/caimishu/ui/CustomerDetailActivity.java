/*
 * Shows one contact, passed in the starting intent as a serialized Contact, on a four-tab screen
 * of details, communication records, notes and task reminders. onCreate binds the views, reads the
 * contact and starts three loader threads, then builds the tabs and the contact-info list. The
 * record, note and task lists appear once loadHandler receives codes 100, 101 and 102, which wrap
 * commRecords, notes and tasks in new adapters. onResume pulls edits back from the shared Util
 * fields contact, urlhead and TAGISSAVE, and when a save tag is set it starts a full reload.
 * refreshHandler code 10 copies new data into the existing adapters, so the three load codes must
 * have been handled before it arrives.
 */
package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.ui.adapter.CommunicateRecordAdapter;
import com.baidu.caimishu.ui.adapter.ContactInfoAdapter;
import com.baidu.caimishu.ui.adapter.NoteListAdapter;
import com.baidu.caimishu.ui.adapter.TaskAdapter;
import com.baidu.caimishu.ui.adapter.CompletedTaskAdapter;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.DataLog;
import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.firebug.util.ImageUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailActivity extends BaseActivity {

	TabHost tabHost = null;
	/**
	 * The contact on show: set from the intent in loadData and replaced by Util.contact in
	 * refreshContact. The add buttons and edit buttons read it when they build their extras.
	 */
	Contact contact = null;

	public ListView commRecordList;
	CommunicateRecordAdapter commRecordAdapter;

	NoteListAdapter noteAdapter;
	public ListView noteList;

	public TaskAdapter taskAdapter;
	public CompletedTaskAdapter completedTaskAdapter;
	public ListView taskList;
	public ListView completedTaskList;
	ScrollView taskScrollView;

	public TextView notCompletedText;
	public TextView completedText;

	ContactInfoAdapter contactInfoAdapter = null;
	LinearLayout headerInfoLayout;

	TextView contactNameView;
	TextView companyText;
	TextView postText;
	TextView nameView;
	ImageView headImage;
	ImageView vipImage;

	/**
	 * Data lists that the handlers wrap in adapters (load) or copy into them (refresh). After
	 * moveCompletedTasks, tasks holds only open tasks and completedTasks holds those with status
	 * "1".
	 */
	List<CommunicateRecordDataFBO> commRecords = new ArrayList<CommunicateRecordDataFBO>();
	List<NoteDraft> notes = new ArrayList<NoteDraft>();
	public List<TaskBundle> tasks = new ArrayList<TaskBundle>();
	public List<TaskBundle> completedTasks = new ArrayList<TaskBundle>();

	RelativeLayout noteSection;
	RelativeLayout taskSection;

	TextView headerText;
	ImageView headerDivider;

	/**
	 * Opens a messaging screen addressed to phoneNumber with an empty body, using ACTION_SENDTO
	 * with an smsto: URI so that only apps able to send messages answer it.
	 */
	private void sendSms(String phoneNumber) {
		Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", "");
		startActivity(intent);
	}

	/**
	 * Created during field initialisation on the main thread, so it is bound to the main looper
	 * and handleMessage runs where views may be changed. Each code installs one tab's adapter;
	 * codes other than 100 to 102 are ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				commRecordAdapter = new CommunicateRecordAdapter(getApplicationContext(), commRecords, CustomerDetailActivity.this);
				commRecordList.setAdapter(commRecordAdapter);
				break;
			case 101:
				// The note section and its add button are looked up here rather than in initViews,
				// so the button only gets its listener once the notes adapter exists.
				noteSection = (RelativeLayout)findViewById(R.id.rl_cust_list_center);
				ImageView addButton = (ImageView)noteSection.findViewById(R.id.buttonaddnotenew);
				noteAdapter = new NoteListAdapter(getApplicationContext(),notes,CustomerDetailActivity.this);
				noteList.setAdapter(noteAdapter);
				addButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Starts the note editor with a new NoteDraft carrying the contact's
							// name as its tag and the contact's id, under the extra key "notedto".
							Intent intent = new Intent(CustomerDetailActivity.this,EditNoteActivity.class);
							Bundle bundle = new Bundle();
							NoteDraft note = new NoteDraft();
							note.setTag(contact.getName());
							note.setContactId(contact.getId());
							bundle.putSerializable("notedto", note);
							intent.putExtras(bundle);
							startActivity(intent);
						}				
				});		
				break;
			case 102:
				// Both task adapters are created together; refreshHandler later clears both
				// adapters' task lists, so neither may be null when code 10 arrives.
				taskAdapter = new TaskAdapter(getApplicationContext(),tasks,CustomerDetailActivity.this);
				completedTaskAdapter = new CompletedTaskAdapter(getApplicationContext(),completedTasks,CustomerDetailActivity.this);
				taskList.setAdapter(taskAdapter);
				completedTaskList.setAdapter(completedTaskAdapter);	
				// Heights are set after setAdapter because setListViewHeightToContent returns
				// early while a list has no adapter.
				setListViewHeightToContent(taskList);
				setListViewHeightToContent(completedTaskList);
				updateTaskCounts();
				taskSection = (RelativeLayout)findViewById(R.id.rl_cust_list_center_task1);
				ImageView addButtonForTask = (ImageView)taskSection.findViewById(R.id.buttonaddnotenew_task);
				addButtonForTask.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Opens the task editor with a TaskBundle whose subject is the contact's
						// name and whose inner Task carries only the contact id, under "taskdto".
						Intent intent = new Intent(CustomerDetailActivity.this,EditTaskActivity.class);
						Bundle bundle = new Bundle();
						TaskBundle task = new TaskBundle();
						task.setSubject(contact.getName());
						Task tempTask = new Task();
						tempTask.setContact_id(contact.getId());						
						task.setTask(tempTask);
						bundle.putSerializable("taskdto", task);
						intent.putExtras(bundle);
						startActivity(intent);
					}				
			});	
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Code 10 copies the freshly loaded lists into the adapters made by loadHandler. Each adapter
	 * field is dereferenced without a check, so all three must already exist.
	 */
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 10:
					commRecordAdapter.records.clear();
					commRecordAdapter.records.addAll(commRecords);
					commRecordAdapter.notifyDataSetChanged();
					commRecordList.invalidate();

					noteAdapter.notes.clear();
					noteAdapter.notes.addAll(notes);
					noteAdapter.notifyDataSetChanged();
					noteList.invalidate();

					// Order matters: both adapter task lists are cleared, moveCompletedTasks then
					// splits tasks, and only the open ones that remain are added back to
					// taskAdapter. For example, statuses 0, 1, 0 leave two open tasks and move one
					// to completedTasks.
					taskAdapter.tasks.clear();
					completedTaskAdapter.tasks.clear();
					moveCompletedTasks();
					taskAdapter.tasks.addAll(tasks);
					taskAdapter.notifyDataSetChanged();
					taskList.invalidate();
					completedTaskAdapter.notifyDataSetChanged();
					// Counts and heights are redone after the lists change, since both depend on
					// the new row counts.
					updateTaskCounts();
					setListViewHeightToContent(taskList);
					setListViewHeightToContent(completedTaskList);
					// Clearing the tag stops later onResume calls from starting the same reload
					// again.
					Util.TAGISSAVE="";
					break;
				default:
					break;
			}
		}
	};

	// A header view can sit in one list only, so each list gets its own divider.
	private ImageView createHeaderDivider() {
		ImageView divider = new ImageView(getApplicationContext());
		divider.setBackgroundResource(R.drawable.linelxrxq);
		return divider;
	}

	/**
	 * Inflates a tab label with a null parent; the TabHost lays the view out once it becomes a tab
	 * indicator.
	 */
	private View createTabIndicator(String txt) {
		View indicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, null);
		TextView textView = (TextView) indicator.findViewById(R.id.tv_tab);
		textView.setText(txt);
		return indicator;
	}
	
	/**
	 * contact is set synchronously before any thread starts, so setupTabs, called right after in
	 * onCreate, can read it. The three threads run concurrently and may finish in any order.
	 */
	private void loadData() {
		Intent it = getIntent();
		contact = (Contact) it.getSerializableExtra("contact");
		Thread commRecordThread = new LoadRecordsThread(this);
		commRecordThread.start();
		Thread noteThread = new LoadCustomerNotesThread(this);
		noteThread.start();
		Thread taskThread = new LoadContactTasksThread(this);
		taskThread.start();
	}

	private void setupTabs() {
		// This first divider is kept in a field; the other lists get fresh ones from
		// createHeaderDivider.
		headerDivider = new ImageView(getApplicationContext());
		headerDivider.setBackgroundResource(R.drawable.linelxrxq);
		

		// Headers are added before the lists get adapters; on older platforms addHeaderView must
		// come before setAdapter.
		commRecordList.addHeaderView(headerDivider);
		noteList.addHeaderView(createHeaderDivider());

		tabHost = (TabHost)findViewById(R.id.tabhost_info);
		tabHost.setBackgroundColor(Color.WHITE);
		tabHost.setup();

		// Tags "1" to "4" are the strings onTabChanged compares; each tab's content is an included
		// layout looked up by id.
		tabHost.addTab(tabHost.newTabSpec("1").setContent(R.id.info_include01).setIndicator(createTabIndicator("详情")));
		tabHost.addTab(tabHost.newTabSpec("2").setContent(R.id.info_include02).setIndicator(createTabIndicator("沟通记录")));
		tabHost.addTab(tabHost.newTabSpec("3").setContent(R.id.info_include03).setIndicator(createTabIndicator("相关笔记")));
		tabHost.addTab(tabHost.newTabSpec("4").setContent(R.id.info_include04).setIndicator(createTabIndicator("相关提醒")));

		// The first tab is selected when it is added, before the change listener is set, so its
		// highlight and the other tabs' grey state are set by hand here.
		View tabOne = tabHost.getTabWidget().getChildAt(0);
		ImageView imgone = (ImageView) tabOne.findViewById(R.id.tab_bootom);
		imgone.setVisibility(View.VISIBLE);
		TextView tvlinone = (TextView) tabOne.findViewById(R.id.tv_tab);
		tvlinone.setTextColor(Color.WHITE);

		// Only "1" shows the badge; any other value hides it. A null vip_level leaves it as the
		// layout defines it.
		vipImage = (ImageView) findViewById(R.id.imageView2);
		if (contact.getVip_level() != null) {
			if (contact.getVip_level().equals("1")) {
				vipImage.setVisibility(View.VISIBLE);
			} else {
				vipImage.setVisibility(View.INVISIBLE);
			}
		}

		// Tab 0's label ends up in the selected blue, replacing the white set just above, which
		// matches what onTabChanged sets for tag "1".
		View tab = tabHost.getTabWidget().getChildAt(0);
		ImageView bottom = (ImageView) tab.findViewById(R.id.tab_bootom);
		bottom.setVisibility(View.VISIBLE);
		TextView tvline = (TextView) tab.findViewById(R.id.tv_tab);
		tvline.setTextColor(Color.rgb(90, 147, 232));
		
		View two = tabHost.getTabWidget().getChildAt(1);
		ImageView imgtwo = (ImageView) two.findViewById(R.id.tab_bootom);
		imgtwo.setVisibility(View.INVISIBLE);
		TextView tvlintwo = (TextView) two.findViewById(R.id.tv_tab);
		tvlintwo.setTextColor(Color.GRAY);

		View three = tabHost.getTabWidget().getChildAt(2);
		ImageView imgthree = (ImageView) three.findViewById(R.id.tab_bootom);
		imgthree.setVisibility(View.INVISIBLE);
		TextView tvlinthree = (TextView) three.findViewById(R.id.tv_tab);
		tvlinthree.setTextColor(Color.GRAY);

		View four = tabHost.getTabWidget().getChildAt(3);
		ImageView imgfour = (ImageView) four.findViewById(R.id.tab_bootom);
		TextView tvlinfour = (TextView) four.findViewById(R.id.tv_tab);
		tvlinfour.setTextColor(Color.GRAY);
		imgfour.setVisibility(View.INVISIBLE);

		// Highlights the selected tab's label and underline, greys out the others
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				// Any tag other than "1", "2" or "3" falls through to the last branch and
				// highlights tab 4.
				if (arg0.equals("1")) {
					View tab1 = tabHost.getTabWidget().getChildAt(0);
					ImageView img = (ImageView) tab1.findViewById(R.id.tab_bootom);
					img.setVisibility(View.VISIBLE);
					TextView tvlin = (TextView) tab1.findViewById(R.id.tv_tab);
					tvlin.setTextColor(Color.rgb(90, 147, 232));

					View two = tabHost.getTabWidget().getChildAt(1);
					ImageView imgtwotwo = (ImageView) two.findViewById(R.id.tab_bootom);
					imgtwotwo.setVisibility(View.INVISIBLE);
					TextView tvlintwo = (TextView) two.findViewById(R.id.tv_tab);
					tvlintwo.setTextColor(Color.GRAY);

					View three = tabHost.getTabWidget().getChildAt(2);
					ImageView imgthree = (ImageView) three.findViewById(R.id.tab_bootom);
					imgthree.setVisibility(View.INVISIBLE);
					TextView tvlinthree = (TextView) three.findViewById(R.id.tv_tab);
					tvlinthree.setTextColor(Color.GRAY);

					View four = tabHost.getTabWidget().getChildAt(3);
					ImageView imgfour = (ImageView) four.findViewById(R.id.tab_bootom);
					TextView tvlinfour = (TextView) four.findViewById(R.id.tv_tab);
					tvlinfour.setTextColor(Color.GRAY);
					imgfour.setVisibility(View.INVISIBLE);

				} else if (arg0.equals("2")) {
					View tab2 = tabHost.getTabWidget().getChildAt(1);
					ImageView img = (ImageView) tab2.findViewById(R.id.tab_bootom);
					img.setVisibility(View.VISIBLE);
					TextView tvlin = (TextView) tab2.findViewById(R.id.tv_tab);
					tvlin.setTextColor(Color.rgb(90, 147, 232));

					View one = tabHost.getTabWidget().getChildAt(0);
					ImageView imgone = (ImageView) one.findViewById(R.id.tab_bootom);
					imgone.setVisibility(View.INVISIBLE);
					TextView tvlinone = (TextView) one.findViewById(R.id.tv_tab);
					tvlinone.setTextColor(Color.GRAY);

					View three = tabHost.getTabWidget().getChildAt(2);
					ImageView imgthree = (ImageView) three.findViewById(R.id.tab_bootom);
					imgthree.setVisibility(View.INVISIBLE);
					TextView tvlinthree = (TextView) three.findViewById(R.id.tv_tab);
					tvlinthree.setTextColor(Color.GRAY);

					View four = tabHost.getTabWidget().getChildAt(3);
					ImageView imgfour = (ImageView) four.findViewById(R.id.tab_bootom);
					TextView tvlinfour = (TextView) four.findViewById(R.id.tv_tab);
					tvlinfour.setTextColor(Color.GRAY);
					imgfour.setVisibility(View.INVISIBLE);

				} else if (arg0.equals("3")) {
					View tab3 = tabHost.getTabWidget().getChildAt(2);
					ImageView img = (ImageView) tab3.findViewById(R.id.tab_bootom);
					img.setVisibility(View.VISIBLE);
					TextView tvlin = (TextView) tab3.findViewById(R.id.tv_tab);
					tvlin.setTextColor(Color.rgb(90, 147, 232));

					View two = tabHost.getTabWidget().getChildAt(1);
					ImageView imgtwo = (ImageView) two.findViewById(R.id.tab_bootom);
					imgtwo.setVisibility(View.INVISIBLE);
					TextView tvlintwo = (TextView) two.findViewById(R.id.tv_tab);
					tvlintwo.setTextColor(Color.GRAY);

					View tab = tabHost.getTabWidget().getChildAt(0);
					ImageView bottom = (ImageView) tab.findViewById(R.id.tab_bootom);
					bottom.setVisibility(View.INVISIBLE);
					TextView tvline = (TextView) tab.findViewById(R.id.tv_tab);
					tvline.setTextColor(Color.GRAY);

					View four = tabHost.getTabWidget().getChildAt(3);
					ImageView imgfour = (ImageView) four.findViewById(R.id.tab_bootom);
					TextView tvlinfour = (TextView) four.findViewById(R.id.tv_tab);
					tvlinfour.setTextColor(Color.GRAY);
					imgfour.setVisibility(View.INVISIBLE);

				} else {
					View tab4 = tabHost.getTabWidget().getChildAt(3);
					ImageView four = (ImageView) tab4.findViewById(R.id.tab_bootom);
					four.setVisibility(View.VISIBLE);
					TextView tvfour = (TextView) tab4.findViewById(R.id.tv_tab);
					tvfour.setTextColor(Color.rgb(90, 147, 232));

					View tab = tabHost.getTabWidget().getChildAt(0);
					ImageView bottom = (ImageView) tab.findViewById(R.id.tab_bootom);
					bottom.setVisibility(View.INVISIBLE);
					TextView tvline = (TextView) tab.findViewById(R.id.tv_tab);
					tvline.setTextColor(Color.GRAY);

					View two = tabHost.getTabWidget().getChildAt(1);
					ImageView imgtwo = (ImageView) two.findViewById(R.id.tab_bootom);
					imgtwo.setVisibility(View.INVISIBLE);
					TextView tvlintwo = (TextView) two.findViewById(R.id.tv_tab);
					tvlintwo.setTextColor(Color.GRAY);

					View three = tabHost.getTabWidget().getChildAt(2);
					ImageView imgthree = (ImageView) three.findViewById(R.id.tab_bootom);
					imgthree.setVisibility(View.INVISIBLE);
					TextView tvlinthree = (TextView) three.findViewById(R.id.tv_tab);
					tvlinthree.setTextColor(Color.GRAY);
				}
			}
		});

		contactNameView = (TextView) findViewById(R.id.textView1);
		companyText = (TextView) findViewById(R.id.textView2_company);
		nameView = (TextView) findViewById(R.id.textView_name);
		postText = (TextView) findViewById(R.id.textView2_post);
		headImage = (ImageView)findViewById(R.id.imageView1);

		contactNameView.setText(contact.getName());

		// A non-null but empty path leaves bitmap null, so the view is cleared instead of showing
		// the default picture. An exception from decoding or rounding is swallowed, leaving bitmap
		// null or unrounded.
		if (contact.getHead_image_uri() != null) {
			String uri = contact.getHead_image_uri();
			Bitmap bitmap = null;
			if (uri != null && !uri.equals("")) {
				try {
					bitmap = BitmapFactory.decodeFile(uri);
					bitmap = ImageUtil.toCircle(bitmap);
				} catch (Exception e) {
				}
			}
			headImage.setImageBitmap(bitmap);
		} else {
			headImage.setImageResource(R.drawable.touxianglxrxq);
		}
		ListView contactListView = (ListView) findViewById(R.id.listView_contact);

		contactListView.addHeaderView(createHeaderDivider());

		// The decoded line bitmap becomes the divider drawn between contact-info rows.
		Bitmap lineImage = BitmapFactory.decodeResource(getResources(), R.drawable.contact_line);
		Drawable lineDrawable = new BitmapDrawable(lineImage);
		contactListView.setDivider(lineDrawable);

		try {
			// If buildContactInfoList throws, the list is given an adapter with no rows, which
			// refreshContact fills once a contact parses.
			contactInfoAdapter = new ContactInfoAdapter(this, buildContactInfoList());
		} catch (Exception e) {
			e.printStackTrace();
			contactInfoAdapter = new ContactInfoAdapter(this, new ArrayList<Map<String, Object>>());
		}
		contactListView.setAdapter(contactInfoAdapter);

		// button1 and the left layout both close the screen. button2 and the right layout both
		// open EditBaseInfoActivity with the current contact, and only button2 adds the slide-in
		// animation.
		Button button1 = (Button) findViewById(R.id.button1);
		LinearLayout buttonleft = (LinearLayout) findViewById(R.id.linearleft);
		buttonleft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CustomerDetailActivity.this, EditBaseInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("contact", contact);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.keep);
			}
		});
		LinearLayout buttonright = (LinearLayout) findViewById(R.id.linearright);
		buttonright.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerDetailActivity.this,EditBaseInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("contact", contact);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds one map per row with keys title (the value), info (its label), and img and imgsms
	 * (drawable ids, 0 meaning no icon). Rows come in a fixed order: mobile numbers, office
	 * numbers, address, QQ, email, web site, then custom fields. A null or empty field adds no
	 * row.
	 */
	private List<Map<String, Object>> buildContactInfoList()
			throws JSONException {
		String[] title = null;
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		if (contact.getPhone1() != null && !("").equals(contact.getPhone1())) {
			// Each ';'-separated number gets its own row with call and message icons. For example,
			// "111;222" gives two rows, and "111;" gives one, since split drops trailing empty
			// strings.
			title = contact.getPhone1().split(";");
			for (int i = 0; i < title.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("title", title[i]);
				item.put("info", "手机");
				item.put("img", R.drawable.contact_dphone);
				item.put("imgsms", R.drawable.contact_sms);
				items.add(item);
			}
		}
		
		// Office numbers are split the same way but carry no icons.
		if (contact.getPhone2() != null && !("").equals(contact.getPhone2())) {
			title = contact.getPhone2().split(";");
			for (int i = 0; i < title.length; i++) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("title", title[i]);
				item.put("info", "公司电话");
				item.put("img", 0);
				item.put("imgsms", 0);
				items.add(item);
			}
		}
		
		if (contact.getAddress() != null && !("").equals(contact.getAddress())) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", contact.getAddress());
			item.put("info", "公司地址");
			item.put("img", R.drawable.contact_gps);
			item.put("imgsms", 0);
			items.add(item);
		}
		
		if (contact.getQq() != null && !("").equals(contact.getQq())) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", contact.getQq());
			item.put("info", "qq");
			item.put("img", R.drawable.contact_qq);
			item.put("imgsms", 0);
			items.add(item);
		}
		
		if (contact.getEmail() != null && !("").equals(contact.getEmail())) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", contact.getEmail());
			item.put("info", "邮箱");
			item.put("img", R.drawable.contact_weibo);
			item.put("imgsms", 0);
			items.add(item);
		}
		
		if (contact.getWeb_site() != null && !("").equals(contact.getWeb_site())) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("title", contact.getWeb_site());
			item.put("info", "网址");
			item.put("img", 0);
			item.put("imgsms", 0);
			items.add(item);
		}
		
		// Custom fields are a JSON object whose "sefl_field" array holds objects with firstName
		// and lastName; lastName is shown as the value and firstName as its label. Malformed JSON,
		// a missing key or a non-object element throws, and every row built so far is lost because
		// the list is only returned at the end.
		if (contact.getSefl_field() != null && !("").equals(contact.getSefl_field())) {
			JSONObject selfFieldObject = new JSONObject(contact.getSefl_field());
			JSONArray selfFieldArray = selfFieldObject.getJSONArray("sefl_field");
			for (int j = 0; j < selfFieldArray.length(); j++) {
				JSONObject value = (JSONObject) selfFieldArray.opt(j);
				String firstName = value.getString("firstName");
				String lastName = value.getString("lastName");
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("title", lastName);
				item.put("info", firstName);
				item.put("img", 0);
				item.put("imgsms", 0);
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Picks up a contact left in Util.contact and rebuilds the info rows from it; with
	 * Util.contact null nothing changes. The old rows are cleared first, so if the rebuild throws,
	 * the list stays empty.
	 */
	private void refreshContact(){
		if(Util.contact!=null){
			contact = Util.contact;
			contactInfoAdapter.items.clear();
			try {
				contactInfoAdapter.items = buildContactInfoList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			contactInfoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Binds the list and label views that the handlers and setupTabs use, so it must run before
	 * loadData and setupTabs.
	 */
	protected void initViews() {
		commRecordList = (ListView) findViewById(R.id.listView_comm_record);
		noteList = (ListView) findViewById(R.id.listView_contact_note);
		taskList = (ListView) findViewById(R.id.list_view_task);
		completedTaskList = (ListView) findViewById(R.id.list_viewlist_view_task_completed);
		taskScrollView = (ScrollView) findViewById(R.id.scrolltask);

		notCompletedText = (TextView) findViewById(R.id.textViewnotcompleted);
		completedText = (TextView) findViewById(R.id.completextview);

		RelativeLayout relativeTask1 = (RelativeLayout) findViewById(R.id.relativetask1);
		RelativeLayout relativeTask2 = (RelativeLayout) findViewById(R.id.relativetask2);
		// Declared final so the click listeners below can capture them.
		final ImageView image1=(ImageView)findViewById(R.id.imageView001);
		final ImageView image2=(ImageView)findViewById(R.id.imageView3);
		
		relativeTask1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// GONE collapses the list, and the arrow image swaps to match.
				if (taskList.getVisibility() == View.VISIBLE) {
					taskList.setVisibility(View.GONE);
					image1.setImageResource(R.drawable.xialaanniu2rwtx);
				} else {
					image1.setImageResource(R.drawable.xialaanniurwtx);
					taskList.setVisibility(View.VISIBLE);
				}
			}
		});
		relativeTask2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (completedTaskList.getVisibility() == View.VISIBLE) {
					image2.setImageResource(R.drawable.xialaanniu2rwtx);
					completedTaskList.setVisibility(View.GONE);
				} else {
					image2.setImageResource(R.drawable.xialaanniurwtx);
					completedTaskList.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	// Sets the list's height to the sum of its item heights plus dividers
	public void setListViewHeightToContent(ListView listView){
		// Measures every row with unspecified constraints (measure(0, 0)) and sets a fixed height,
		// so the list shows all its rows at once instead of scrolling within its own bounds. For
		// three rows of 60 px and a 2 px divider, the height becomes 180 + 2 × 2 = 184.
		ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
	}
	
	// Moves tasks with status "1" from the open list to the completed list
	public void moveCompletedTasks(){
		// Removal happens after the loop through removeAll, since removing inside the indexed loop
		// would skip elements. removeAll drops from tasks every entry equal to any entry in
		// completedTasks. This method only appends to completedTasks, so entries already there
		// stay.
		for(int i=0;i<tasks.size();i++)
		{
			if(tasks.get(i).getTask().getStatus().equals("1")){
				completedTasks.add(tasks.get(i));
			}
		}
		tasks.removeAll(completedTasks);
	}
	
	public void updateTaskCounts(){
		// The labels show the list sizes in parentheses; for example, 2 open and 1 done give
		// 未完成(2) and 已完成(1). Call it after moveCompletedTasks so the counts match the current
		// split.
		notCompletedText.setText("未完成(" + tasks.size() + ")");
		completedText.setText("已完成(" +completedTasks.size() + ")");
	}

	/**
	 * initViews runs before anything touches the views, and loadData runs before setupTabs because
	 * setupTabs reads contact.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_new);
		initViews();
		// The loaders below read everything afresh, so a save tag left by another screen must not
		// start a reload before their adapters exist.
		Util.TAGISSAVE = "";
		loadData();
		setupTabs();

		headerInfoLayout = (LinearLayout) findViewById(R.id.hreadinfo);
		// Header height in pixels by screen width: up to 500 gives 150, above 500 and below 800
		// gives 220, and 800 or more keeps the layout's own height. For example, a width of 720
		// gives 220.
		if (Util.WIDTH <= 500) {
			headerInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 150));
		} else if (Util.WIDTH > 500 && Util.WIDTH < 800) {
			headerInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 220));
		}
	}

	/**
	 * Clears the shared contact and head image path, so a detail screen opened later does not pick
	 * up this contact's values in onResume.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Util.contact = null;
		Util.urlhead = "";
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only logs; reloading happens in onResume, which also runs after a restart.
		DataLog.sys("dsfasdf", "ddddddsssssss");
	}

	/**
	 * Runs after onCreate as well, so it also fills in the contact's name, company and duty the
	 * first time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		DataLog.sys("dsfasdf", "resumeeeee");
		refreshContact();
		if (contact.getVip_level() != null) {
			if (contact.getVip_level().equals("1")) {
				vipImage.setVisibility(View.VISIBLE);
			} else {
				vipImage.setVisibility(View.INVISIBLE);
			}
		}
		// A non-empty Util.urlhead path replaces the head image with that file, rounded, and hides
		// nameView. If decoding or rounding throws, bitmap keeps null or the unrounded image.
		if (!Util.urlhead.equals("")) {
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeFile(Util.urlhead);
				bitmap = ImageUtil.toCircle(bitmap);
			} catch (Exception e) {
			}
			headImage.setImageBitmap(bitmap);
			nameView.setVisibility(View.INVISIBLE);
		}
		
		contactNameView.setText(contact.getName());
		// Duty is shown only when it is non-empty, and a company with no duty leaves postText
		// unchanged. A null company hides the company line entirely.
		if (contact.getCompany() != null) {
			if (contact.getDuty()!=null&& !contact.getDuty().equals("")) {
				companyText.setText(contact.getCompany());
				postText.setText(contact.getDuty());
			} else {			
				companyText.setText(contact.getCompany());
			}
		} else {
			companyText.setVisibility(View.GONE);
		}

		// Reload notes and tasks after they were saved or deleted elsewhere
		if(Util.TAGISSAVE.equals("NOTESAVE")||Util.TAGISSAVE.equals("TASKSAVE")||Util.TAGISSAVE.equals("DELETESAVE"))
		{
			// Only these three save tags start a reload; any other tag skips it.
			Thread th = new LoadAllDetailsThread(this);
			th.start();
		}
	}
}
