/*
 * A mutable holder for version data, read and written through getters and setters only.
 * releasedate is a long, while the other fields are strings. Nothing here parses or compares
 * version or reads updateFlag, so deciding whether an update applies is left to callers.
 */
package com.quadatec.client.entity;

public class VersionInfo {
	private String updateFlag;
	private String apptype;
	private String versiontype;
	private String version;
	private long releasedate;
	
	public String getUpdateFlag() {
		return updateFlag;
	}
	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}
	public void setApptype(String apptype) {
		this.apptype = apptype;
	}
	public void setVersiontype(String versiontype) {
		this.versiontype = versiontype;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setReleasedate(long releasedate) {
		this.releasedate = releasedate;
	}
	public String getApptype() {
		return apptype;
	}
	public String getVersiontype() {
		return versiontype;
	}
	public String getVersion() {
		return version;
	}
	public long getReleasedate() {
		return releasedate;
	}
	
}
