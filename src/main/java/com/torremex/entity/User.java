/*
 * Profile fields, all held as text. Every field except userid has a getter, so userid can be set
 * but not read back through the class.
 */
package com.torremex.entity;

/**
 * Profile from XD0020, saved to user_info at login.
 */
public class User {

	/**
	 * userid is write-only here.
	 */
	private String userid;
	private String mobilenum;
	private String recyclechannel;
	/**
	 * issettlement and ischain are text flags, so callers have to compare their string values.
	 */
	private String issettlement;
	private String ischain;
	private String username;
	private String storename;
	/**
	 * adtextvalue and uaid are plain strings, stored and returned unchanged.
	 */
	private String adtextvalue;
	private String uaid;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getRecyclechannel() {
		return recyclechannel;
	}

	public void setRecyclechannel(String recyclechannel) {
		this.recyclechannel = recyclechannel;
	}

	public String getIssettlement() {
		return issettlement;
	}

	public void setIssettlement(String issettlement) {
		this.issettlement = issettlement;
	}

	public String getIschain() {
		return ischain;
	}

	public void setIschain(String ischain) {
		this.ischain = ischain;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getAdtextvalue() {
		return adtextvalue;
	}

	public void setAdtextvalue(String adtextvalue) {
		this.adtextvalue = adtextvalue;
	}

	public String getUaid() {
		return uaid;
	}

	public void setUaid(String uaid) {
		this.uaid = uaid;
	}
}
