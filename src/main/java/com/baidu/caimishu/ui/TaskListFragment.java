/*
 * Runs the task list screen. onCreateView builds the title bar, the two collapsible lists and a
 * tip popup, and onResume starts reloadTasks. That method fetches all tasks from TaskDao on a new
 * thread and posts messages 100 and 101 to uiHandler. Those messages move every task with status
 * "1" into finishedTasks, notify both adapters, set the two counts, resize the lists and hide the
 * loading layout. The popup is shown while Util.displayTaskListTip returns "-1". onStop stores the
 * unfinished count through Util.saveOpenTaskCount.
 */
package com.baidu.caimishu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.AlarmScheduler;
import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.bo.Contact;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Lists tasks in two sections. Unfinished tasks go on top with UnfinishedTaskAdapter, finished ones
 * below with FinishedTaskAdapter. Both are reloaded off the main thread on every resume.
 */
public class TaskListFragment extends BaseFragment {

    public List<Contact> contacts = new ArrayList<Contact>();
    protected Fragment fragment;
    TextView titleView;
    Button backButton;
    Button rightButton;
    EditText searchInput;

    RelativeLayout loadingLayout;

    ListView topListView;
    ListView bottomListView;
    RelativeLayout headerLayout;

    public final static int REQUEST_CODE = 30;

    HashMap<String, Integer> letterIndex;

    /**
     * Filled by reloadTasks and split by moveFinishedTasks. unfinishedTasks is replaced by the
     * DAO's list on each load, not refilled in place.
     */
    ArrayList<TaskBundle> unfinishedTasks = new ArrayList<TaskBundle>();
    ArrayList<TaskBundle> finishedTasks = new ArrayList<TaskBundle>();
    ArrayList<TaskBundle> searchResults = new ArrayList<TaskBundle>();

    TextView uncompletedCountView;
    TextView completedCountView;

    UnfinishedTaskAdapter topListAdapter;
    FinishedTaskAdapter bottomListAdapter;


    // 搜索的信息
    boolean isSearching = false;
    Handler handler;


    /**
     * Compares two "yyyy-MM-dd HH:mm" strings to the minute and returns 1 when the first is later,
     * -1 when it is earlier and 0 when both are equal. A string that fails to parse prints its
     * stack trace and yields 0, the same as equal.
     */
    public static int compareDateTime(String dateStr1, String dateStr2) {

        int rs = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = format.parse(dateStr1);
            Date d2 = format.parse(dateStr2);
            if (d1.getTime() > d2.getTime()) {
                rs = 1;
            }
            else if (d1.getTime() < d2.getTime()) {
                rs = -1;
            }
            else {
                rs = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Bound to the looper of the thread that creates the fragment, so the loader thread's messages
     * are handled where views may be touched.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The load may end after the screen was left; with no view there is nothing to update.
            if (getView() == null) {
                return;
            }
            switch (msg.what) {
                // 未完成
                case 100:
                    // The tip popup opens from either message while the stored tip flag reads
                    // "-1"; tapping it saves "task".
                    if (Util.displayTaskListTip(getActivity()).equals("-1")) {
                        popupWindow.setAnimationStyle(R.style.PopupAnimation1);
                        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }
                    // Split before notifying so the top list shows only tasks whose status is not
                    // "1".
                    moveFinishedTasks();
                    topListAdapter.notifyDataSetChanged();
                    refreshListHeights();

                    loadingLayout.setVisibility(View.GONE);
                    break;
                // 已完成
                case 101:
                    if (Util.displayTaskListTip(getActivity()).equals("-1")) {
                        popupWindow.setAnimationStyle(R.style.PopupAnimation1);
                        popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    }

                    bottomListAdapter.notifyDataSetChanged();
                    // With five loaded tasks of which two have status "1", message 100 has left
                    // three in unfinishedTasks, so this shows "未完成(3)" and "已完成(2)".
                    uncompletedCountView.setText("未完成(" + unfinishedTasks.size() + ")");
                    completedCountView.setText("已完成(" + finishedTasks.size() + ")");
                    refreshListHeights();

                    loadingLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;

            }
        }
    };

    /** 取分组 **/
    final String getFirstLetter(String str) {
        // Returns the upper-cased first non-blank character if it is an ASCII letter, else "#".
        // For example, "  bob" gives "B", while "1abc", a Chinese name, null or a blank string all
        // give "#".
        if (str == null)
            return "#";

        if (str.trim().length() == 0)
            return "#";


        str = str.trim().substring(0, 1);

        char c = str.charAt(0);
        Pattern p = Pattern.compile("^[A-Za-z]+$");

        if (p.matcher("" + c).matches())
            return ("" + c).toUpperCase();
        else
            return "#";

    }

