/*
 * A plain mutable record of one order. Each field is set and read only through its own setter and
 * getter, with no checks, defaults or derived values, so nulls and zeros pass through unchanged.
 * Fields that are never set keep Java defaults: null for the strings, and 0 for createtime, amount
 * and goodcount. Implementing Serializable lets an instance be written whole with Java
 * serialization. That only works because every field type is a String or a primitive.
 */
package com.quadatec.client.entity;

import java.io.Serializable;

public class OrderDetail implements Serializable {
	
	private String oid;
	private String ocode;
	private String uid;
	private String type;
	private String goodtype;
	/**
	 * Stored as a long number, unlike the other date and time fields here, which are strings;
	 * nothing in this class converts between the two forms.
	 */
	private long createtime;
	private String comedate;
	private String cometime;
	private String state;
	/**
	 * Held as a double, so sums of amounts can carry binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double amount;
	private String finishtime;
	private String rid;
	private String orderadtextvalue;
	private String orderadtext;
	private String mobilenum;
	private String settlementtype;
	private String finishday;
	private String finishmonth;
	/**
	 * A double rather than an integer, so fractional quantities fit.
	 */
	private double goodcount;
	private String beizhu;//备注字段
	private String uname;//发货人姓名
	private String emnum;//发货人手机号码
	private String group_title;//发货人所属组
	
	

	
	private String orderchannel;
	
	
	/**
	 * This setter sits apart from its getter further down; each pair is independent, so their
	 * order in the file has no effect.
	 */
	public void setGroup_title(String group_title) {
		this.group_title = group_title;
	}

	public String getEmnum() {
		return emnum;
	}

	public void setEmnum(String emnum) {
		this.emnum = emnum;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOcode(String ocode) {
		this.ocode = ocode;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGoodtype(String goodtype) {
		this.goodtype = goodtype;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setComedate(String comedate) {
		this.comedate = comedate;
	}

	public void setCometime(String cometime) {
		this.cometime = cometime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setOrderadtextvalue(String orderadtextvalue) {
		this.orderadtextvalue = orderadtextvalue;
	}

	public void setOrderadtext(String orderadtext) {
		this.orderadtext = orderadtext;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public void setSettlementtype(String settlementtype) {
		this.settlementtype = settlementtype;
	}

	public void setFinishday(String finishday) {
		this.finishday = finishday;
	}

	public void setFinishmonth(String finishmonth) {
		this.finishmonth = finishmonth;
	}

	/**
	 * Accepts any value, including zero or a negative number, without checks.
	 */
	public void setGoodcount(double goodcount) {
		this.goodcount = goodcount;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getOid() {
		return oid;
	}

	public String getOcode() {
		return ocode;
	}

	public String getUid() {
		return uid;
	}

	public String getType() {
		return type;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getComedate() {
		return comedate;
	}

	public String getCometime() {
		return cometime;
	}

	public String getState() {
		return state;
	}

	public double getAmount() {
		return amount;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public String getRid() {
		return rid;
	}

	public String getOrderadtextvalue() {
		return orderadtextvalue;
	}

	public String getOrderadtext() {
		return orderadtext;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public String getSettlementtype() {
		return settlementtype;
	}

	public String getFinishday() {
		return finishday;
	}

	public String getFinishmonth() {
		return finishmonth;
	}

	public double getGoodcount() {
		return goodcount;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public String getGroup_title() {
		return group_title;
	}

	public void setOrderchannel(String orderchannel) {
		this.orderchannel = orderchannel;
	}

	public String getOrderchannel() {
		return orderchannel;
	}

}
