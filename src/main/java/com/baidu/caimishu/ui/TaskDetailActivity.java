/*
 * Shows one task passed in the "taskdto" intent extra as a TaskBundle and lets the user flip its
 * status, edit it or delete it. onCreate installs a fresh AlarmScheduler in AlarmSchedulerHolder,
 * reads the bundle, then initViews finds the views, wires every button and calls bindTaskInfo to
 * fill the text fields and the record section. Status flips and deletes go straight to TaskDao and
 * leave a marker in the static Util.TAGISSAVE. Edits go to EditTaskActivity, and onActivityResult
 * rebinds from the bundle it sends back. The taskDto field is the shared state that every handler
 * reads at click time.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.caimishu.R;
import com.baidu.caimishu.alarm.AlarmScheduler;
import com.baidu.caimishu.alarm.AlarmSchedulerHolder;
import com.baidu.caimishu.bo.Task;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;
import com.baidu.caimishu.util.Util;

public class TaskDetailActivity extends BaseActivity
{
    
    /**
     * Current bundle, set from the launch intent and replaced when the editor returns result 30.
     * Click handlers must read it when they run rather than capture it early.
     */
    TaskBundle taskDto;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taskdetail);
        // Sets the shared scheduler before any click can reach the delete handler, which cancels
        // the task's alarm through AlarmSchedulerHolder.scheduler.
        AlarmSchedulerHolder.scheduler = new AlarmScheduler(getApplicationContext());
        // Must run before initViews, which dereferences taskDto at once; without the "taskdto"
        // extra the field stays null and initViews fails on getTask().
        loadTaskDto();
        initViews();
    }
    
    private void loadTaskDto()
    {
        Intent intent = getIntent();
        taskDto = (TaskBundle) intent.getSerializableExtra("taskdto");
    }
    
    ImageView typeIcon;
    LinearLayout contactLayout;
    LinearLayout commonLayout;
    TextView startTimeView;
    
    TextView contactView;
    TextView contentView;
    TextView execTimeView;
    TextView remindTimeView;
    
    ImageView statusButton;
    
    private void initViews()
    {
        Button editButton= (Button) findViewById(R.id.button2);
        typeIcon = (ImageView) findViewById(R.id.imageView1234);
        contactLayout = (LinearLayout) findViewById(R.id.linearcontact);
        commonLayout = (LinearLayout) findViewById(R.id.linearcommon);
        startTimeView = (TextView) findViewById(R.id.textView321);
        statusButton = (ImageView) findViewById(R.id.button333);
        
        // Used only to pick the starting icon; the listeners below read taskDto again because
        // onActivityResult may swap the bundle.
        final Task task = taskDto.getTask();
        String status = task.getStatus();
        // Status "0" gets zhuanyiwancheng11 and every other value, "1" included, gets
        // zhuanweiwancheng11; the click handler keeps the same pairing when it flips.
        if ("0".equals(status))
        {
            statusButton.setImageResource(R.drawable.zhuanyiwancheng11);
        }
        else
        {
            statusButton.setImageResource(R.drawable.zhuanweiwancheng11);
        }
        
        statusButton.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The task of the current bundle, which onActivityResult replaces after an edit.
                Task task = taskDto.getTask();
                // Flips "0" to "1" and any other value to "0", so an unexpected status becomes "0"
                // on the first tap. The icon and toast change together with it.
                if ("0".equals(task.getStatus()))
                {
                    Toast.makeText(getApplicationContext(), "已将该任务转到已完成", Toast.LENGTH_SHORT).show();
                    statusButton.setImageResource(R.drawable.zhuanweiwancheng11);
                    task.setStatus("1");
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "已将该任务转到未完成", Toast.LENGTH_SHORT).show();
                    task.setStatus("0");
                    statusButton.setImageResource(R.drawable.zhuanyiwancheng11);
                }
                // The same Task object held in the bundle is mutated and then written, so the
                // screen's bundle and the stored row agree after each tap.
                TaskDao.getCurrentInstance().updateTask(task);
                // Records the kind of change in a static field; the delete path writes
                // "DELETESAVE" instead.
                Util.TAGISSAVE = "TASKSAVE";
            }
        });
        editButton.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TaskDetailActivity.this, EditTaskActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current bundle under the same "taskdto" key this activity reads.
                // Request code 0 is what onActivityResult matches on.
                bundle.putSerializable("taskdto", taskDto);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                // Slides the editor in from the right while this screen keeps its place.
                overridePendingTransition(R.anim.in_from_right, R.anim.keep);
            }
        });
        
        contentView = (TextView) findViewById(R.id.textView_taskcontent);
        contactView = (TextView) findViewById(R.id.textView3);
        execTimeView = (TextView) findViewById(R.id.textView5);
        remindTimeView = (TextView) findViewById(R.id.textView7);
        
        deleteButton = (ImageView) findViewById(R.id.button3);
        
        try
        {
            // Any exception while binding is only printed, so the delete, back and close buttons
            // wired after it still get their listeners.
            bindTaskInfo();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        
        deleteButton.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                
                final Dialog dialog;
                
                LayoutInflater inflater = getLayoutInflater();
                
                View dialogview = inflater.inflate(R.layout.delealert, null);
                
                // Full-screen styled dialog holding the delealert layout at full width and content
                // height; its inner views are looked up through dialogview, so showing it first is
                // fine.
                dialog = new Dialog(TaskDetailActivity.this, R.style.FullScreenDialog);
                
                dialog.addContentView(dialogview, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                
                dialog.show();
                
                TextView messageView = (TextView) dialogview.findViewById(R.id.textView2content);
                messageView.setText("是否对该条任务进行删除？");
                // The view with id addnewcancle performs the delete and addnewok only closes the
                // dialog; the local names follow that behaviour, not the ids.
                ImageView confirmButton = (ImageView) dialogview.findViewById(R.id.addnewcancle);
                ImageView cancelButton = (ImageView) dialogview.findViewById(R.id.addnewok);
                confirmButton.setOnClickListener(new OnClickListener()
                {
                    
                    @Override
                    public void onClick(View arg0)
                    {
                        
                        try
                        {
                            // The alarm is cancelled by the task id narrowed with intValue,
                            // together with the title and content. A failure here is caught so the
                            // row is still deleted below.
                            AlarmSchedulerHolder.scheduler.cancelAlarm(taskDto.getTask().getId().intValue(), "任务提醒", taskDto.getTask().getContent());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        
                        System.out.println("this is idididetile " + taskDto.getTask().getId());
                        
                        // Deletes the row, marks the change as "DELETESAVE", then dismisses the
                        // dialog before finishing so it is not left attached to a finished
                        // activity.
                        TaskDao.getCurrentInstance().deleteTask(taskDto.getTask());
                        
                        Util.TAGISSAVE = "DELETESAVE";
                        dialog.dismiss();
                        
                        finish();
                    }
                });
                
                cancelButton.setOnClickListener(new OnClickListener()
                {
                    
                    @Override
                    public void onClick(View arg0)
                    {
                        dialog.dismiss();
                        
                    }
                });
            }
        });
        
        // The back button and the textView1 view both just close the screen without writing
        // anything.
        Button backButton = (Button) findViewById(R.id.button1);
        backButton.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
                
            }
        });
        
        TextView rightView = (TextView) findViewById(R.id.textView1);
        rightView.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
                
            }
        });
        
    }
    
    ImageView deleteButton;
    
    private void bindTaskInfo()
    {
        // A null or empty subject hides the whole contact row instead of showing it blank.
        if (taskDto.getSubject() != null && !"".equals(taskDto.getSubject()))
        {
            contactLayout.setVisibility(LinearLayout.VISIBLE);
            contactView.setText(taskDto.getSubject());
        }
        else
        {
            contactLayout.setVisibility(LinearLayout.GONE);
        }
        
        contentView.setText(taskDto.getTask().getContent());
        execTimeView.setText(taskDto.getTask().getExec_time());
        remindTimeView.setText(taskDto.getTask().getRemind_time());
        
        // Stays 0 when getRecord() or getType() throws, which falls to the last branch and hides
        // the record section.
        int type = 0;
        try
        {
            type = taskDto.getRecord().getType();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Types 1 to 5 each show commonLayout with their own icon and the record's start time; any
        // other value, 0 included, hides the section.
        if (type == 1)
        {
            commonLayout.setVisibility(LinearLayout.VISIBLE);
            typeIcon.setImageResource(R.drawable.huru);
            startTimeView.setText(taskDto.getRecord().getStart_time());
        }
        else if (type == 2)
        {
            commonLayout.setVisibility(LinearLayout.VISIBLE);
            typeIcon.setImageResource(R.drawable.huchu);
            startTimeView.setText(taskDto.getRecord().getStart_time());
        }
        else if (type == 3)
        {
            commonLayout.setVisibility(LinearLayout.VISIBLE);
            typeIcon.setImageResource(R.drawable.weijietong);
            startTimeView.setText(taskDto.getRecord().getStart_time());
        }
        else if (type == 4)
        {
            commonLayout.setVisibility(LinearLayout.VISIBLE);
            typeIcon.setImageResource(R.drawable.duanxinfachu);
            startTimeView.setText(taskDto.getRecord().getStart_time());
        }
        else if (type == 5)
        {
            commonLayout.setVisibility(LinearLayout.VISIBLE);
            typeIcon.setImageResource(R.drawable.duanxinjieshou);
            startTimeView.setText(taskDto.getRecord().getStart_time());
        }
        else
        {
            commonLayout.setVisibility(LinearLayout.GONE);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a return from the editor (request 0) with result code 30 rebinds; any other result
        // leaves the screen as it was.
        if (requestCode == 0 && resultCode == 30)
        {
            // Replacing the shared bundle makes later status and delete clicks act on the edited
            // task.
            taskDto = (TaskBundle) data.getSerializableExtra("taskdto");
            // 执行显示
            if (taskDto != null)
            {
                try
                {
                    bindTaskInfo();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
