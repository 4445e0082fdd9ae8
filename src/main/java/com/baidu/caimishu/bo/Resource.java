package com.baidu.caimishu.bo;

import com.baidu.caimishu.data.ResourceDBUtil;
import com.baidu.caimishu.util.UuidUtil;
import com.baidu.caims.cloud.sd.model.CloudResource;

import java.io.File;

public class Resource extends CloudBase<CloudResource> {

	private static final long serialVersionUID = -2944206005131221735l;
	/**
	 * The local_* fields and server_exist/server_md5 are never touched by copy or create, so they
	 * stay on the device only.
	 */
	private boolean local_exist;
	private File local_file;
	private String local_md5;
	private String local_uri;
	private boolean server_exist;
	private String server_md5;
	private String server_url;
	private String table_name;
	private Long table_rid;
	private String table_rkey;
	private Integer type;

	/**
	 * The server URL comes from the cloud only when none is set locally. The table link is left as
	 * it was when the cloud key is null.
	 */
	@Override
	public void copy(CloudResource cloudObject) {
		setId(cloudObject.getId());
		if(server_url == null || "".equals(server_url))
			this.server_url = cloudObject.getServerUri();
		this.setExtend_2(cloudObject.getExtend2());
		this.table_name = cloudObject.getTableName();
		if (cloudObject.getTableRkey() != null) {
			this.table_rid = cloudObject.getTableRkey();
			this.table_rkey = cloudObject.getTableRkey() + "";
		}
		// Widened to int; create narrows it back with byteValue(), so only values from -128 to 127
		// round-trip.
		this.type = (int) cloudObject.getType();
	}

	/**
	 * Needs a non-null id. A local id, below 1000000 with an empty c_key, is replaced through
	 * changeId before the upload object is built.
	 */
	@Override
	public CloudResource create( String device) {
		CloudResource cloudResource = new CloudResource();
		
		if (getId() < 1000000) {
			if (getC_key() == null || getC_key().trim().equals("")) {
				Long id = UuidUtil.getUUID();
				ResourceDBUtil.getCurrentInstance().changeId(getId(),id);
				setId(id);
			}
			
		
	}
		cloudResource.setId(getId());
		cloudResource.setDevice(device);
		cloudResource.setExtend2(getExtend_2());
		// A null or empty server URL is not sent at all.
		if(getServer_url()==null||"".equals(getServer_url())){
			
		}else
			cloudResource.setServerUri(getServer_url());
		cloudResource.setTableName(getTable_name());
		// The text "null" counts as no table key; any other non-numeric text makes parseLong
		// throw.
		if(table_rkey != null && !table_rkey.equals("null"))
		cloudResource.setTableRkey(Long.parseLong(table_rkey));
		if (type != null) {
			cloudResource.setType(type.byteValue());
		}
		return cloudResource;
	}

	/**
	 * @return the local_file
	 */
	public File getLocal_file() {
		return local_file;
	}

	/**
	 * @return the local_md5
	 */
	public String getLocal_md5() {
		return local_md5;
	}

	/**
	 * @return the local_uri
	 */
	public String getLocal_uri() {
		return local_uri;
	}

	/**
	 * @return the server_md5
	 */
	public String getServer_md5() {
		return server_md5;
	}

	/**
	 * @return the server_url
	 */
	public String getServer_url() {
		return server_url;
	}

	/**
	 * @return the table_name
	 */
	public String getTable_name() {
		return table_name;
	}

	/**
	 * @return the table_rid
	 */
	public Long getTable_rid() {
		return table_rid;
	}

	/**
	 * @return the table_rkey
	 */
	public String getTable_rkey() {
		return table_rkey;
	}

	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * @return the local_exist
	 */
	public boolean isLocal_exist() {
		return local_exist;
	}

	/**
	 * @return the server_exist
	 */
	public boolean isServer_exist() {
		return server_exist;
	}

	/**
	 * @param localExist
	 *            the local_exist to set
	 */
	public void setLocal_exist(boolean localExist) {
		local_exist = localExist;
	}

	/**
	 * @param localFile
	 *            the local_file to set
	 */
	public void setLocal_file(File localFile) {
		local_file = localFile;
	}

	/**
	 * @param localMd5
	 *            the local_md5 to set
	 */
	public void setLocal_md5(String localMd5) {
		local_md5 = localMd5;
	}

	/**
	 * @param localUri
	 *            the local_uri to set
	 */
	public void setLocal_uri(String localUri) {
		local_uri = localUri;
	}

	/**
	 * @param serverExist
	 *            the server_exist to set
	 */
	public void setServer_exist(boolean serverExist) {
		server_exist = serverExist;
	}

	/**
	 * @param serverMd5
	 *            the server_md5 to set
	 */
	public void setServer_md5(String serverMd5) {
		server_md5 = serverMd5;
	}

	/**
	 * @param serverUrl
	 *            the server_url to set
	 */
	public void setServer_url(String serverUrl) {
		server_url = serverUrl;
	}

	/**
	 * @param tableName
	 *            the table_name to set
	 */
	public void setTable_name(String tableName) {
		table_name = tableName;
	}

	/**
	 * @param tableRid
	 *            the table_rid to set
	 */
	public void setTable_rid(Long tableRid) {
		table_rid = tableRid;
		setTable_rkey(tableRid!=null?tableRid.toString():null);
	}

	/**
	 * @param tableRkey
	 *            the table_rkey to set
	 */
	public void setTable_rkey(String tableRkey) {
		table_rkey = tableRkey;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}

}
