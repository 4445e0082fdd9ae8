/*
 * Column names for tb_resource. Each resource row attaches a file to a row of another table, named
 * by table_name and located by local id or server key.
 */
package com.baidu.caimishu.bo.md;

/**
 * 本地式Long，传到云端需转为String
 * 
 **/
public class ResourceConstant extends CloudBaseConstant {

	public final static String TABLE_NAME = "tb_resource";

	/**
	 * 类型
	 */
	public final static String type = "type";

	/**
	 * Values of the type column: 1 image, 2 sound, 3 anything else.
	 */
	public final static int TYPE_IMAGE = 1;

	public final static int TYPE_SOUND = 2;

	public final static int TYPE_OTHER = 3;

	/**
	 * 表名字
	 */
	public final static String tableName = "table_name";
	/**
	 * 本地id
	 */
	public final static String tableRid = "table_rid";
	/**
	 * 服务器ID
	 */
	public final static String tableRkey = "table_rkey";
	/**
	 * *本地路径
	 * 
	 */
	public final static String localUri = "local_uri";

	/**
	 * *服务器路径
	 * 
	 */
	public final static String serverUri = "server_uri";
}
