/*
 * Holds one user row: id, name, mobile number, total orders, a settlement marker, a chain marker,
 * a parent account id, a store name, a count and an order state. Every field is a String, counts
 * included, so callers parse numbers themselves; getters return null for anything never set.
 */
package com.torremex.entity;

import java.io.Serializable;

/**
 * The field list in the comment below omits orderstate, which still has a field, getter and setter
 * like the rest.
 */
public class ContractedChainUserVO implements Serializable {
//	  	uid	String	用户id
//    	username	String	用户名称
//   	mobilenum	String	手机号码
//   	totalorder	String	总单量
//   	issettlement	String	是否签约
//   	ischain	String	是否连锁用户
//   	parentid	String	母账号用户id
//   	storename	String	网点名称
//   	totalcount	String	联系用户数量
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getMobilenum() {
		return mobilenum;
	}
	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}
	public String getTotalorder() {
		return totalorder;
	}
	public void setTotalorder(String totalorder) {
		this.totalorder = totalorder;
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
	/**
	 * Stored as plain text; nothing here checks that it names another user or differs from uid.
	 */
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public String getStorename() {
		return storename;
	}
	public void setStorename(String storename) {
		this.storename = storename;
	}
	public String getTotalcount() {
		return totalcount;
	}
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}

	public String getOrderstate() {
		return orderstate;
	}
	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}
	/**
	 * Fields are declared after their accessors, which Java permits; the order has no effect.
	 */
	private String uid;
	private String username;
	private String mobilenum;
	private String totalorder;
	private String issettlement;
	private String ischain;
	private String parentid;
	private String storename;
	private String totalcount;
	private String orderstate;

}
