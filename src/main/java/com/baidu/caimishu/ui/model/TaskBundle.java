/*
 * Serializable carrier of a call record, a task and a subject; the edit-task listener fills it and
 * passes it to the task editor under the key taskdto.
 */
package com.baidu.caimishu.ui.model;

import com.baidu.caimishu.bo.CommunicateRecord;
import com.baidu.caimishu.bo.Task;

import java.io.Serializable;

/**
 * bo for task and communiterecord
 * 
 */

public class TaskBundle implements Serializable{
	
	private static final long serialVersionUID = 7484311539680809395L;
	private CommunicateRecord record;
	private Task task;
	private String subject;
	
	public Task getTask() {
		return task;
	}

	public void setRecord(CommunicateRecord record) {
		this.record = record;
	}

	public void setTask(Task task) {
		this.task = task;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public CommunicateRecord getRecord() {
		return record;
	}

	public String getSubject() {
		return subject;
	}


}
