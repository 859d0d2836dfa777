/*
 * Holds one record that ties an integral amount to a good, with its codes, name, state, a
 * begindate and enddate window and three int counts. It is a mutable bean whose getters and
 * setters pass values through unchanged.
 */
package com.quadatec.client.entity;

public class CreditToGoods {

/**
 * begindate and enddate are plain Strings: nothing here parses them or checks that begindate comes
 * before enddate.
 */
private String rid,actiontype,scope, goodcode,  goodname,state,begindate,enddate;
/**
 * integral, maxnum and goodsNumber all default to 0, and no setter checks goodsNumber against
 * maxnum or rejects negatives.
 */
private int integral,maxnum,goodsNumber;
public String getBegindate() {
	return begindate;
}
public void setBegindate(String begindate) {
	this.begindate = begindate;
}
public String getEnddate() {
	return enddate;
}
public void setEnddate(String enddate) {
	this.enddate = enddate;
}
public int getGoodsNumber() {
	return goodsNumber;
}
public void setGoodsNumber(int goodsNumber) {
	this.goodsNumber = goodsNumber;
}
public void setRid(String rid) {
	this.rid = rid;
}
public void setActiontype(String actiontype) {
	this.actiontype = actiontype;
}
public void setScope(String scope) {
	this.scope = scope;
}
public void setGoodcode(String goodcode) {
	this.goodcode = goodcode;
}
public void setGoodname(String goodname) {
	this.goodname = goodname;
}
public void setIntegral(int integral) {
	this.integral = integral;
}
public void setMaxnum(int maxnum) {
	this.maxnum = maxnum;
}
public void setState(String state) {
	this.state = state;
}
public String getRid() {
	return rid;
}
public String getActiontype() {
	return actiontype;
}
public Object getScope() {
	return scope;
}
public String getGoodcode() {
	return goodcode;
}
public String getGoodname() {
	return goodname;
}
public int getIntegral() {
	return integral;
}
public int getMaxnum() {
	return maxnum;
}
public String getState() {
	return state;
}

}
