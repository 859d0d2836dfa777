/*
 * Holder for one settings record from the server: string fields, a creation time as a long, and a
 * byte array.
 */
package com.quadatec.client.entity;

/**
 * 设置信息（USERMSG0003 应答的一项）。type "01" 时 startdate~enddate（yyyy-MM-dd）为不上门的日期，imgurl 为其图片。
 */
public class SettingInfo {
	private String aid, type, startdate, enddate, imgurl, remark, state;
	private long createtime;
	/**
	 * No method in this class writes blob; it is only read through getBlob.
	 */
	private byte[] blob;

	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Kept as text; nothing here parses or checks the date, so callers do any comparison
	 * themselves.
	 */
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
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setState(String state) {
		this.state = state;
	}
	public byte[] getBlob() {
		return blob;
	}
}
