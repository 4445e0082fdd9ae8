/*
 * Builds request objects for a record-sync service. Each SdClient holds one ServiceClient, aimed
 * at the server's /sd path and given the cloud account, and every request made through Records
 * shares it. Diff marks table, cursor and device as key-values on a GET to /records/diff and
 * parses a RecordChange. Write posts the rows as JSON under "records" to the insert or update path
 * and parses a RecordSet. Nothing is sent until execute is called.
 */
package com.baidu.caims.cloud.sd;

import com.baidu.caimishu.util.AppConfig;
import com.baidu.caims.client.http.HttpMethod;
import com.baidu.caims.client.service.ServiceClient;
import com.baidu.caims.client.service.ServiceRequest;
import com.baidu.caims.client.service.annotation.KeyValue;
import com.baidu.caims.cloud.sd.model.RecordChange;
import com.baidu.caims.cloud.sd.model.RecordSet;

import java.io.IOException;
import java.util.List;

/**
 * 结构化数据(表记录)云同步服务的客户端
 * 
 * <p>
 * 请求发往 AppConfig.SERVER_IP + "/sd", 以云端账号作为access_token.
 */
public class SdClient {

	public static final String SERVICE_PATH = "/sd";

	private final ServiceClient serviceClient;

	public SdClient(String cloudAccount) {
		this.serviceClient = new ServiceClient(AppConfig.SERVER_IP + SERVICE_PATH, cloudAccount);
	}

	/**
	 * Records is an inner class so that it reaches this client's serviceClient; a new one is made
	 * per call and holds no state of its own.
	 */
	public Records records() {
		return new Records();
	}

	/**
	 * 表记录的操作: 拉取变化, 新增, 修改
	 */
	public class Records {

		/**
		 * 拉取某表在cursor之后的变化记录, cursor为null时从头拉取
		 */
		public Diff diff(String table, String cursor, String device) {
			return new Diff(serviceClient, table, cursor, device);
		}

		/**
		 * 新增记录, 返回的记录与rows顺序一致
		 */
		public Write insert(String table, List<?> rows) {
			return new Write(serviceClient, "/records/insert", table, rows);
		}

		/**
		 * 修改(含标记删除)记录, 记录以id为键, 返回的记录与rows顺序一致
		 */
		public Write update(String table, List<?> rows) {
			return new Write(serviceClient, "/records/update", table, rows);
		}
	}

	public static class Diff extends ServiceRequest {
		@KeyValue(key = "table")
		private String table;
		@KeyValue(key = "cursor")
		private String cursor;
		@KeyValue(key = "device")
		private String device;

		/**
		 * The constructor is package-private, so requests are made through Records, which supplies
		 * the shared client.
		 */
		Diff(ServiceClient client, String table, String cursor, String device) {
			super(client, "/records/diff", HttpMethod.GET);
			this.table = table;
			this.cursor = cursor;
			this.device = device;
		}

		@Override
		public RecordChange execute() throws IOException {
			return execute(RecordChange.class);
		}
	}

	/**
	 * 新增(/records/insert)或修改(/records/update)记录的请求, 返回的记录与rows顺序一致
	 */
	public static class Write extends ServiceRequest {
		@KeyValue(key = "table")
		private String table;

		Write(ServiceClient client, String path, String table, List<?> rows) {
			super(client, path, HttpMethod.POST);
			this.table = table;
			// Rows of any element type go into the body as the "records" JSON field.
			addJsonContent("records", rows);
		}

		@Override
		public RecordSet execute() throws IOException {
			return execute(RecordSet.class);
		}
	}
}
