/*
 * A setting entry with text fields, a long createtime and a blob. state has only a setter and blob
 * only a getter; this class has no setter for blob.
 */
package com.torremex.entity;

/**
 * A setting entry for T_SETTING_INFO; createtime is epoch milliseconds.
 */
public class SettingInfo {

	private String aid;
	private String type;
	/**
	 * startdate and enddate are kept as text.
	 */
	private String startdate;
	private String enddate;
	private String imgurl;
	/**
	 * createtime is a long, in the same form as Promotion's.
	 */
	private long createtime;
	private String remark;
	private String state;
	private byte[] blob;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * state can be set but not read back through this class.
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Returns the array itself, not a copy.
	 */
	public byte[] getBlob() {
		return blob;
	}
}
