/*
 * Holds one message record as a serializable mutable bean of eight String fields and a long
 * createtime, each reached through a getter and setter that only assign or return it.
 */
package com.quadatec.client.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the derived one and earlier
 * serialized messages no longer deserialize.
 */
public class Message implements Serializable{

private String msgid,msgtypename,msgtypecode,orderstatus,msgcontent,uid,state,msgcode;
/**
 * createtime is a long that defaults to 0L, so an unset message time reads as zero rather than
 * null.
 */
private long createtime;

/**
 * orderstatus and state are separate fields, and setting one never changes the other.
 */
public String getOrderstatus() {
	return orderstatus;
}
public void setOrderstatus(String orderstatus) {
	this.orderstatus = orderstatus;
}
public void setMsgid(String msgid) {
	this.msgid = msgid;
}
public void setUid(String uid) {
	this.uid = uid;
}
public void setMsgtypecode(String msgtypecode) {
	this.msgtypecode = msgtypecode;
}
public void setMsgtypename(String msgtypename) {
	this.msgtypename = msgtypename;
}
public void setMsgcode(String msgcode) {
	this.msgcode = msgcode;
}
public void setCreatetime(long createtime) {
	this.createtime = createtime;
}
public void setMsgcontent(String msgcontent) {
	this.msgcontent = msgcontent;
}
public void setState(String state) {
	this.state = state;
}
public String getMsgid() {
	return msgid;
}
public String getUid() {
	return uid;
}
public String getMsgtypecode() {
	return msgtypecode;
}
public String getMsgtypename() {
	return msgtypename;
}
public String getMsgcode() {
	return msgcode;
}
public long getCreatetime() {
	return createtime;
}
public String getMsgcontent() {
	return msgcontent;
}
public String getState() {
	return state;
}

}
