/*
 * Column names of the version-control fields shared by every cloud-synced table. Also holds the
 * two values the is_delete column takes.
 */
package com.baidu.caimishu.bo.md;

/**
 * @Description 版本控制基本字段
 **/
public class CloudBaseConstant {

	/** 本地唯一id */
	public final static String id = "id";

	/** 本地记录更新时间 */
	public final static String l_mtime = "l_mtime";

	/** 本地记录创建时间 */
	public final static String l_ctime = "l_ctime";

	/** 云记录更新时间 */
	public final static String c_mtime = "c_mtime";

	/** 云记录创建时间 */
	public final static String c_ctime = "c_ctime";

	/** *服务器的key，由服务器生成，用来记录唯一性 */
	public final static String c_key = "c_key";

	/** 删除标记 */
	public final static String is_delete = "is_delete";
	/** 保留 */
	public final static String extend_1 = "extend_1";
	/** 保留 */
	public final static String extend_2 = "extend_2";

	/**
	 * is_delete value for a deleted record.
	 */
	public static final String INVALID = "1";

	/**
	 * is_delete value for a live record.
	 */
	public static final String VALID = "0";

}
