/*
 * Provides the screen for creating or editing a task: its text, a linked contact, a linked call or
 * SMS record, an execution time, a reminder time and a done flag. onCreate reads a TaskBundle
 * and/or NoteDraft from the Intent and fills the views, and onResume then picks up contact and
 * record choices left in Util's static fields after the selection screens return. Saving takes one
 * of three paths (edit an existing task, turn a note-based bundle into a task, or build a new
 * Task) and writes through TaskDao. When the task is not marked done, it schedules a reminder
 * alarm at the reminder time shown on screen.
 */
package com.baidu.caimishu.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.AlarmScheduler;
import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.NoteDraft;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.App;
import com.baidu.caimishu.util.Log;
import com.baidu.caimishu.util.Util;
import com.baidu.caimishu.util.timeutils.JudgeDate;
import com.baidu.caimishu.util.timeutils.ScreenInfo;
import com.baidu.caimishu.util.timeutils.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 编辑任务
 */
public class EditTaskActivity extends BaseActivity {
    /**
     * Extra name under which the task bundle travels; loadExtras reads the same literal and
     * saveTask writes the updated bundle back under it.
     */
    public static final String ITEM_OBJECT_KEY = "taskdto";
    public static final String ITEM_FROM_KEY = "from";
    public static final String ITEM_FROM_LIST_KEY = "list";
    ImageView typeIcon;

    TextView titleView;

    private TextView typeView;

    private TextView startTimeView;

    EditText contentEdit;

    TextView execTimeView;

    TextView remindTimeView;

    /**
     * Raw strings from the wheel picker, set only when a pick passes validation; persistTask
     * stores these, not the padded view text, so they stay empty until the picker has been used.
     */
    String execTime = "";

    String remindTime = "";


    WheelMain wheelMain;


    /**
     * Used by showTimePicker to parse the current time back into a Calendar before seeding the
     * wheels.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    CheckBox statusBox = null;


    TaskBundle taskDto;

    NoteDraft noteDto;


    String incomingText = " 呼入";

    String outgoingText = " 呼出";

    String missedText = "未接通";

    String smsText = "短信";

    /**
     * Reused by scheduleAlarm, which resets it to now and then overwrites every field down to
     * milliseconds, so no earlier state leaks into the alarm time.
     */
    Calendar calendar = Calendar.getInstance();


