/*
 * Carries one app version entry as plain data, with a getter and setter per field and no logic.
 * The version is a string and is never compared or parsed here, so ordering versions is up to the
 * caller. releasedate is a primitive long that reads 0 until set. The class is not Serializable.
 */
package com.torremex.entity;

public class VersionInfo {
	//APP类型
	private String apptype;
	//系统类型
	private String versiontype;
	//版本号
	private String version;
	//发布时间
	private long releasedate;

	private String updateFlag;

	public String getUpdateFlag() {
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setApptype(String apptype){
		this.apptype = apptype;
	}

	public void setVersiontype(String versiontype){
		this.versiontype = versiontype;
	}

	public void setVersion(String version){
		this.version = version;
	}

	public void setReleasedate(long releasedate){
		this.releasedate = releasedate;
	}

	public String getApptype(){
		return apptype;
	}

	public String getVersiontype(){
		return versiontype;
	}

	public String getVersion(){
		return version;
	}

	public long getReleasedate(){
		return releasedate;
	}


}
