/*
 * Holds one user address as a serializable mutable bean: separate location fields from sheng down
 * to fangjian, a default-address flag, display text and a time interval, each with a plain getter
 * and setter. No method assembles, validates or cross-checks these parts, so any combined address
 * text has to be built and stored by the caller.
 */
package com.torremex.entity;

import java.io.Serializable;

public class Address implements Serializable {
    private String uaid;//地址Id
    private String uid;//用户Id
    private String sheng;//省、直辖市
    private String shi;//市、州
    private String qu;//区
    private String shangquan;//商圈
    private String xiaoqu;//小区
    private String louhao;//楼号
    private String danyuan;//单元
    private String fangjian;//房间
    /**
     * Stored as text, so it must be compared against the string "0" or "1"; a new instance holds
     * null, which matches neither value.
     */
    private String isdefault;//是否默认地址，0默认，1非默认
    /**
     * adtext, adtype and showadtext are independent strings; setting one never updates another or
     * addressTextValue.
     */
    private String adtext;
    private String adtype;
    private String showadtext;
    /**
     * Not filled in from the location fields above; it stays null until setAddressTextValue is
     * called.
     */
    private String addressTextValue; //显示地址
    /**
     * Plain text with no parsing or range check.
     */
    private String timeinterval;

    /**
     * The no-argument constructor leaves every field null.
     */
    public Address() {
    }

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
