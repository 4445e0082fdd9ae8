package com.baidu.caimishu.bo;

import com.baidu.caimishu.data.ContactDbUtil;
import com.baidu.caimishu.ui.CaimishuApplication;
import com.baidu.caimishu.util.PhoneUtil;
import com.baidu.caimishu.util.Tool;
import com.baidu.caimishu.util.UuidUtil;
import com.baidu.caims.cloud.sd.model.CloudContact;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 通讯录
 */
public class Contact extends CloudBase<CloudContact> implements Serializable {

	private static final long serialVersionUID = 8727588771487386028l;

	private String address;
	private String company;
	private String duty;
	private String email;

	private String head_image_uri;

	private CommunicateRecord latestCommunicateRecord;
	private String name;
	/**
	 * 姓名的拼音
	 */
	private String name_sortkey;
	private String phone1;
	private String phone2;
	private String qq;
	private List<CommunicateRecord> recordList;
	private String sefl_field;
	
	private String vip_level;
	private String web_site;

	
	public void convertPhoneToStandard() {
		phone1 = PhoneUtil.convertToStandard(phone1);
		phone2 = PhoneUtil.convertToStandard(phone2);
	}

	/**
	 * Cloud values overwrite the local ones, except the head image URI, which is taken from the
	 * cloud only when none is set locally.
	 */
	@Override
	public void copy(CloudContact cloudObject) {
		setId(cloudObject.getId());
		this.address = cloudObject.getAddress();
		this.company = cloudObject.getCompany();
		this.duty = cloudObject.getDuty();
		this.email = cloudObject.getEmail();
		if(head_image_uri == null || "".equals(head_image_uri))
			this.head_image_uri = cloudObject.getHeadImageUri();
		this.name = cloudObject.getName();
		// The sort key is recomputed from the name with Tool.getPingYin, never read from the cloud
		// object.
		this.name_sortkey = Tool.getPingYin(cloudObject.getName());
		this.phone1 = cloudObject.getPhone1();
		this.phone2 = cloudObject.getPhone2();
		this.qq = cloudObject.getQq();
		this.sefl_field = cloudObject.getSelfField();

		this.vip_level = cloudObject.getVipLevel();
		this.web_site = cloudObject.getWebSite();
		// Any non-zero delete byte maps to "1"; a null getIsdelete() throws NullPointerException.
		setIs_delete(cloudObject.getIsdelete().byteValue() == 0 ? "0"
				: "1");
	}

	/**
	 * Builds the upload object. A local id, below 1000000 with an empty c_key, is first swapped
	 * for a new UUID-based id, and the database row is renamed before the object.
	 */
	@Override
	public CloudContact create( String device) {
		CloudContact cloudContact = new CloudContact();
		
		
			// Unboxing getId() requires a non-null id.
			if (getId() < 1000000) {
				if (getC_key() == null || getC_key().trim().equals("")) {
					Long id = UuidUtil.getUUID();
					ContactDbUtil.getCurrentInstance().updateContactId(getId(),id);
					setId(id);
				}
				
			
		}
		cloudContact.setId(getId());
		// Upload limits: address 100 chars; company, duty, name and name_sortkey 50 chars. The
		// local fields stay whole.
		if(address != null && address.length()>100){
			cloudContact.setAddress(address.substring(0, 100));
		}else{
			cloudContact.setAddress(address);
		}
		if(company != null && company.length()>50){
			cloudContact.setCompany(company.substring(0, 50));
		}else{
			cloudContact.setCompany(company);
		}
		cloudContact.setDevice(device);
		if(duty != null && duty.length()>50){
			cloudContact.setDuty(duty.substring(0, 50));
		}else
			cloudContact.setDuty(duty);
		cloudContact.setEmail(email);
		cloudContact.setExtend1(getExtend_1());
		cloudContact.setExtend2(getExtend_2());
		// A null or empty URI is left unset on the cloud object instead of being sent blank.
		if(head_image_uri != null && !"".equals(head_image_uri))
			cloudContact.setHeadImageUri(head_image_uri);
		if(name!= null && name.length()>50){
			cloudContact.setName(name.substring(0, 50));
		}else
			cloudContact.setName(name);
		if(name_sortkey != null && name_sortkey.length()>50){
			cloudContact.setNameSortkey(name_sortkey.substring(0, 50));
		}else
			cloudContact.setNameSortkey(name_sortkey);
		// Phones, email, qq and the self field are sent without any length limit.
		cloudContact.setPhone1(phone1);
		cloudContact.setPhone2(phone2);
		cloudContact.setQq(qq);
		cloudContact.setSelfField(sefl_field);
		
		// The application uid must be decimal text, or parseLong throws NumberFormatException.
		cloudContact.setUid(Long.parseLong(CaimishuApplication.getUid()));
		
		// A missing VIP level is uploaded as "0".
		cloudContact.setVipLevel(vip_level == null ? "0" : vip_level);
		cloudContact.setWebSite(web_site);
		return cloudContact;
	}

	

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @return the company
	 */
	public String getCompany() {
		return company;
	}

