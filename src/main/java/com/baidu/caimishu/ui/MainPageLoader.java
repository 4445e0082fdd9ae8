/*
 * Fills counters on a MainPageFragment from a background thread; the mode decides which store is
 * read. Mode 0 counts contacts and sends message 0. Modes 1 to 3 first send a total (message 1, 2
 * or 3) and then step a counter one unit at a time with short sleeps, sending message 7, 8 or 9
 * after each step so the fragment can show the number counting up. Mode 1 counts only tasks with
 * status "0", mode 2 counts every note, and mode 3 counts communication records loaded together
 * with their contacts.
 */
package com.baidu.caimishu.ui;

import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.data.NoteDbUtil;
import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.ui.model.TaskBundle;

import java.util.List;

class MainPageLoader extends Thread {
	private int mode;
	final  MainPageFragment fragment;
	public MainPageLoader(MainPageFragment fragment,int mode) {
		super();
		this.fragment=fragment;
		this.mode = mode;
	}
	
	public void run(){
		super.run();
		// Modes other than 0 to 3 match no case and send nothing.
		switch(mode){
		case 0:
			fragment.contactRecordCount = ContactDbUtil.getCurrentInstance().listAllSorted().size();
			fragment.messageHandler.sendEmptyMessage(0);
			break;
		case 1:

			
			fragment.allTaskCount=TaskDao.getCurrentInstance().getAllTaskItems().size();
			List<TaskBundle> tasks = TaskDao.getCurrentInstance().getAllTaskItems();
			// taskCount is reset to zero before message 1, so the count-up starts from nothing.
			fragment.taskCount=0;
			
			fragment.messageHandler.sendEmptyMessage(1);
			
			for (int i = 0; i < fragment.allTaskCount; i++) {
				// only tasks with status "0" are counted and animated
				if ("0".equals(tasks.get(i).getTask().getStatus())) {
					fragment.taskCount++;
					
					// The pause per counted task shrinks as the total grows: up to 10 tasks wait
					// 30 ms, 11 to 100 wait 15 ms, and above 100 wait 10 ms. For example, 50 tasks
					// all with status "0" sleep about 50 × 15 = 750 ms, with one message 7 per
					// step.
					if(fragment.allTaskCount <= 10){
						try {
							Thread.sleep(30);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else if(fragment.allTaskCount>10&&fragment.allTaskCount<=100){
						try {
							Thread.sleep(15);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}else{
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}			
					fragment.messageHandler.sendEmptyMessage(7);
				}

			}
			break;
		case 2:
		
			
			fragment.noteRecordCount=NoteDbUtil.getCurrentInstance().getAllNoteItems().size();

			fragment.messageHandler.sendEmptyMessage(2);
			
			for (int i = 0; i < fragment.noteRecordCount; i++) {
				fragment.noteCount++;
				
				// Uses the same pacing as tasks, but every note counts: 8 notes step every 30 ms,
				// about 240 ms in all.
				if(fragment.noteRecordCount <= 10){
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else if(fragment.noteRecordCount>10&&fragment.noteRecordCount<=100){
					try {
						Thread.sleep(15);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else{
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}			
				fragment.messageHandler.sendEmptyMessage(8);

			}
			break;
		case 3:
		
			
			fragment.recentRecords=CommunicateRecordDBUtil.getInstance().getAllWithContacts();
			fragment.callRecordCount=fragment.recentRecords.size();

			fragment.messageHandler.sendEmptyMessage(3);
			
			for (int i = 0; i < fragment.callRecordCount; i++) {
				fragment.callCount++;
				
				// The loop body runs only when callRecordCount is above zero, so the else branch
				// means more than 1000 records, which step with no pause. At 3 ms per step, 1000
				// records take about 3 s.
				if(fragment.callRecordCount > 0 && fragment.callRecordCount<=1000){
					try {
						Thread.sleep(3);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}else{
					try {
						Thread.sleep(0);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}			
				fragment.messageHandler.sendEmptyMessage(9);

			}
			
			break;
		
		
		}
		

	}
	

}