    /**
     * Set by the content watcher and read by the back key handler to decide whether to ask about
     * saving; onResume clears it.
     */
    boolean edited = false;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edittask);

        // Must run before initViews, because initViews reads taskDto and noteDto to pre-fill the
        // fields.
        loadExtras();

        // Looked up before initViews because initViews may already set the record-type image on
        // it.
        typeIcon = (ImageView) this.findViewById(R.id.imageView212);

        // Replaces the shared scheduler on each creation; scheduleAlarm calls it through the
        // holder, so this must happen before any save.
        AlarmSchedulerHolder.scheduler = new AlarmScheduler(getApplicationContext());

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selections shared through Util so the next screen that reads them does not
        // inherit this screen's contact or record.
        Util.TagCommunicateRecordDataFBO = null;
        Util.TagContact = null;
        Util.BACKTAG = "";// 重置回退标记
    }

    private void loadExtras() {
        Intent intent = getIntent();
        // Either extra may be absent; the fields then stay null and every later use checks for
        // that.
        this.taskDto = (TaskBundle) intent.getSerializableExtra("taskdto");
        this.noteDto = (NoteDraft) intent.getSerializableExtra("notedto");
    }

    /**
     * 判断是否退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no edits closes at once; with edits it shows a confirm dialog and leaves the
        // activity open until a button is tapped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (edited) {
                View dialogView = getLayoutInflater().inflate(R.layout.delealert, null);
                final Dialog saveDialog = new Dialog(this, R.style.FullScreenDialog);
                saveDialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                saveDialog.show();
                TextView messageView = (TextView) dialogView.findViewById(R.id.textView2content);
                messageView.setText("是否保存当前的内容？");
                ImageView addnewcancle = (ImageView) dialogView
                        .findViewById(R.id.addnewcancle);
                ImageView addnewok = (ImageView) dialogView.findViewById(R.id.addnewok);
                // The view with id addnewcancle runs the full save path, which finishes the
                // activity itself only when all three required fields are filled.
                addnewcancle.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                saveTask(statusBox);
                                saveDialog.dismiss();
                            }
                        });
                // The view with id addnewok closes the screen without saving anything.
                addnewok.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                saveDialog.dismiss();
                            }
                        });
                return false;
            } else {
                finish();
            }
        }

        return false;
    }

    /**
     * Requires content, execution time and reminder time to be non-empty on screen; otherwise only
     * a toast is shown and nothing is saved or closed.
     */
    private void saveTask(CheckBox status) {
        if (!contentEdit.getText().toString().equals("") && !execTimeView
                .getText().toString().equals("") && !remindTimeView
                .getText().toString().equals("")) {

            // A bundle whose task already has a status is treated as an existing task; a bundle
            // with a null status comes from a note; no bundle means a brand-new task.
            if (taskDto != null && taskDto.getTask().getStatus() != null) {
                // 编辑任务
                taskDto.getTask().setContent(contentEdit.getText().toString());
                if (Util.TagContact != null
                        && Util.TagContact.getId() != null) {
                    taskDto.getTask().setContact_id(Util.TagContact.getId());
                }
                // A non-empty record line means a record is linked; a fresh selection in Util
                // replaces record id, start time and subject, while an empty line unlinks the
                // record entirely.
                if (!typeView.getText().toString().equals("")) {
                    if (Util.TagCommunicateRecordDataFBO != null
                            && Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId() != null) {
                        taskDto.getTask().setRecord_id(Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId());
                        try {
                            taskDto.getRecord().setStart_time(Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getStart_time());
                            taskDto.setSubject(Util.TagCommunicateRecordDataFBO.getContact_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Both the id on the task and the record object are cleared so the returned
                    // bundle no longer shows the old record.
                    taskDto.getTask().setRecord_id(null);
                    taskDto.setRecord(null);
                }
                taskDto.getTask().setExec_time(execTimeView.getText().toString());
                taskDto.getTask().setRemind_time(remindTimeView.getText().toString());
                // 更新修改时间字段
                String data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                taskDto.getTask().setL_ctime(data);
                taskDto.getTask().setL_mtime(data);
                if (Util.TagContact != null) {
                    if (Util.TagContact.getName() != null) {
                        // A chosen contact's name overrides the subject set from the record a few
                        // lines above.
                        taskDto.setSubject(Util.TagContact.getName());
                    }
                }

                // Status is stored as a string: "1" for done, "0" for open, matching how initViews
                // reads it back into the checkbox.
                if (status.isChecked()) {
                    taskDto.getTask().setStatus("1");
                } else {
                    taskDto.getTask().setStatus("0");
                }
                // Writes the task and sets the alarm before the result is set, so the bundle
                // handed back already holds the saved values.
                saveTaskAndRemind(taskDto); // 保存或更新任务并设置提醒
                Intent intentspecial = this.getIntent();
                intentspecial.putExtra("taskdto", taskDto);

                // Result code 30 plus the updated bundle let the caller refresh its copy of the
                // task.
                this.setResult(30, intentspecial);

                Util.TAGISSAVE = "TASKSAVE";
            } else if (taskDto != null && taskDto.getTask().getStatus() == null) {
                // 从笔记生成任务并保存
                taskDto.getTask().setContent(contentEdit.getText().toString());
                // Falls back to the ids the bundle already carries when no new contact or record
                // was picked in this session.
                if (Util.TagContact != null && Util.TagContact.getId() != null) {
                    taskDto.getTask().setContact_id(Util.TagContact.getId());
                } else {
                    taskDto.getTask().setContact_id(taskDto.getTask().getContact_id());
                }
                if (Util.TagCommunicateRecordDataFBO != null && Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId() != null) {
                    taskDto.getTask().setRecord_id(Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId());
                } else {
                    taskDto.getTask().setRecord_id(taskDto.getTask().getRecord_id());
                }

                taskDto.getTask().setExec_time(execTimeView.getText().toString());
                taskDto.getTask().setRemind_time(remindTimeView.getText().toString());
                // 更新修改时间字段
                String data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                taskDto.getTask().setL_ctime(data);
                taskDto.getTask().setL_mtime(data);

                if (Util.TagContact != null) {
                    if (Util.TagContact.getName() != null) {
                        taskDto.setSubject(Util.TagContact.getName());
                    }
                }

                if (status.isChecked()) {
                    taskDto.getTask().setStatus("1");
                } else {
                    taskDto.getTask().setStatus("0");
                }
                // Marks in shared state that the screen was closed by saving rather than
                // discarding.
                Util.TAGISSAVE = "TASKSAVE";// 标记点击的是保存
                // persistTask with a bundle inserts its task through TaskDao and uses the returned
                // id for the alarm.
                persistTask(taskDto);
            } else {
                // 新建任务
                persistTask(null);
            }
            // Reached only after one of the three save paths has run, so the screen closes only on
            // a successful save.
            finish();
        } else {
            // Shown when any of the three required fields is empty; the screen stays open so the
            // user can fill it.
            Toast.makeText(getApplicationContext(), "请填写必要的信息", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 检测点击事项
        if (Util.TagContact != null) {
            titleView.setText(Util.TagContact.getName());

            Util.BACKTAG = "";
        }
        // A record picked on the selection screen is rejected if another task already links it;
        // the shared selection is then cleared so saving will not attach it.
        if (Util.TagCommunicateRecordDataFBO != null) {
            // 判断冲突,沟通记录是否已经被关联了
            if (CommunicateRecordDBUtil.getInstance().hasTask(Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId())) {
                Toast.makeText(getApplicationContext(), "此条沟通记录已经被关联，请关联其他沟通记录", Toast.LENGTH_SHORT).show();
                Util.TagCommunicateRecordDataFBO = null;
            } else {
                // Type codes map to icon and label: 1 incoming call, 2 outgoing call, 3 missed
                // call, 4 sent SMS, and any other value takes the received-SMS icon with the SMS
                // label.
                if (Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getType() == 1) {
                    typeIcon.setImageResource(R.drawable.huru);
                    typeView.setText(Util.TagCommunicateRecordDataFBO.getContact_name() + incomingText);
                } else if (Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getType() == 2) {
                    typeIcon.setImageResource(R.drawable.huchu);
                    typeView.setText(Util.TagCommunicateRecordDataFBO.getContact_name() + outgoingText);
                } else if (Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getType() == 3) {
                    typeIcon.setImageResource(R.drawable.weijietong);
                    typeView.setText(Util.TagCommunicateRecordDataFBO.getContact_name() + missedText);
                } else if (Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getType() == 4) {
                    typeIcon.setImageResource(R.drawable.duanxinfachu);
                    typeView.setText(Util.TagCommunicateRecordDataFBO.getContact_name() + smsText);
                } else {
                    typeIcon.setImageResource(R.drawable.duanxinjieshou);
                    typeView.setText(Util.TagCommunicateRecordDataFBO.getContact_name() + smsText);
                }
                startTimeView.setText(Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getStart_time());
            }
            Util.BACKTAG = "";
        } else {
            // With a contact chosen and no record pending, the record line and its time are
            // blanked; an empty record line then makes saveTask unlink the record.
            if (Util.BACKTAG.equals("") && Util.TagContact != null) {
                typeView.setText("");
                startTimeView.setText("");
            }
        }
        // initViews fills contentEdit programmatically, which fires the watcher and sets edited;
        // clearing it here means only changes after the screen appears trigger the save prompt.
        edited = false;
    }

    /**
     * 保存，提醒，更新
     */
    private void saveTaskAndRemind(TaskBundle bundle) {
        // A task without an id has never been stored, so it is inserted first; persistTask also
        // schedules its alarm if it is open.
        if (bundle.getTask().getId() == null) {
            // 还没有id的任务（如通话浮窗新建的）先保存，未完成时设置提醒
            persistTask(bundle);
        } else if (!statusBox.isChecked()) {
            // 先检查任务是否已经关联联系人了
            if (bundle.getSubject() != null) {
                if (bundle.getTask().getId() == null) {
                    // 保存日程
                    persistTask(bundle);
                } else {
                    // The alarm reuses the task id, so a new reminder for the same task is set
                    // under the same id; its text is content, execution time and subject joined by
                    // "#".
                    scheduleAlarm(bundle.getTask().getId().intValue(), "任务提醒", bundle.getTask().getContent() + "#" + bundle.getTask().getExec_time() + "#" + bundle.getSubject());
                }
            } else {
                // Without a subject the alarm text carries only content and execution time.
                scheduleAlarm(bundle.getTask().getId().intValue(), "任务提醒", bundle.getTask().getContent() + "#" + bundle.getTask().getExec_time());
            }
        }
        // 修改App.task
        App.task = bundle.getTask();
        // Runs on every path, including after a fresh insert, and also stores the task in
        // App.task.
        TaskDao.getCurrentInstance().updateTask(bundle.getTask());
    }

    private void initViews() {
        // Four tappable rows: contact picker, record picker, execution-time picker and
        // reminder-time picker.
        LinearLayout contactLayout = (LinearLayout) this.findViewById(R.id.taskcontack);
        LinearLayout commonLayout = (LinearLayout) this.findViewById(R.id.taskcommon);
        LinearLayout timeLayout = (LinearLayout) this.findViewById(R.id.tasktime);
        LinearLayout taskLayout = (LinearLayout) this.findViewById(R.id.task_task);

        startTimeView = (TextView) findViewById(R.id.textView4_time);
        // 内容

        contentEdit = (EditText) this.findViewById(R.id.editText1);
        // Tracks edits to set the edited flag and warns about length; it does not block or trim
        // input.
        contentEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                edited = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Keeps the text as it was just before the change, so the length check in
                // afterTextChanged measures the pre-edit text.
                this.lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                edited = true;
                Log.d("TAG", "*** Search value changed: " + s.toString());
                selectionStart = contentEdit.getSelectionStart();
                selectionEnd = contentEdit.getSelectionEnd();
                // 内容达到500个字符时提示
                if (lastText.length() >= 500) {
                    // For example, once the text already holds 500 characters, any further change
                    // shows this toast, but the change itself is kept.
                    Toast.makeText(
                            getApplicationContext(),
                                    "内容最多不超多500个字符",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftInput();
                Intent toContactsIntent = new Intent();
                toContactsIntent.setClass(EditTaskActivity.this, ContactSelectActivity.class);
                // The request flag tells the contact screen it was opened from here; the chosen
                // contact is then read from Util in onResume, not from an activity result.
                toContactsIntent.putExtra(Util.REQUEST, Util.ACTIVITY_START_FLAG_EDITTASK);
                toContactsIntent.putExtra(Util.CONTACT_ID, "");
                startActivityForResult(toContactsIntent, Util.ACTIVITY_START_FLAG_EDITTASK);
            }
        });

        commonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                Intent toCommunicateRecordsIntent = new Intent();
                toCommunicateRecordsIntent.setClass(EditTaskActivity.this,
                        CommunicateRecordSelectActivity.class);
                toCommunicateRecordsIntent
                        .putExtra("requestcode", "EDITTASK");
                // The record screen likewise reports its choice through
                // Util.TagCommunicateRecordDataFBO, which onResume checks for conflicts.
                startActivityForResult(toCommunicateRecordsIntent, Util.ACTIVITY_START_FLAG_EDITTASKTOHISTORY);
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // Picker type 1 sets the execution time and type 2 the reminder time; each type
                // has its own checks in showTimePicker.
                showTimePicker(1);
            }
        });

        taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // 提醒时间须早于日程时间
                showTimePicker(2);
            }
        });


        titleView = (TextView) findViewById(R.id.textView2);
        typeView = (TextView) findViewById(R.id.textView4);

        // Values from a note are applied first, so any task bundle values further down win where
        // both are present.
        if (noteDto != null) {
            if (noteDto.getTag() != null
                    && !"".equals(noteDto.getTag())) {
                titleView.setText(noteDto.getTag());
            }
            // Here types 4 and 5 both show the SMS label, and no icon is set for a note's record.
            if (noteDto.getRecord() != null && noteDto.getRecord().getContact_name() != null) {
                if (noteDto.getRecord().getType() == 1) {
                    typeView.setText(noteDto.getRecord().getContact_name() + incomingText);
                } else if (noteDto.getRecord().getType() == 2) {
                    typeView.setText(noteDto.getRecord().getContact_name() + outgoingText);
                } else if (noteDto.getRecord().getType() == 3) {
                    typeView.setText(noteDto.getRecord().getContact_name() + missedText);
                } else if (noteDto.getRecord().getType() == 4 || noteDto.getRecord().getType() == 5) {
                    typeView.setText(noteDto.getRecord().getContact_name() + smsText);
                }
                if (noteDto.getRecord().getStart_time() != null) {
                    startTimeView.setText(noteDto.getRecord().getStart_time());
                }
            }
        }

        execTimeView = (TextView) findViewById(R.id.textView6);
        remindTimeView = (TextView) findViewById(R.id.textView8);

        // 标记是否完成
        statusBox = (CheckBox) this.findViewById(R.id.checkBox1);
        // The box starts checked only when a task bundle is present and its status is exactly "1";
        // a missing bundle or task leaves it unchecked.
        statusBox.setChecked(taskDto != null && taskDto.getTask() != null && "1".equals(taskDto.getTask().getStatus()));
        // 获取传过来的信息
        try {
            // Builds the task text from a note by keeping only the parts whose type is "0" and
            // joining their data with no separator.
            StringBuffer sb = new StringBuffer();
            if (this.noteDto != null && this.noteDto.getContent() != null) {
                List<Map<String, String>> result = NoteDbUtil.getCurrentInstance().parseContent(noteDto.getContent());
                for (int i = 0; i < result.size(); i++) {
                    if (String.valueOf(result.get(i).get("type")).equals("0")) {
                        sb.append(String.valueOf(result.get(i).get("data")));
                    }
                }
                // Result is two spaces, the note title, a blank line, two spaces and the joined
                // text; if the bundle also has a task, its content replaces this on the next step.
                contentEdit.setText("  " + noteDto.getTitle() + "\n\n  " + sb.toString());
            }
            if (this.taskDto != null && this.taskDto.getTask() != null) {
                contentEdit.setText(taskDto.getTask().getContent());
            }
            if (this.taskDto != null && this.taskDto.getSubject() != null) {
                titleView.setText(taskDto.getSubject());
            }
            // A record line is shown only when the record carries a contact name or the bundle has
            // a subject; type codes other than 1 to 5 leave the line and icon unchanged.
            if (this.taskDto != null && this.taskDto.getRecord() != null && (this.taskDto.getRecord().getContact_name() != null || this.taskDto.getSubject() != null)) {
                if (taskDto.getRecord().getType() == 1) {
                    typeIcon.setImageResource(R.drawable.huru);
                    typeView.setText(taskDto.getRecord().getContact_name() + incomingText);
                } else if (taskDto.getRecord().getType() == 2) {
                    typeIcon.setImageResource(R.drawable.huchu);
                    typeView.setText(taskDto.getRecord().getContact_name() + outgoingText);
                } else if (taskDto.getRecord().getType() == 3) {
                    typeIcon.setImageResource(R.drawable.weijietong);
                    typeView.setText(taskDto.getRecord().getContact_name() + missedText);
                } else if (taskDto.getRecord().getType() == 4) {
                    typeIcon.setImageResource(R.drawable.duanxinfachu);
                    typeView.setText(taskDto.getRecord().getContact_name() + smsText);
                } else if (taskDto.getRecord().getType() == 5) {
                    typeIcon.setImageResource(R.drawable.duanxinjieshou);
                    typeView.setText(taskDto.getRecord().getContact_name() + smsText);
                }
                if (taskDto.getRecord().getStart_time() != null) {
                    startTimeView.setText(taskDto.getRecord().getStart_time());
                }
            }
            // Pre-filling these views is what lets an existing task pass saveTask's required-field
            // check without reopening the pickers.
            if (this.taskDto != null && this.taskDto.getTask() != null && this.taskDto.getTask().getExec_time() != null) {
                String result = this.taskDto.getTask().getExec_time();
                execTimeView.setText(result);
            }
            if (this.taskDto != null && this.taskDto.getTask() != null && this.taskDto.getTask().getRemind_time() != null) {
                String result = this.taskDto.getTask().getRemind_time();
                remindTimeView.setText(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept final so the back row's listener can trigger it.
        final Button saveButton = (Button) this.findViewById(R.id.button1);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTask(statusBox);
            }
        });

        LinearLayout backli = (LinearLayout) this.findViewById(R.id.linearback);
        backli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the back row saves through the same path as the button, so it closes the
                // screen only when the required fields are filled.
                saveButton.performClick();
            }
        });
    }

    /**
     * 保存日程或提醒
     */
    private void persistTask(TaskBundle dto) {
        // With no bundle, a new Task is built entirely from the screen and the shared selections;
        // with a bundle, its task is inserted as it is.
        if (dto == null) {
            Task task = new Task();
            if (statusBox.isChecked()) {
                task.setStatus("1");
            } else {
                task.setStatus("0");
            }
            task.setContent(contentEdit.getText().toString());
            // Contact and record come from the shared selections first; a note with a non-empty
            // tag or a record then overrides them with the note's own ids.
            if (Util.TagContact != null
                    && Util.TagContact.getId() != null) {
                task.setContact_id(Util.TagContact.getId());
            }
            if (Util.TagCommunicateRecordDataFBO != null
                    && Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId() != null) {
                task.setRecord_id(Util.TagCommunicateRecordDataFBO.getCommunicateRecord().getId());
            }
            if (noteDto != null) {
                if (noteDto.getTag() != null && !"".equals(noteDto.getTag())) {
                    task.setContact_id(noteDto.getContactId());
                }
                if (noteDto.getRecord() != null) {
                    task.setRecord_id(noteDto.getRecordId());
                }
            }
            // These are the raw picker strings, which can differ from the zero-padded view text
            // the alarm time is read from.
            task.setExec_time(execTime);
            task.setRemind_time(remindTime);
            // 设置创建和修改时间
            String data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            task.setL_ctime(data);
            task.setL_mtime(data);
            // The id returned from the insert is cast to int and becomes the alarm id in
            // scheduleAlarm.
            Long id = TaskDao.getCurrentInstance().saveTask(task);

            // Completed tasks get no alarm, and App.task is updated only when an alarm is set.
            if (!statusBox.isChecked()) {
                if (Util.TagContact != null) {
                    scheduleAlarm(id.intValue(), "任务提醒", contentEdit.getText().toString() + "#" + execTime + "#" + Util.TagContact.getName());
                } else {
                    scheduleAlarm(id.intValue(), "任务提醒", contentEdit.getText().toString() + "#" + execTime);
                }
                // 设置App.task
                App.task = task;
            }
        } else {
            // The alarm subject prefers the shared contact's name, then the bundle's subject, and
            // otherwise has none.
            Long id = TaskDao.getCurrentInstance().saveTask(dto.getTask());
            if (!statusBox.isChecked()) {
                if (Util.TagContact != null) {
                    scheduleAlarm(id.intValue(), "任务提醒", contentEdit.getText().toString() + "#" + execTime + "#" + Util.TagContact.getName());
                } else if (dto.getSubject() != null) {
                    scheduleAlarm(id.intValue(), "任务提醒", contentEdit.getText().toString() + "#" + execTime + "#" + dto.getSubject());
                } else {
                    scheduleAlarm(id.intValue(), "任务提醒", contentEdit.getText().toString() + "#" + execTime);
                }
            }
        }
    }

    /**
     * Opens a wheel date-time dialog seeded with the current minute; the chosen value is checked
     * against the current time and the execution time before a view is updated.
     */
    protected void showTimePicker(final int type) {
        View timepickerview = LayoutInflater.from(this).inflate(
                R.layout.timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview, true);
        wheelMain.screenheight = screenInfo.getHeight();
        // Captured once when the dialog opens, so checks on confirm compare against this moment,
        // not the moment of the tap.
        final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        Calendar calendar = Calendar.getInstance();
        // The string was just formatted with the same pattern, so the parse normally succeeds; on
        // failure the calendar keeps the current instant.
        if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Month is passed in Calendar's zero-based form, as returned by get(MONTH).
        wheelMain.initDateTimePicker(year, month, day, hour, minute);
        new AlertDialog.Builder(this).setTitle("选择时间").setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (type == 1) { // 任务时间
                            // Only a strictly later time is accepted; a pick equal to the opening
                            // minute compares as 0 and is rejected with the toast.
                            if (compareDateTime(wheelMain.getTime(), time) == 1) {
                                String last = wheelMain.getTime();
                                // Pads a one-digit minute: a wheel value ending "10:5" is shown as
                                // "10:05", while execTime keeps the unpadded string.
                                String strDate = last.split(" ")[0];
                                String minute = last.split(" ")[1].split(":")[1];
                                if (minute.length() == 1) {
                                    execTimeView.setText(strDate + " " + last.split(" ")[1].split(":")[0] + ":0" + minute);
                                } else {
                                    execTimeView.setText(wheelMain.getTime());
                                }
                                execTime = wheelMain.getTime();
                            } else {
                                Toast.makeText(getApplicationContext(), "任务时间必须要晚于当前时间",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reminder must be strictly before the execution time; because
                        // compareDateTime returns 0 when the execution time is empty and fails to
                        // parse, that case falls through to the "fill in the task time first"
                        // toast.
                        if (type == 2) { // 提醒时间
                            // 提醒时间必须早于任务时间
                            if (compareDateTime(wheelMain.getTime(), execTimeView.getText()
                                    .toString()) == -1) {
                                // 任务时间不能早于当前时间
                                if (compareDateTime(execTimeView.getText()
                                        .toString(), time) == -1) {
                                    Toast.makeText(getApplicationContext(), "任务时间已经过期，请重新设置任务时间",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // Even a valid reminder is refused when the execution time on
                                    // screen has already passed relative to the opening moment.
                                    String last = wheelMain.getTime();
                                    String strDate = last.split(" ")[0];
                                    String minute = last.split(" ")[1].split(":")[1];
                                    if (minute.length() == 1) {
                                        remindTimeView.setText(strDate + " " + last.split(" ")[1].split(":")[0] + ":0" + minute);
                                    } else {
                                        remindTimeView.setText(wheelMain.getTime());
                                    }
                                    remindTime = wheelMain.getTime();
                                }

                            } else {
                                // A non-empty execution time here means the reminder was equal to
                                // or later than it.
                                if (execTimeView.getText().toString()
                                        .equals("")) {
                                    Toast.makeText(getApplicationContext(), "请先填写任务时间", Toast.LENGTH_SHORT)
                                            .show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "提醒时间必须比任务时间靠前，请重新填写",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Returns 1 if date1 is later, -1 if earlier, 0 if equal, and also 0 when either string fails
     * to parse as "yyyy-MM-dd HH:mm". For example, 10:05 against 10:30 on the same day gives -1.
     */
    public static int compareDateTime(String date1, String date2) {
        int result = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            // Compares epoch milliseconds, so equal minutes fall through and keep the initial 0.
            if (dt1.getTime() > dt2.getTime()) {
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                result = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * 设置提醒
     */
    protected void scheduleAlarm(int id, String title, String content) {
        // Nothing is scheduled unless both time views have text; the alarm fires at the reminder
        // time, not the execution time.
        if (!execTimeView.getText().toString().equals("") && !remindTimeView.getText().toString().equals("")) {
            // Expects the view text as "year-month-day hour:minute" with one space; the padding
            // done by the picker keeps the minute field two digits.
            String timestr = remindTimeView.getText().toString().split(" ")[1];
            String datestr = remindTimeView.getText().toString().split(" ")[0];
            String hour = timestr.split(":")[0];
            String minute = timestr.split(":")[1];
            String month = datestr.split("-")[1];
            String year = datestr.split("-")[0];
            String day = datestr.split("-")[2];
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.YEAR, Integer.parseInt(year));
            // Calendar months are zero-based, so a displayed month 3 is stored as 2.
            calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
            // Seconds and milliseconds are zeroed so the alarm fires at the start of the chosen
            // minute.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            try {
                // Failures while setting the alarm are only printed; the task has already been
                // saved by then.
                AlarmSchedulerHolder.scheduler.setAlarm(id,
                        title, content, calendar.getTimeInMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
