/*
 * Column names and type codes for the tb_communicate_record table of calls and messages.
 */
package com.baidu.caimishu.bo.md;

/**
 * 本地式Long，传到云端需转为String
 * 
 **/
public class CommunicateRecordConstant extends CloudBaseConstant {

	public final static String TABLE_NAME = "tb_communicate_record";

	/**
	 * *通信类型
	 * 
	 */
	public final static String type = "type";

	/**
	 * The call codes 1 to 3 equal Android's incoming, outgoing and missed CallLog types. That lets
	 * getCallRecords store the system type unchanged. Codes 4 and 5 mark sent and received
	 * messages.
	 */
	public final static int call_in = 1;
	public final static int call_out = 2;
	public final static int missed_call = 3;
	public final static int send_msg = 4;
	public final static int rec_msg = 5;

	/**
	 * 本地id
	 */
	public final static String contact_id = "contact_id";
	/**
	 * 服务器ID
	 */
	public final static String contact_key = "contact_key";

	/**
	 * 本地id
	 */
	public final static String note_id = "note_id";
	/**
	 * 服务器ID
	 */
	public final static String note_key = "note_key";

	/***
	 * *本地存long类型，传到云端需转化为string
	 * 
	 */
	public final static String phone_number = "phone_number";

	/***
	 * *本地存long类型，传到云端需转化为string
	 * 
	 */
	public final static String start_time = "start_time";

	/***
	 * *本地存long类型，传到云端需转化为string
	 * 
	 */
	public final static String end_time = "end_time";

	/***
	 * *本地存long类型，传到云端需转化为string
	 * 
	 */
	public final static String gaps_time = "gaps_time";

	/**
	 * Text body of the call or message record.
	 */
	public final static String content = "content";
}
