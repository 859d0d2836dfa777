/*
 * Holds one message record for a user: an id, user id, type code and name, message code, creation
 * time as a long, content, a state and an order status, each with a getter and setter. It is
 * Serializable, holds no logic, and declares its fields after all the accessors.
 */
package com.torremex.entity;

import java.io.Serializable;

public class Message implements Serializable {
	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMsgtypecode() {
		return msgtypecode;
	}

	public void setMsgtypecode(String msgtypecode) {
		this.msgtypecode = msgtypecode;
	}

	public String getMsgtypename() {
		return msgtypename;
	}

	public void setMsgtypename(String msgtypename) {
		this.msgtypename = msgtypename;
	}

	public String getMsgcode() {
		return msgcode;
	}

	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
	}

	/**
	 * Primitive long, so it reads 0 when never set; no unit conversion happens here.
	 */
	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

	/**
	 * state and orderstatus are separate fields, so setting one never changes the other.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	private String msgid;
	private String uid;
	private String msgtypecode;
	private String msgtypename;
	private String msgcode;
	private long createtime;
	private String msgcontent;
	private String state;
	private String orderstatus;


}
