/*
 * Holds four identity strings, label, category, owner id and item id, that start empty, plus
 * optional contact details that start null. It builds string keys from the ids.
 */
package com.baidu.caimishu.ui.model;

/**
 * Field set for contact detail.
 * 
 */
public class RecordKey {
	private String label = "";
	private String category = "";
	private String ownerId = "";
	private String itemId = "";
	
	/**
	 * Passing null replaces the empty default with null, which prints as "null" in the keys.
	 */
	public RecordKey(String label, String category, String ownerId, String itemId) {
		setLabel(label);
		setCategory(category);
		setOwnerId(ownerId);
		setItemId(itemId);
	}
	
	private String company;
	private String duty;
	private String email;
	private String qq;
	private String webSite;
	
	private String address;
	
	private String vipLevel;
	private String selfField;
	
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getDuty() {
		return duty;
	}
	public void setDuty(String duty) {
		this.duty = duty;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getQq() {
		return qq;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public String getWebSite() {
		return webSite;
	}
	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getVipLevel() {
		return vipLevel;
	}
	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
	public String getSelfField() {
		return selfField;
	}
	public void setSelfField(String selfField) {
		this.selfField = selfField;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	/**
	 * Joins owner and item ids with '#' and leaves out category and label; e.g. owner "7" and item
	 * "42" give "7#42". Ids that contain '#' can make different pairs give the same key.
	 */
	public String toKey() {
		return ownerId + '#' + itemId;
	}
	
	/**
	 * Puts the category in front, so the same example in category "c" gives "c#7#42".
	 */
	public String toString() {
		return category + '#' + ownerId + '#' + itemId;
	}
}
