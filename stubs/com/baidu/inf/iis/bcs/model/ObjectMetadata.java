// Stand-in for the Baidu Cloud Storage (BCS) Java SDK class com.baidu.inf.iis.bcs.model.ObjectMetadata:
// only the members the app (ImageSynchronizer, BcsStorageClient) uses.
package com.baidu.inf.iis.bcs.model;

public class ObjectMetadata {

	private String contentMD5;

	public String getContentMD5() {
		return contentMD5;
	}

	public void setContentMD5(String contentMD5) {
		this.contentMD5 = contentMD5;
	}
}
