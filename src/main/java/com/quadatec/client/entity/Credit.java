/*
 * Records one integral entry with uiid, uid, actiontype, uicode, a remark, a long createtime and
 * an int integral, as a mutable bean of plain getters and setters.
 */
package com.quadatec.client.entity;

public class Credit {

private String uiid,uid,actiontype,uicode;
private long createtime;
/**
 * integral defaults to 0 and createtime to 0L until set; the setters accept any int or long,
 * negatives included.
 */
private int integral;
private String remark;
public String getUicode() {
	return uicode;
}
public void setUicode(String uicode) {
	this.uicode = uicode;
}
public void setUiid(String uiid) {
	this.uiid = uiid;
}
public void setUid(String uid) {
	this.uid = uid;
}
public void setActiontype(String actiontype) {
	this.actiontype = actiontype;
}
public void setCreatetime(long createtime) {
	this.createtime = createtime;
}
public void setRemark(String remark) {
	this.remark = remark;
}
public void setIntegral(int integral) {
	this.integral = integral;
}
public String getUiid() {
	return uiid;
}
public String getUid() {
	return uid;
}
public String getActiontype() {
	return actiontype;
}
public long getCreatetime() {
	return createtime;
}
public Object getRemark() {
	return remark;
}
public int getIntegral() {
	return integral;
}

}