    private UnfinishedTaskAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d("TAG", "CustListFragment onCreateView");
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.task_list, null);
        // Puts a scheduler built on the application context into the shared holder, as
        // TaskDetailActivity does too.
        AlarmSchedulerHolder.scheduler = new AlarmScheduler(getActivity().getApplicationContext());

        titleView = (TextView) layout.findViewById(R.id.tv_title_bar_content);

        loadingLayout = (RelativeLayout) layout.findViewById(R.id.rl_cust_list_center);

        titleView.setText("任务提醒");
        titleView.setTextSize(20);
        titleView.setTextColor(Color.WHITE);

        uncompletedCountView = (TextView) layout.findViewById(R.id.textView1);
        completedCountView = (TextView) layout.findViewById(R.id.completextview);


        backButton = (Button) layout.findViewById(R.id.rl_title_bar_back);
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((MainPageActivity) getActivity()).showMenu();

            }
        });

        rightButton = (Button) layout.findViewById(R.id.btn_title_bar_right);
        rightButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditTaskActivity.class);
                // Opens the editor with no extras.
                startActivity(intent);
            }
        });

        topListView = (ListView) layout.findViewById(R.id.list_view);
        bottomListView = (ListView) layout.findViewById(R.id.list_view1);

        // 未完成
        topListAdapter = new UnfinishedTaskAdapter(this, getActivity(), null);
        topListView.setAdapter(topListAdapter);
        // 已完成
        bottomListAdapter = new FinishedTaskAdapter(this, getActivity(), null);
        bottomListView.setAdapter(bottomListAdapter);

        topListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Every row tap opens NoteDetailActivity without extras, whichever row was tapped.
                Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                startActivity(intent);
            }
        });

        letterIndex = new HashMap<String, Integer>();
        handler = new Handler();

        // 悬浮的内容

        popupView = inflater.inflate(R.layout.popview_item_task_right, null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        // Full-screen, focusable popup that only uiHandler shows, once the tip check passes.
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        RelativeLayout unfinishedHeader = (RelativeLayout) layout.findViewById(R.id.clickrelative1);
        final ImageView unfinishedArrow = (ImageView) layout.findViewById(R.id.textView2);
        unfinishedHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each header collapses or expands its own list and swaps its arrow image to
                // match.
                if (topListView.getVisibility() == View.VISIBLE) {
                    topListView.setVisibility(View.GONE);

                    unfinishedArrow.setImageResource(R.drawable.xialaanniu2rwtx);
                }
                else {
                    topListView.setVisibility(View.VISIBLE);

                    unfinishedArrow.setImageResource(R.drawable.xialaanniurwtx);
                }

            }
        });

        final ImageView finishedArrow = (ImageView) layout.findViewById(R.id.textView42);

        RelativeLayout finishedHeader = (RelativeLayout) layout.findViewById(R.id.relativelayout22);
        finishedHeader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


                if (bottomListView.getVisibility() == View.VISIBLE) {

                    bottomListView.setVisibility(View.GONE);
                    finishedArrow.setImageResource(R.drawable.xialaanniu2rwtx);

                }
                else {
                    bottomListView.setVisibility(View.VISIBLE);
                    finishedArrow.setImageResource(R.drawable.xialaanniurwtx);

                }

            }
        });

        // Tapping anywhere on the popup closes it and records "task" through saveTaskListTip.
        // A failure there is only logged.
        popupView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    try {
                        Util.saveTaskListTip(getActivity(), "task");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // 初次加载的时候！列表也要刷新！
        refreshListHeights();

        return layout;
    }


    final void refreshListHeights() {


        // Called at creation and after every adapter refresh, once for each of the two lists.
        ApiKeyReader.setListViewHeight(topListView);
        ApiKeyReader.setListViewHeight(bottomListView);
    }


    protected PopupWindow popupWindow;
    View popupView;

    @Override
    public void onResume() {
        super.onResume();

        reloadTasks();
    }

    protected void moveFinishedTasks() {

        // Copies every status "1" bundle into finishedTasks, then drops them from unfinishedTasks
        // with one removeAll after the loop. Removing inside this index loop would skip the
        // element after each removal.
        for (int i = 0; i < unfinishedTasks.size(); i++) {

            if (unfinishedTasks.get(i).getTask().getStatus().equals("1")) {
                finishedTasks.add(unfinishedTasks.get(i));

            }
        }
        unfinishedTasks.removeAll(finishedTasks);
    }

    public void reloadTasks() {
        // The DAO query runs off the main thread; only the handler messages touch views.
        new Thread() {
            public void run() {
                if (unfinishedTasks != null) {
                    // Both lists are emptied before the query, so tasks from the previous load are
                    // not counted twice.
                    unfinishedTasks.clear();
                }
                else {
                    return;
                }
                if (finishedTasks.size() != 0) {
                    finishedTasks.clear();
                }

                // The DAO's result replaces the field and must be an ArrayList for this cast;
                // message 100 later splits it.
                unfinishedTasks = (ArrayList<TaskBundle>) TaskDao.getCurrentInstance().getAllTaskItems();

                // Sent from one thread in this order, so 100 is handled before 101 and the split
                // is done before the counts are shown.
                uiHandler.sendEmptyMessage(100);
                uiHandler.sendEmptyMessage(101);
            }
        }.start();
    }


    protected List<Contact> loadContacts() {
        // Returns all contacts in the order ContactDbUtil's listAllSorted gives.
        return ContactDbUtil.getCurrentInstance().listAllSorted();
    }


    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void filterContacts() {
        String text = searchInput.getText().toString();
        // Non-blank text is written back into the search box unchanged. Blank text resets the
        // adapter's filteredContacts to the full contacts list and redraws it.
        if (!text.trim().equals("")) {
            searchInput.setText(text);
        }
        else {
            contactAdapter.filteredContacts.clear();
            contactAdapter.filteredContacts.addAll(contacts);
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the size of unfinishedTasks as it stands when the screen stops.
        Util.saveOpenTaskCount(getActivity(), unfinishedTasks.size());
    }

}
