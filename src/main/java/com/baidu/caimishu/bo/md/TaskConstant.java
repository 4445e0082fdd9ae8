/*
 * Column names for tb_task, the table whose rows Task reads and writes.
 */
package com.baidu.caimishu.bo.md;

/**
 * 本地式Long，传到云端需转为String
 * 
 **/
public class TaskConstant extends CloudBaseConstant {
    /**
     * The status column stores these as strings, matching Task's String status.
     */
    public final static String COMPLETED= "1";
    public final static String UNCOMPLETED = "0";
    public final static String TABLE_NAME = "tb_task";

	/*** *本地联系人id */
	public final static String contact_id = "contact_id";

	/*** *服务器端联系人id */
	public final static String contact_key = "contact_key";

	/*** *本地关联通信id */
	public final static String record_id = "record_id";
	/*** *服务器端关联通信id */
	public final static String record_key = "record_key";

	/*** *任务内容 */
	public final static String content = "content";

	/**
	 * *本地存long类型，传到云端需转化为string
	 * 
	 */
	public final static String remind_time = "remind_time";
	
	/**
	 * *本地存long类型，传到云端需转化为string
	 * 
	 */
	public final static String exec_time = "exec_time";
	
	/** 任务状态 */
	public final static String status = "status";

}
