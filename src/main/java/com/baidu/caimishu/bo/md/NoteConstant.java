/*
 * Column names for the tb_note table. A note can link to a contact and to a communication record,
 * each by local id and by server key.
 */
package com.baidu.caimishu.bo.md;

/**
 * 本地式Long，传到云端需转为String
 * 
 **/
public class NoteConstant extends CloudBaseConstant {

	public final static String TABLE_NAME = "tb_note";
	/**
	 * 本地id
	 */
	public final static String contact_id = "contact_id";
	/**
	 * 服务器ID
	 */
	public final static String contact_key = "contact_key";

	/**
	 * *本地id
	 * 
	 */
	public final static String record_id = "record_id";

	/**
	 * *服务器ID
	 * 
	 */
	public final static String record_key = "record_key";
	/**
	 * *标题
	 * 
	 */
	public final static String title = "title";
	/**
	 * *备忘录内容
	 * 
	 */
	public final static String content = "content";

}
