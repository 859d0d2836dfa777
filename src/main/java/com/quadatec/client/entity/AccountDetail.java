/*
 * Holds one account detail record as a mutable bean. It has ten String fields, a double amount and
 * an int accountmonth, and each is read and written through a plain getter and setter with no
 * check or conversion.
 */
package com.quadatec.client.entity;

public class AccountDetail {

/**
 * Each String starts as null and stays null until its setter runs; setters store whatever is
 * passed, null or empty text included.
 */
private String createtime,oid,serialnum,state,arid,ordertype,type,ordercode,uid,group_title;
/**
 * amount defaults to 0.0 and accountmonth to 0, so an unset value cannot be told apart from a real
 * zero.
 */
private double amount;
private int accountmonth;
public String getGroup_title() {
	return group_title;
}
public void setGroup_title(String group_title) {
	this.group_title = group_title;
}
public void setCreatetime(String createtime) {
	this.createtime = createtime;
}
public void setAmount(double amount) {
	this.amount = amount;
}
public void setUid(String uid) {
	this.uid = uid;
}
public void setOid(String oid) {
	this.oid = oid;
}
public void setSerialnum(String serialnum) {
	this.serialnum = serialnum;
}
public void setState(String state) {
	this.state = state;
}
public void setArid(String arid) {
	this.arid = arid;
}
public void setOrdertype(String ordertype) {
	this.ordertype = ordertype;
}
public void setAccountmonth(int accountmonth) {
	this.accountmonth = accountmonth;
}
public void setType(String type) {
	this.type = type;
}
public void setOrdercode(String ordercode) {
	this.ordercode = ordercode;
}
public String getCreatetime() {
	return createtime;
}
public double getAmount() {
	return amount;
}
public String getUid() {
	return uid;
}
public String getOid() {
	return oid;
}
public String getSerialnum() {
	return serialnum;
}
public String getState() {
	return state;
}
public String getArid() {
	return arid;
}
public String getOrdertype() {
	return ordertype;
}
public int getAccountmonth() {
	return accountmonth;
}
public String getType() {
	return type;
}
public String getOrdercode() {
	return ordercode;
}
}
