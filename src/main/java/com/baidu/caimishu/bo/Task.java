/*
 * Task mirrors a CloudTask on the device: copy fills it from a record received from the server,
 * and create builds a CloudTask to upload and tags it with the caller's device cookie. The linked
 * contact and communication record are each held twice, as a Long id and as a String key. The id
 * setters keep the key in step with the id.
 */
package com.baidu.caimishu.bo;

import com.baidu.caimishu.data.TaskDao;
import com.baidu.caimishu.util.UuidUtil;
import com.baidu.caims.cloud.sd.model.CloudTask;

import java.io.Serializable;

public class Task extends CloudBase<CloudTask> implements Serializable {

	private static final long serialVersionUID = -3508225866493721044L;

	private String contact_key;

	private Long contact_id;

	private String record_key;

	private Long record_id;

	private String content;

	private String remind_time;

	private String exec_time;

	private String status;

	@Override
	public void copy(CloudTask cloudTask) {
		this.setId(cloudTask.getId());
		this.content = cloudTask.getContent();
		// String.valueOf on a null key yields the text "null". create treats that text as having
		// no contact.
		this.contact_key = String.valueOf(cloudTask.getContactKey());
		this.exec_time = cloudTask.getExecTime();
		this.setExtend_1(cloudTask.getExtend1());
		this.setExtend_2(cloudTask.getExtend2());
		this.remind_time = cloudTask.getRemindTime();
		this.status = cloudTask.getStatus();
		if (cloudTask.getRecordKey() != null) {
			this.record_id = cloudTask.getRecordKey();
			this.record_key = cloudTask.getRecordKey().toString();
		}
		if (cloudTask.getContactKey() != null) {
			this.contact_id = cloudTask.getContactKey();
			this.contact_key = cloudTask.getContactKey().toString();
		}
		// An isdelete of 0 maps to "0" (CloudBaseConstant.VALID), and any other value maps to "1"
		// (INVALID).
		setIs_delete(cloudTask.getIsdelete().byteValue() == 0 ? "0" : "1");
	}

	@Override
	public CloudTask create(String cookie) {
		CloudTask cloudTask = new CloudTask();
		if (contact_key != null && !"null".equals(contact_key)) {
			cloudTask.setContactKey(Long.parseLong(contact_key));
		}
		if (record_key != null && !"null".equals(record_key)) {
			cloudTask.setRecordKey(Long.parseLong(record_key));
		}
		// A small local id without a server key is replaced by a generated unique id
		if (getId() < 1000000l && (getC_key() == null || getC_key().trim().equals(""))) {
			Long uuid = UuidUtil.getUUID();
			// The stored row is renumbered before this object is, so the table and the object end
			// up with the same id. That id is the one sent to the server.
			TaskDao.getCurrentInstance().updateTaskId(getId(), uuid);
			this.setId(uuid);
		}
		cloudTask.setId(getId());
		// Content is cut to its first 500 characters, so a 620-character task uploads characters 0
		// to 499.
		if (content != null && content.length() > 500) {
			cloudTask.setContent(content.substring(0, 500));
		} else {
			cloudTask.setContent(content);
		}

		cloudTask.setDevice(cookie);
		cloudTask.setExecTime(exec_time);
		cloudTask.setExtend1(this.getExtend_1());
		cloudTask.setExtend2(this.getExtend_2());
		cloudTask.setRemindTime(this.getRemind_time());
		cloudTask.setStatus(status);

		return cloudTask;
	}

	public Long getContact_id() {
		return contact_id;
	}

	public String getContact_key() {
		return contact_key;
	}

	public String getContent() {
		return content;
	}

	public String getExec_time() {
		return exec_time;
	}

	public Long getRecord_id() {
		return record_id;
	}

	public String getRecord_key() {
		return record_key;
	}

	public String getRemind_time() {
		return remind_time;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Also sets contact_key, for example 42 becomes "42", and a null id gives a null key.
	 */
	public void setContact_id(Long contact_id) {
		this.contact_id = contact_id;
		this.setContact_key(contact_id != null ? contact_id.toString() : null);
	}

	/**
	 * Setting only the key leaves contact_id unchanged.
	 */
	public void setContact_key(String contact_key) {
		this.contact_key = contact_key;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExec_time(String exec_time) {
		this.exec_time = exec_time;
	}

	/**
	 * Keeps record_key in step with the id, in the same way as setContact_id.
	 */
	public void setRecord_id(Long record_id) {
		this.record_id = record_id;
		this.setRecord_key(record_id != null ? record_id.toString() : null);
	}

	public void setRecord_key(String record_key) {
		this.record_key = record_key;
	}

	public void setRemind_time(String remind_time) {
		this.remind_time = remind_time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
