/*
 * Data holder for one update-check reply: UpdateChecker.checkUpdate fills it from the server's
 * data object, and the update dialog, DownloadThread and installApk read it afterwards.
 */
package com.baidu.caimishu.h;

public class AutoUpdateEntity {
	/**
	 * checkUpdate reports an available update only when this is 1.
	 */
	public int    update;
	/**
	 * Value 1 makes the update dialog offer no "later" button and turns the download dialog's
	 * button into a background option; it stays 0 when the reply omits it.
	 */
	public int    forceUpdate;
	/**
	 * The last path segment of this URL becomes the saved file name.
	 */
	public String url;
	public String version;
	public String detail;
	
	public String getVersion() {
		return version;
	}
	public void setUpdate(int update) {
		this.update = update;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public int getUpdate() {
		return update;
	}
	public void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}
	public int getForceUpdate() {
		return forceUpdate;
	}
	@Override
	public String toString() {
		return "AutoUpdateEntity [update=" + update + ", url=" + url
				+ ", version=" + version + ", detail=" + detail
				+ ", forceUpdate=" + forceUpdate + "]";
	}
	

}
