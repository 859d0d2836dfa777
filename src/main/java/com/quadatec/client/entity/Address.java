/*
 * Holds one address record as a serializable mutable bean of sixteen String fields. Each field is
 * set and read through its own getter and setter, with nothing computed, trimmed or checked in
 * between.
 */
package com.quadatec.client.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so any change to the field list changes the derived one and
 * breaks reading earlier serialized instances.
 */
public class Address implements Serializable {

/**
 * adtext, showadtext and addressTextValue are independent fields: setting one never updates the
 * others, so any composed text must be rebuilt by the caller. isdefault is a String, not a
 * boolean, so it is null until set.
 */
private String uaid,uid,sheng,shi,qu,shangquan,xiaoqu,louhao,danyuan,fangjian,isdefault,adtext,adtype,showadtext,addressTextValue;
/**
 * timeinterval is declared apart from the other fields but behaves the same way and defaults to
 * null.
 */
private String timeinterval;
public String getTimeinterval() {
	return timeinterval;
}
public void setTimeinterval(String timeinterval) {
	this.timeinterval = timeinterval;
}
public void setUaid(String uaid) {
	this.uaid = uaid;
}
public void setUid(String uid) {
	this.uid = uid;
}
public void setSheng(String sheng) {
	this.sheng = sheng;
}
public void setShi(String shi) {
	this.shi = shi;
}
public void setQu(String qu) {
	this.qu = qu;
}
public void setShangquan(String shangquan) {
	this.shangquan = shangquan;
}
public void setXiaoqu(String xiaoqu) {
	this.xiaoqu = xiaoqu;
}
public void setLouhao(String louhao) {
	this.louhao = louhao;
}
public void setDanyuan(String danyuan) {
	this.danyuan = danyuan;
}
public void setFangjian(String fangjian) {
	this.fangjian = fangjian;
}
public void setIsdefault(String isdefault) {
	this.isdefault = isdefault;
}
public void setAdtext(String adtext) {
	this.adtext = adtext;
}
public void setAdtype(String adtype) {
	this.adtype = adtype;
}
public void setShowadtext(String showadtext) {
	this.showadtext = showadtext;
}
public void setAddressTextValue(String addressTextValue) {
	this.addressTextValue = addressTextValue;
}
public String getUaid() {
	return uaid;
}
public String getUid() {
	return uid;
}
public String getSheng() {
	return sheng;
}
public String getShi() {
	return shi;
}
public String getQu() {
	return qu;
}
public String getShangquan() {
	return shangquan;
}
public String getXiaoqu() {
	return xiaoqu;
}
public String getLouhao() {
	return louhao;
}
public String getDanyuan() {
	return danyuan;
}
public String getFangjian() {
	return fangjian;
}
public String getIsdefault() {
	return isdefault;
}
public String getAdtext() {
	return adtext;
}
public String getAdtype() {
	return adtype;
}
public String getShowadtext() {
	return showadtext;
}
public String getAddressTextValue() {
	return addressTextValue;
}

}