	/**
	 * @return the duty
	 */
	public String getDuty() {
		return duty;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the head_image_uri
	 */
	public String getHead_image_uri() {
		return head_image_uri;
	}

	/**
	 * @return the latestCommunicateRecord
	 */
	public CommunicateRecord getLatestCommunicateRecord() {
		return latestCommunicateRecord;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the name_sortkey
	 */
	public String getName_sortkey() {
		return name_sortkey;
	}

	/**
	 * @return the phone1
	 */
	public String getPhone1() {
		return phone1;
	}

	/**
	 * @return the phone2
	 */
	public String getPhone2() {
		return phone2;
	}

	/**
	 * @return the qq
	 */
	public String getQq() {
		return qq;
	}

	/**
	 * @return the recordList
	 */
	public List<CommunicateRecord> getRecordList() {
		return recordList;
	}

	/**
	 * @return the sefl_field
	 */
	public String getSefl_field() {
		return sefl_field;
	}

	/**
	 * @return the vip_level
	 */
	public String getVip_level() {
		return vip_level;
	}

	/**
	 * @return the web_site
	 */
	public String getWeb_site() {
		return web_site;
	}
	
	/**
	 * True only for a non-null, non-empty URI.
	 */
	public boolean hasHeadImageUrl() {

		return (!(head_image_uri == null || "".equals(head_image_uri) || head_image_uri
				.length() <= 0));
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param company
	 *            the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @param duty
	 *            the duty to set
	 */
	public void setDuty(String duty) {
		this.duty = duty;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param head_image_uri
	 *            the head_image_uri to set
	 */
	public void setHead_image_uri(String head_image_uri) {
		this.head_image_uri = head_image_uri;
	}

	/**
	 * @param latestCommunicateRecord
	 *            the latestCommunicateRecord to set
	 */
	public void setLatestCommunicateRecord(CommunicateRecord latestCommunicateRecord) {
		this.latestCommunicateRecord = latestCommunicateRecord;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param name_sortkey
	 *            the name_sortkey to set
	 */
	public void setName_sortkey(String name_sortkey) {
		this.name_sortkey = name_sortkey;
	}

	/**
	 * @param phone1
	 *            the phone1 to set
	 */
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	/**
	 * @param phone2
	 *            the phone2 to set
	 */
	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	/**
	 * @param qq
	 *            the qq to set
	 */
	public void setQq(String qq) {
		this.qq = qq;
	}

	/**
	 * @param recordList
	 *            the recordList to set
	 */
	public void setRecordList(List<CommunicateRecord> recordList) {
		this.recordList = recordList;
	}

	/**
	 * @param sefl_field
	 *            the sefl_field to set
	 */
	public void setSefl_field(String sefl_field) {
		this.sefl_field = sefl_field;
	}

	/**
	 * @param vip_level
	 *            the vip_level to set
	 */
	public void setVip_level(String vip_level) {
		this.vip_level = vip_level;
	}

	/**
	 * @param web_site
	 *            the web_site to set
	 */
	public void setWeb_site(String web_site) {
		this.web_site = web_site;
	}

}
