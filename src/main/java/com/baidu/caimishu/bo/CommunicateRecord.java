/*
 * A communication record that syncs with CloudCommunicateRecord: copy fills it from a cloud
 * record, and create builds one for upload, swapping a small local id for a UUID-based one and
 * shortening long text. Each linked id is kept twice, as a Long and as its decimal string
 * (contact_id/contact_key, note_id/note_key). The id setters update both forms, the key setters
 * change only the string, and create reads the string forms.
 */
package com.baidu.caimishu.bo;

import com.baidu.caimishu.data.CommunicateRecordDBUtil;
import com.baidu.caimishu.util.UuidUtil;
import com.baidu.caims.cloud.sd.model.CloudCommunicateRecord;

import java.io.Serializable;

/**
 * @Description: 沟通记录
 */
public class CommunicateRecord extends CloudBase<CloudCommunicateRecord>
		implements Serializable {

	private static final long serialVersionUID = -7739013811826537815l;

	/**
	 * Numeric form of contact_key; setContact_id keeps the two in step.
	 */
	private Long contact_id;
	
	private String contact_key;
	private String contact_name;
	private String content;
	private String end_time;
	private String gaps_time;
	private Long note_id;
	private String note_key;
	private String phone_number;
	private String start_time;
	/**
	 * create sends this as a byte, so only values from -128 to 127 arrive unchanged; for example,
	 * 200 would arrive as -56.
	 */
	private Integer type;

	@Override
	public void copy(CloudCommunicateRecord cloudObject) {
		setId(cloudObject.getId());
		this.content = cloudObject.getContent();
		this.end_time = cloudObject.getEndTime();
		this.setExtend_1(cloudObject.getExtend1());
		this.setExtend_2(cloudObject.getExtend2());
		this.phone_number = cloudObject.getPhoneNumber();
		this.start_time = cloudObject.getStartTime();
		this.gaps_time = cloudObject.getGapsTime();
		// The note fields change only when the cloud key is present; otherwise copy leaves their
		// earlier values in place.
		if (cloudObject.getNoteKey() != null) {
			this.note_id = cloudObject.getNoteKey();
			this.note_key = cloudObject.getNoteKey() + "";
		}
		this.type = (int) cloudObject.getType();
		if (cloudObject.getContactKey() != null) {
			this.contact_id = cloudObject.getContactKey();
			this.contact_key = cloudObject.getContactKey() + "";
		}
		// Maps the cloud delete byte to "0" for zero and to "1" for any other value, so 2 also
		// becomes "1".
		setIs_delete(cloudObject.getIsdelete().byteValue() == 0 ? "0" : "1");
	}

	@Override
	public CloudCommunicateRecord create( String device) {
		CloudCommunicateRecord cloudRecord = new CloudCommunicateRecord();
		// Skips both null and the text "null"; any other non-numeric key makes Long.parseLong
		// throw NumberFormatException.
		if(contact_key != null && !contact_key.equals("null")){
			cloudRecord.setContactKey(Long.parseLong(contact_key));
		}
			
			// getId() is unboxed here, so a null id throws NullPointerException. An id below
			// 1000000 with a blank c_key gets a new id from UuidUtil. updateRecordId is called
			// with the old and new ids before setId, so it still receives the old value; for
			// example, id 42 passes 42 and then takes the new id.
			if (getId() < 1000000) {
				// A whitespace-only c_key such as "  " counts as missing because of the trim.
				if (getC_key() == null || getC_key().trim().equals("")) {
					Long id = UuidUtil.getUUID();
					CommunicateRecordDBUtil.getInstance().updateRecordId(getId(),id);
					setId(id);
				}
				
			
		}
		// Sends the id as it stands after any replacement above.
		cloudRecord.setId(getId());
		// Content longer than 500 characters is cut to its first 500; a 600-character text sends
		// characters 0 to 499.
		if (content != null && content.length() > 500) {
			cloudRecord.setContent(content.substring(0, 500));
		} else {
			cloudRecord.setContent(content);
		}
		cloudRecord.setDevice(device);
		cloudRecord.setEndTime(end_time);
		cloudRecord.setExtend1(getExtend_1());
		cloudRecord.setExtend2(getExtend_2());
		// Phone numbers longer than 50 characters are cut to their first 50.
		if (phone_number != null && phone_number.length() > 50) {
			cloudRecord.setPhoneNumber(phone_number.substring(0, 50));
		} else {
			cloudRecord.setPhoneNumber(phone_number);
		}
		cloudRecord.setStartTime(start_time);
		cloudRecord.setGapsTime(gaps_time);
		// Follows the same rule as contact_key: null and "null" are skipped, and other non-numeric
		// text throws on parsing.
		if(note_key != null && !note_key.equals("null")){
			cloudRecord.setNoteKey(Long.parseLong(note_key));
		}
		
		// When type is null, the cloud record's type is left unset.
		if (getType() != null) {
			cloudRecord.setType(getType().byteValue());
		}
		return cloudRecord;
	}

	/**
	 * @return the contact_id
	 */
	public Long getContact_id() {
		return contact_id;
	}
	
	
	/**
	 * @return the contact_key
	 */
	public String getContact_key() {
		return contact_key;
	}

	/**
	 * @return the contact_name
	 */
	public String getContact_name() {
		return contact_name;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the end_time
	 */
	public String getEnd_time() {
		return end_time;
	}

	/**
	 * @return the gaps_time
	 */
	public String getGaps_time() {
		return gaps_time;
	}

	/**
	 * @return the note_id
	 */
	public Long getNote_id() {
		return note_id;
	}

	/**
	 * @return the note_key
	 */
	public String getNote_key() {
		return note_key;
	}

	/**
	 * @return the phone_number
	 */
	public String getPhone_number() {
		return phone_number;
	}

	/**
	 * @return the start_time
	 */
	public String getStart_time() {
		return start_time;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}
	
	/**
	 * Treats both null and 0 as having no note.
	 */
	public Boolean hasNote(){
		if(note_id == null || note_id == 0){
			return false;
		}
		return true;
	}

	/**
	 * @param contactId
	 *            the contact_id to set
	 */
	public void setContact_id(Long contactId) {
		// Also rewrites contact_key, so the string that create parses follows the id; passing null
		// clears both.
		contact_id = contactId;
		setContact_key(contactId!=null?contactId.toString():null);
	}

	/**
	 * @param contactKey
	 *            the contact_key to set
	 */
	public void setContact_key(String contactKey) {
		contact_key = contactKey;
	}

	/**
	 * @param contactName
	 *            the contact_name to set
	 */
	public void setContact_name(String contactName) {
		contact_name = contactName;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param endTime
	 *            the end_time to set
	 */
	public void setEnd_time(String endTime) {
		end_time = endTime;
	}

	/**
	 * @param gapsTime
	 *            the gaps_time to set
	 */
	public void setGaps_time(String gapsTime) {
		gaps_time = gapsTime;
	}

	/**
	 * @param noteId
	 *            the note_id to set
	 */
	public void setNote_id(Long noteId) {
		note_id = noteId;
		// Keeps note_key in step with the id; passing null clears both.
		setNote_key(noteId!=null?noteId.toString():null);
	}

	/**
	 * @param noteKey
	 *            the note_key to set
	 */
	public void setNote_key(String noteKey) {
		note_key = noteKey;
	}

	/**
	 * @param phoneNumber
	 *            the phone_number to set
	 */
	public void setPhone_number(String phoneNumber) {
		phone_number = phoneNumber;
	}

	/**
	 * @param startTime
	 *            the start_time to set
	 */
	public void setStart_time(String startTime) {
		start_time = startTime;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Joins five fields with '#'. A null field appears as the text "null", and a '#' inside
	 * content is not escaped; for example, name A and type 1 give "A#1#start#gap#content".
	 */
	public String toMegerString() {
		return contact_name + "#" + type + "#" + start_time
				+ "#" + gaps_time + "#" + content;
	}

}
