/*
 * Builds the home page that sums up tasks, notes, communication records and contacts, each in its
 * own panel with a count and a short list. onCreateView inflates the layout, wires the tab and
 * bottom buttons, then starts a stats-loading thread; onResume resets the counters and cursors and
 * starts four MainPageLoader instances. messageHandler reacts to numbered messages: codes 1 to 3
 * rebuild a list, 4 to 6 append one row each, 7 to 10 refresh the count labels, 11 adds a contact
 * icon and 0 settles the contact panel. Per-list cursors pick the next entry from shared arrays,
 * so they must be back at zero before a new round of row messages.
 */
package com.baidu.caimishu.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.bo.CommunicateRecordDataFBO;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.util.Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MainPageFragment extends BaseFragment {
	RelativeLayout contentView;
	RelativeLayout taskPanel;
	RelativeLayout notePanel;
	RelativeLayout callPanel;
	RelativeLayout contactPanel;

	/**
	 * Totals shown in the count labels by messages 7 to 10; onResume zeroes the first three before
	 * the loaders start.
	 */
	int contactCountTotal;
	int taskCount;
	int noteCount;
	int callCount;

	/**
	 * Record counts that decide, when a list is filled, between a placeholder row and a loader
	 * thread; contactRecordCount makes the same choice for the contact panel.
	 */
	int contactRecordCount;
	int allTaskCount;
	int noteRecordCount;
	int callRecordCount;

	LinearLayout taskListLayout;
	LinearLayout noteListLayout;
	LinearLayout callListLayout;
	LinearLayout contactIconLayout;
	/**
	 * One LayoutParams object shared by every contact icon added in message 11, so a margin change
	 * made there applies to each icon that uses it.
	 */
	LinearLayout.LayoutParams avatarLayoutParams;

	TextView taskCountText;
	TextView callCountText;
	TextView noteCountText;
	TextView contactCountText;

	ImageView editNoteButton;
	ImageView editBaseInfoButton;
	ImageView editTaskButton;

	List<CommunicateRecordDataFBO> recentRecords = new LinkedList<>();
	/**
	 * Rows read in order by message 6 through callIndex; if more messages arrive than the list
	 * holds, get throws and message 6's catch absorbs it.
	 */
	List<CommunicateRecordDataFBO> callRecords = new ArrayList<>();

	/**
	 * When 1, each note row built by message 5 gets 15-pixel top and bottom margins; any other
	 * value keeps the inflated layout.
	 */
	int noteViewMode = 0;

	/**
	 * Texts consumed one per message by messages 4 and 5 through taskIndex and noteIndex;
	 * noteTitles and noteContents are read at the same index, so they must line up.
	 */
	String[] taskTexts;
	String[] noteTitles;
	String[] noteContents;

	/**
	 * Needs contentView from createContentView, or every lookup here fails on null. Child views
	 * are looked up inside their own panel, because several panels reuse ids such as textView1.
	 */
	private void initViews() {
		taskPanel = (RelativeLayout) contentView.findViewById(R.id.textview1);
		notePanel = (RelativeLayout) contentView.findViewById(R.id.main1);
		callPanel = (RelativeLayout) contentView.findViewById(R.id.maincall);
		contactPanel = (RelativeLayout) contentView
				.findViewById(R.id.maincontact);

		taskListLayout = (LinearLayout) taskPanel
				.findViewById(R.id.linearLayout1);
		taskCountText = (TextView) taskPanel.findViewById(R.id.textView4);
		// When Util.WIDTH is 500 or less, the task count uses a smaller text size.
		if (Util.WIDTH <= 500) {
			taskCountText.setTextSize(40.0f);
		}
		noteCountText = (TextView) notePanel.findViewById(R.id.textView1);
		callCountText = (TextView) callPanel.findViewById(R.id.textView1);
		contactCountText = (TextView) contactPanel.findViewById(R.id.textView1);

		contactIconLayout = (LinearLayout) contactPanel
				.findViewById(R.id.linearimg);

		avatarLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		// The 30 left margin spaces the icons; message 11 lowers it to 10 when Util.WIDTH is 500
		// or less.
		avatarLayoutParams.setMargins(30, 0, 0, 0);

		Button btn = (Button) contentView.findViewById(R.id.rl_title_bar_back);
		// The host must be a MainPageActivity for this cast to succeed, unlike switchFragment,
		// which checks first.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainPageActivity) getActivity()).showMenu();
			}
		});
		contentView.findViewById(R.id.btn_title_bar_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MainTopRightDialog.class));
			}
		});

		// Started last, after every view field of this fragment has been assigned.
		LoadStatsTask loadStatsTask = new LoadStatsTask(MainPageFragment.this);
		loadStatsTask.start();

	}

	/**
	 * Does nothing once the fragment has no activity or when the host is some other activity;
	 * otherwise passes the fragment and index to the host's switchPage.
	 */
	final void switchFragment(Fragment fragment, int index) {
		if (getActivity() == null) {
			return;
		}

		if (getActivity() instanceof MainPageActivity) {
			MainPageActivity ra = (MainPageActivity) getActivity();
			ra.switchPage(fragment, index);
		}
	}

	private void createContentView(LayoutInflater inflater) {
		contentView = (RelativeLayout) inflater.inflate(
				R.layout.activity_main_shouye, null);
		LinearLayout menuLayout = (LinearLayout) contentView
				.findViewById(R.id.linearAllChild);
		// Tab numbers start at 1: the first child of the menu row gets 1, the fourth gets 4.
		for (int i = 0; i < menuLayout.getChildCount(); i++) {
			View child = menuLayout.getChildAt(i);
			child.setOnClickListener(new TabClickListener(
					MainPageFragment.this, i + 1));
		}
		RelativeLayout bottomLayout = (RelativeLayout) contentView
				.findViewById(R.id.mainbootom);
		// Each of the three bottom icons opens an editor screen with a plain intent and no extras.
		editNoteButton = (ImageView) bottomLayout
				.findViewById(R.id.imageView1);
		editNoteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ai = new Intent(getActivity(), EditNoteActivity.class);
				startActivity(ai);
			}
		});
		editBaseInfoButton = (ImageView) bottomLayout
				.findViewById(R.id.imageView2);
		editBaseInfoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ai = new Intent(getActivity(),
						EditBaseInfoActivity.class);
				startActivity(ai);
			}
		});
		editTaskButton = (ImageView) bottomLayout.findViewById(R.id.imageView3);
		editTaskButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent ai = new Intent(getActivity(), EditTaskActivity.class);
				startActivity(ai);
			}
		});
	}

	/**
	 * Clears the call list, then shows one placeholder row when callRecordCount is 0 or starts
	 * LoadCallRecordsTask when it is positive; a negative count leaves the list empty.
	 */
	private void fillCallList(RelativeLayout callView) {
		callListLayout = (LinearLayout) callView
				.findViewById(R.id.linearcalllist);
		callListLayout.removeAllViews();
		LinearLayout linearLayout;
		TextView nameText;
		TextView dateText;
		TextView actionText;
		if (callRecordCount == 0) {
			linearLayout = (LinearLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.callitemlayout, null);
			// 联系人姓名
			nameText = (TextView) linearLayout.findViewById(R.id.textView2);
			// 沟通时间
			dateText = (TextView) linearLayout.findViewById(R.id.textView3);
			// 沟通类型
			actionText = (TextView) linearLayout.findViewById(R.id.textView33);
			nameText.setText("常与客户沟通哦");
			nameText.setTextColor(Color.rgb(94, 102, 105));

			// A fixed 300-wide name field holds the hint text while the date, action and both
			// icons are hidden.
			nameText.setLayoutParams(new LinearLayout.LayoutParams(300,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			dateText.setVisibility(View.GONE);
			actionText.setVisibility(View.GONE);
			ImageView img = (ImageView) linearLayout
					.findViewById(R.id.imageView1);
			img.setVisibility(View.GONE);
			ImageView img1 = (ImageView) linearLayout
					.findViewById(R.id.imageView2);
			img1.setVisibility(View.GONE);
			// Row height 80, the same height message 6 uses when Util.WIDTH is 800 or more.
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 80));
			callListLayout.addView(linearLayout);
		} else if (callRecordCount > 0) {
			LoadCallRecordsTask task = new LoadCallRecordsTask(
					MainPageFragment.this);
			task.start();
		}
	}

	/**
	 * Same placeholder-or-thread choice as fillCallList, but keyed on taskCount, so any nonzero
	 * count, including a negative one, starts LoadOpenTasksThread.
	 */
	final void fillTaskList() {
		LinearLayout linearLayout;
		TextView nameText;
		taskListLayout.removeAllViews();
		if (taskCount == 0) {// 暂无未完成任务选中线性布局
			linearLayout = (LinearLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.taskitemlinearlayout, null);
			nameText = (TextView) linearLayout.findViewById(R.id.textView1);
			nameText.setText("今日事，今日毕");
			nameText.setTextColor(Color.rgb(94, 102, 105));
			taskListLayout.addView(linearLayout);
		} else {
			LoadOpenTasksThread openTasksThread = new LoadOpenTasksThread(
					MainPageFragment.this);
			openTasksThread.start();
		}
	}

	/**
	 * Three cases by noteRecordCount: exactly 1 reads the first draft straight from NoteDbUtil on
	 * the calling thread, 2 or more starts LoadContactSummaryThread, and 0 or less shows the empty
	 * hint.
	 */
	final void fillNoteList(RelativeLayout noteView) {
		noteListLayout = (LinearLayout) noteView
				.findViewById(R.id.linearnoteall);

		LinearLayout linearLayout;
		TextView textView3;
		TextView nameText;
		noteListLayout.removeAllViews();
		if (noteRecordCount == 1) {// 单个联系人笔记概要信息
			linearLayout = (LinearLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.notesyitem, null);
			textView3 = (TextView) linearLayout.findViewById(R.id.textView3);
			nameText = (TextView) linearLayout.findViewById(R.id.textView2);
			NoteDbUtil noteDbUtil = NoteDbUtil.getCurrentInstance();
			List<NoteDraft> list = noteDbUtil.getAllNoteItems();
			// With an empty list, get(0) throws IndexOutOfBoundsException, which message 2
			// catches, leaving the note list cleared.
			NoteDraft noteDraft = list.get(0);
			// The tag line is hidden when the draft has no contact id or its tag is empty;
			// otherwise it shows the tag.
			if (noteDraft.getContactId() == null
					|| "".equals(noteDraft.getTag())) {
				nameText.setVisibility(View.GONE);
			} else {
				nameText.setText(noteDraft.getTag());
			}
			textView3.setText(noteDraft.getTitle());
			noteListLayout.addView(linearLayout);
		} else if (noteRecordCount >= 2) {// 多个联系人载入概要数据
			LoadContactSummaryThread lst = new LoadContactSummaryThread(
					MainPageFragment.this);
			lst.start();
		} else {// 暂无笔记选中线性布局
			linearLayout = (LinearLayout) getActivity().getLayoutInflater()
					.inflate(R.layout.notesyitem, null);
			textView3 = (TextView) linearLayout.findViewById(R.id.textView3);
			nameText = (TextView) linearLayout.findViewById(R.id.textView2);
			nameText.setVisibility(View.GONE);
			textView3.setText("暂无笔记，马上去添加吧");
			noteListLayout.addView(linearLayout);
		}
	}

	/**
	 * createContentView must run before initViews, which reads contentView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		createContentView(inflater);
		initViews();
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cursors restart at 0 so the next round of row messages reads each array or list from its
		// first entry.
		taskIndex = 0;
		noteIndex = 0;
		callIndex = 0;

		// Counts are zeroed so the labels start fresh; contactCountTotal is not reset here.
		taskCount = noteCount = callCount = 0;

		// Starts four MainPageLoader instances, each given this fragment and one index from 3 down
		// to 0.
		for (int i = 3; i >= 0; i--) {
			MainPageLoader mainPageLoader = new MainPageLoader(
					MainPageFragment.this, i);
			mainPageLoader.start();
		}
	}

	/**
	 * Cursors into taskTexts, noteTitles with noteContents, and callRecords; each row message
	 * advances its own cursor by one.
	 */
	int taskIndex = 0;
	int noteIndex = 0;
	int callIndex = 0;

	/**
	 * Created as a field while the fragment is constructed, so it binds to that thread's looper,
	 * and all the view updates below run there.
	 */
	Handler messageHandler = new Handler() {
		// Called for message 0: with contacts present it starts MainPageProgressThread; otherwise
		// it swaps the count for a hint in smaller text and hides the unit label and the icon row.
		private void updateContactSummary() {
			if (contactRecordCount > 0) {
				MainPageProgressThread mppt = new MainPageProgressThread(
						MainPageFragment.this);
				mppt.start();
			} else {
				contactCountText.setTextSize(15.0f);

				contactCountText.setText("暂无客户,马上去添加吧");

				TextView customerUnitText = (TextView) contactPanel
						.findViewById(R.id.textView2);
				customerUnitText.setVisibility(View.GONE);
				contactIconLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Most cases catch any exception and only print it, so one failed update leaves that
			// panel as it is and later messages still run.
			switch (msg.what) {
			case 1: // 任务条目数更改
				try {
					fillTaskList();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2: // 笔记条目数更改
				try {
					fillNoteList(notePanel);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3: // 沟通条目数更改
				try {
					fillCallList(callPanel);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 4: // 已创建一个任务条目
				try {
					LinearLayout linearLayout = (LinearLayout) getActivity()
							.getLayoutInflater().inflate(
									R.layout.taskitemlinearlayout, null);
					TextView taskText = (TextView) linearLayout
							.findViewById(R.id.textView1);
					// Each message 4 takes the next text; once the index passes the end of
					// taskTexts, the exception is caught below and no row is added.
					taskText.setText(taskTexts[taskIndex]);
					taskIndex++;

					Animation animation = AnimationUtils.loadAnimation(
							getActivity(), R.anim.my_alpha_action);
					// setFillAfter keeps the row at the animation's end state once it finishes.
					animation.setFillAfter(true);
					linearLayout.startAnimation(animation);
					taskListLayout.addView(linearLayout);

					if (taskListLayout.getChildCount() == 0) {
						linearLayout = (LinearLayout) getActivity()
								.getLayoutInflater().inflate(
										R.layout.taskitemlinearlayout, null);
						taskText = (TextView) linearLayout
								.findViewById(R.id.textView1);
						taskText.setText("今日事，今日毕");
						taskListLayout.addView(linearLayout);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater()
							.inflate(R.layout.notesyitem, null);
					TextView textView3 = (TextView) linearLayout
							.findViewById(R.id.textView3);
					TextView nameText = (TextView) linearLayout
							.findViewById(R.id.textView2);
					textView3.setText(noteTitles[noteIndex]);

					// An empty content hides the second line instead of showing blank text.
					if ("".equals(noteContents[noteIndex])) {
						nameText.setVisibility(View.GONE);
					} else {
						nameText.setText(noteContents[noteIndex]);
					}
					noteIndex++;
					if (noteViewMode == 1) {
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 15, 0, 15);
						linearLayout.setLayoutParams(lp);
					}
					// 增加动画效果
					Animation animation2 = AnimationUtils.loadAnimation(
							getActivity(), R.anim.my_alpha_action);
					animation2.setFillAfter(true);
					linearLayout.startAnimation(animation2);
					noteListLayout.addView(linearLayout);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 6:
				try {
					LinearLayout linearLayout;
					// Widths from 481 to 1080 use callitemlayout; 480 or less and above 1080 use
					// callitemlayout480.
					if (Util.WIDTH > 480 && Util.WIDTH <= 1080) {
						linearLayout = (LinearLayout) getActivity()
								.getLayoutInflater().inflate(R.layout.callitemlayout,
										null);
					} else {
						linearLayout = (LinearLayout) getActivity()
								.getLayoutInflater().inflate(
										R.layout.callitemlayout480, null);
					}
					// callIndex advances before the row is built, so a null entry or a row that
					// throws below adds nothing and the next message reads the next slot.
					CommunicateRecordDataFBO communicateRecordDataFBO = callRecords
							.get(callIndex++);
					if (communicateRecordDataFBO != null) {
						ImageView imageView1 = (ImageView) linearLayout
								.findViewById(R.id.imageView1);
						ImageView imageView2 = (ImageView) linearLayout
								.findViewById(R.id.imageView2);
						// The note and task icons show only when the record has a note or a task;
						// when shown, each gets the my_alpha_actioncc animation.
						if (communicateRecordDataFBO.getNote() == null) {
							imageView1.setVisibility(View.GONE);
						} else {
							Animation animation_2 = AnimationUtils.loadAnimation(
									getActivity(), R.anim.my_alpha_actioncc);
							animation_2.setFillAfter(true);
							imageView1.startAnimation(animation_2);
						}
						if (communicateRecordDataFBO.getTask() == null) {
							imageView2.setVisibility(View.GONE);
						} else {
							Animation animation_2 = AnimationUtils.loadAnimation(
									getActivity(), R.anim.my_alpha_actioncc);
							animation_2.setFillAfter(true);
							imageView2.startAnimation(animation_2);
						}

						TextView nameText1 = (TextView) linearLayout
								.findViewById(R.id.textView2);
						nameText1.setText(communicateRecordDataFBO
								.getContact_name());

						TextView dateText = (TextView) linearLayout
								.findViewById(R.id.textView3);
						String startTime = communicateRecordDataFBO
								.getCommunicateRecord().getStart_time();
						// Keeps the part before the first space, then the second and third
						// dash-separated pieces, so a start time shaped like yyyy-MM-dd HH:mm
						// shows as MM-dd; a value with fewer than two dashes throws and the row is
						// dropped.
						String date = startTime.split(" ")[0];
						String date1 = date.split("-")[1] + "-"
								+ date.split("-")[2];
						dateText.setText(date1);

						TextView actionText = (TextView) linearLayout
								.findViewById(R.id.textView33);

						// Types 4 and 5 get the same label and colour; any other type keeps the
						// label text from the layout.
						switch (communicateRecordDataFBO.getCommunicateRecord()
								.getType()) {
						case 1:

							actionText.setText("呼入");
							actionText.setTextColor(Color.rgb(243, 97, 79));
							break;
						case 2:
							actionText.setText("呼出");
							actionText.setTextColor(Color.rgb(79, 178, 167));
							break;
						case 4:
							actionText.setText("短信");
							actionText.setTextColor(Color.rgb(64, 181, 235));
							break;
						case 5:
							actionText.setText("短信");
							actionText.setTextColor(Color.rgb(64, 181, 235));
							break;
						case 3:
							actionText.setText("未接");
							actionText.setTextColor(Color.rgb(64, 181, 235));
							break;
						}

						// Rows are 80 tall, or 60 when Util.WIDTH is under 800.
						int height = 80;
						if (Util.WIDTH < 800) {
							height = 60;
						}
						// 增加动画效果
						Animation animation_3 = AnimationUtils.loadAnimation(
								getActivity(), R.anim.my_alpha_action);
						animation_3.setFillAfter(true);
						linearLayout.startAnimation(animation_3);
						linearLayout
								.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										height));
						callListLayout.addView(linearLayout);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 7: // 更新任务条目数
				taskCountText.setText(taskCount + "");
				break;
			case 8: // 更新笔记条目数
				noteCountText.setText(noteCount + "");
				break;
			case 9: // 更新沟通条目数
				callCountText.setText(callCount + "");
				// Counts from 1000 to 4999 collapse to a thousands label, e.g. 2350 shows as 2k+;
				// 5000 and above show the full number.
				if (callCount >= 1000 && callCount < 2000) {
					callCountText.setText("1k+");
				} else if (callCount >= 2000 && callCount < 3000) {
					callCountText.setText("2k+");
				} else if (callCount >= 3000 && callCount < 4000) {
					callCountText.setText("3k+");
				} else if (callCount >= 4000 && callCount < 5000) {
					callCountText.setText("4k+");
				}
				break;

			case 10: // 更新客户条目数
				try {
					Animation animation_3 = AnimationUtils.loadAnimation(
							getActivity(), R.anim.my_alpha_actioncc);
					animation_3.setFillAfter(true);
					contactCountText.startAnimation(animation_3);
					contactCountText.setText(contactCountTotal + "");
				} catch (Exception e) {
					// If the animation fails, the catch still sets the count, so the label is
					// updated either way.
					contactCountText.setText(contactCountTotal + "");
				}
				break;
			case 11:// 更新客户图标
				try {
					ImageView progressIcon = new ImageView(getActivity());
					progressIcon.setImageResource(R.drawable.kehushuliang2sy);
					if (Util.WIDTH <= 500) {
						// Changes the shared avatarLayoutParams, so every icon using it gets the
						// 10 margin from this point on.
						avatarLayoutParams.setMargins(10, 0, 0, 0);
					}
					progressIcon.setLayoutParams(avatarLayoutParams);
					contactIconLayout.addView(progressIcon);
					// 增加动画效果
					Animation animation_2 = AnimationUtils.loadAnimation(
							getActivity(), R.anim.my_alpha_action);
					animation_2.setFillAfter(true);
					progressIcon.startAnimation(animation_2);

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 0: // 联系人数目统计已完成
				try {
					updateContactSummary();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
}
