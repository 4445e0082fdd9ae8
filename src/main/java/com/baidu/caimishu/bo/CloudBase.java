/*
 * Abstract base for local objects that sync with a cloud model type T. It holds the row fields
 * every subclass shares: the numeric id, is_delete, two extension strings, the l_ and c_ time
 * strings and c_key, all behind plain accessors. Subclasses implement copy to fill themselves from
 * a cloud object and create to build a cloud object for upload.
 */
package com.baidu.caimishu.bo;

import java.io.Serializable;

public abstract class CloudBase<T> implements Serializable {

	private static final long serialVersionUID = -7508593689773568l;
	/**
	 * The subclasses' create methods unbox this value, so it must be non-null before upload; an id
	 * below 1000000 paired with a blank c_key gets replaced there.
	 */
	private Long id;
	private String is_delete;
	private String extend_2;
	private String l_ctime;
	private String c_ctime;
	private String extend_1;
	private String l_mtime;
	private String c_mtime;
	/**
	 * A null or whitespace-only value is what lets create swap a small id for a new one.
	 */
	private String c_key;

	/**
	 * Fills this object's fields from the cloud object o; each subclass decides which fields it
	 * takes.
	 */
	public abstract void copy(T o);

	/**
	 * 将当前bo转换成CloudModel
	 * 
	 * @param device
	 */
	public abstract T create(String device);

	public String getC_ctime() {
		return c_ctime;
	}

	public String getC_key() {
		return c_key;
	}

	public String getC_mtime() {
		return c_mtime;
	}

	public String getExtend_1() {
		return extend_1;
	}

	public String getExtend_2() {
		return extend_2;
	}

	public Long getId() {
		return id;
	}

	public String getIs_delete() {
		return is_delete;
	}

	public String getL_ctime() {
		return l_ctime;
	}

	public String getL_mtime() {
		return l_mtime;
	}

	public void setC_ctime(String c_ctime) {
		this.c_ctime = c_ctime;
	}

	public void setC_key(String c_key) {
		this.c_key = c_key;
	}

	public void setC_mtime(String c_mtime) {
		this.c_mtime = c_mtime;
	}

	public void setExtend_1(String extend_1) {
		this.extend_1 = extend_1;
	}

	public void setExtend_2(String extend_2) {
		this.extend_2 = extend_2;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIs_delete(String is_delete) {
		this.is_delete = is_delete;
	}

	public void setL_ctime(String l_ctime) {
		this.l_ctime = l_ctime;
	}

	public void setL_mtime(String l_mtime) {
		this.l_mtime = l_mtime;
	}

}
