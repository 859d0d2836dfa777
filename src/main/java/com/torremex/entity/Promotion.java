/*
 * One promotion with text fields, a long createtime and the image bytes in blob. All fields have
 * getters and setters except orderid and type, which are set-only.
 */
package com.torremex.entity;

/**
 * A promotion (XD0010), also kept in T_PROMOTION with its image as blob; createtime is epoch milliseconds.
 */
public class Promotion {

	private String aid;
	private String title;
	private String content;
	/**
	 * begintime and endtime are text, unlike createtime.
	 */
	private String begintime;
	private String endtime;
	private String state;
	private String createuser;
	/**
	 * createtime is a long, so it can be used as milliseconds without parsing.
	 */
	private long createtime;
	private String imageurl;
	private String contenturl;
	private String isbanner;
	private String templateno;
	private String orderid;
	private String type;
	/**
	 * getBlob returns this same array, and setBlob keeps the caller's reference, so a change made
	 * through either side is visible in the other.
	 */
	private byte[] blob;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getContenturl() {
		return contenturl;
	}

	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}

	public String getIsbanner() {
		return isbanner;
	}

	public void setIsbanner(String isbanner) {
		this.isbanner = isbanner;
	}

	public String getTemplateno() {
		return templateno;
	}

	public void setTemplateno(String templateno) {
		this.templateno = templateno;
	}

	/**
	 * orderid has no getter, so the value cannot be read back through this class.
	 */
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	/**
	 * type is likewise write-only here.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public byte[] getBlob() {
		return blob;
	}

	public void setBlob(byte[] blob) {
		this.blob = blob;
	}
}
