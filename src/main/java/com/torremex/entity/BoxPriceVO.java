/*
 * Holds upper and lower bound pairs for water, paper, other and price, with a level, business
 * date, creation time, price flag and order reference. It is a serializable bean with plain
 * getters and setters. Every field, prices included, is a String, so nothing here parses, compares
 * or checks the bounds.
 */
package com.torremex.entity;

import java.io.Serializable;

public class BoxPriceVO implements Serializable {
    private String bid;
    private String level;
    /**
     * Because bounds are text, comparing them as strings misorders numbers: "10".compareTo("9") is
     * negative, so a lower bound of "10" would seem below an upper bound of "9"; parse before
     * comparing.
     */
    private String upperwater;
    private String lowerwater;
    private String upperpaper;
    private String lowerpaper;
    private String upperother;
    private String lowerother;
    private String upperprice;
    private String lowerprice;
    /**
     * bizdate and createtime are unparsed text, so their format and order are whatever the caller
     * stores.
     */
    private String bizdate;
    private String createtime;
    private String priceflag;

    /**
     * An unset field reads null; the implicit no-argument constructor sets nothing.
     */
    private String orderid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUpperwater() {
        return upperwater;
    }

    public void setUpperwater(String upperwater) {
        this.upperwater = upperwater;
    }

    public String getLowerwater() {
        return lowerwater;
    }

    public void setLowerwater(String lowerwater) {
        this.lowerwater = lowerwater;
    }

    public String getUpperpaper() {
        return upperpaper;
    }

    public void setUpperpaper(String upperpaper) {
        this.upperpaper = upperpaper;
    }

    public String getLowerpaper() {
        return lowerpaper;
    }

    public void setLowerpaper(String lowerpaper) {
        this.lowerpaper = lowerpaper;
    }

    public String getUpperother() {
        return upperother;
    }

    public void setUpperother(String upperother) {
        this.upperother = upperother;
    }

    public String getLowerother() {
        return lowerother;
    }

    public void setLowerother(String lowerother) {
        this.lowerother = lowerother;
    }

    public String getUpperprice() {
        return upperprice;
    }

    public void setUpperprice(String upperprice) {
        this.upperprice = upperprice;
    }

    public String getLowerprice() {
        return lowerprice;
    }

    public void setLowerprice(String lowerprice) {
        this.lowerprice = lowerprice;
    }

    public String getBizdate() {
        return bizdate;
    }

    public void setBizdate(String bizdate) {
        this.bizdate = bizdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPriceflag() {
        return priceflag;
    }

    public void setPriceflag(String priceflag) {
        this.priceflag = priceflag;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

}
