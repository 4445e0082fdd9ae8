/*
 * Mutable holder of twelve contact strings, name through country, each with a getter and setter;
 * it holds no logic and is not Serializable.
 */
package com.baidu.caimishu.ui.model;

/**
 * Field set for contact detail.
 * 
 */
public class FieldSet {
	/**
	 * All twelve arguments are strings, in the order name, phone, email, company, title, address,
	 * website, remark, tag, city, zip code, country, so a swapped pair still compiles; e.g.
	 * passing city before tag stores the city as the tag.
	 */
	public FieldSet(String name, String phone, String email, String company,
			String title, String address, String website, String remark,
			String tag, String city, String zipCode, String country) {
		super();
		this.name = name;
		this.phone = phone;
		this.email = email;
		this.company = company;
		this.title = title;
		this.address = address;
		this.website = website;
		this.remark = remark;
		this.tag = tag;
		this.city = city;
		this.zipCode = zipCode;
		this.country = country;
	}
	/**
	 * The fields are package-private, so other classes in this package can read or change them
	 * without the setters.
	 */
	String name;
	
	String phone;
	
	String email;
	
	String company;
	
	String title;
	
	String address;
	
	String website;
	
	String remark;
	
	String tag;
	
	String city;
	
	String zipCode;
	
	String country;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
}
