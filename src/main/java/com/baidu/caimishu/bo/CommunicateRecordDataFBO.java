package com.baidu.caimishu.bo;

/**
 * Groups a communication record with the data shown beside it: contact name, head image URI,
 * name_sortkey, and the linked Note and Task. It only holds the references callers set and
 * computes nothing itself.
 */
public class CommunicateRecordDataFBO  {
	private CommunicateRecord communicateRecord;
	private String contact_name;
	private String head_image_uri;
	private String name_sortkey;
	private Note note;
	private Task task;

	/**
	 * Returns a fresh Resource with default fields on every call, without storing it in this
	 * object.
	 */
	public Resource createNewRes(final Integer tableIndex,
			final Integer scatterIndex) {
		Resource r = new Resource();
		return r;
	}

	public CommunicateRecord getCommunicateRecord() {
		return communicateRecord;
	}

	public String getContact_name() {
		return contact_name;
	}

	public String getHead_image_uri() {
		return head_image_uri;
	}

	public String getName_sortkey() {
		return name_sortkey;
	}

	public Note getNote() {
		return note;
	}


    public Task getTask(){
        return task;
    }

	public void setCommunicateRecord(CommunicateRecord communicateRecord) {
		this.communicateRecord = communicateRecord;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setHead_image_uri(String head_image_uri) {
		this.head_image_uri = head_image_uri;
	}

	public void setName_sortkey(String name_sortkey) {
		this.name_sortkey = name_sortkey;
	}

	public void setNote(Note note) {
		this.note = note;
	}


    public void setTask(Task task){
        this.task = task;
    }

}
