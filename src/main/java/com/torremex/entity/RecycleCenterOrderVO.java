/*
 * Carries one recycle-center order as a flat set of string fields covering identifiers,
 * timestamps, state, amount, weights, checker details, box data and a confirmation state. Each
 * field has its own getter and setter with no logic between them, so values move in and out
 * exactly as given, including null and empty strings. Numeric-looking values such as amount, the
 * three weights and boxprice are kept as text. Any caller that adds, compares or sorts them must
 * parse them first, and a blank or malformed string fails there, not here. Since every field is a
 * String, Serializable holds whatever values are set.
 */
package com.torremex.entity;

import java.io.Serializable;

public class RecycleCenterOrderVO implements Serializable {



    private String cid;
    private String oid;
    private String uid;
    private String ocode;
    private String poundid;
    private String createtime;
    private String comedate;
    private String cometime;
    private String state;
    /**
     * Amount is text, so ordering orders by this field sorts them as strings: "100" comes before
     * "9" because '1' is less than '9'.
     */
    private String amount;
    private String finishtime;
    /**
     * Date and time parts are split across pairs such as comedate/cometime and
     * finishdate/finishtime, each stored separately. The class never joins or checks them, so a
     * caller that needs one moment must combine both strings itself.
     */
    private String finishdate;
    private String boxlevel;
    private String rid;
    private String rname;
    private String checker;
    private String checkername;
    private String orderadtextvalue;
    private String settlementtype;
    private String orderchannel;
    private String recyclecenter;

    /**
     * The three weights are set independently. Nothing here derives one from the others or checks
     * them against each other, so a caller that edits one must keep the rest in step itself.
     */
    private String grossweight;
    private String netweight;
    private String tareweight;

    private String renum;
    private String checkernum;
    private String licenseno;
    /**
     * boxprice, like amount, is a string with no numeric check. A value such as "12.5" has to be
     * parsed, for example with new BigDecimal(...), before it takes part in arithmetic.
     */
    private String boxprice;
    private String checktime;
    private String grosstime;
    // 	确认状态
    private String confirm;

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOcode() {
        return ocode;
    }

    public void setOcode(String ocode) {
        this.ocode = ocode;
    }

    public String getPoundid() {
        return poundid;
    }

    public void setPoundid(String poundid) {
        this.poundid = poundid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getComedate() {
        return comedate;
    }

    public void setComedate(String comedate) {
        this.comedate = comedate;
    }

    public String getCometime() {
        return cometime;
    }

    public void setCometime(String cometime) {
        this.cometime = cometime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Accepts any string, including null or empty, without trimming or checking that it is a
     * number.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getFinishdate() {
        return finishdate;
    }

    public void setFinishdate(String finishdate) {
        this.finishdate = finishdate;
    }

    public String getBoxlevel() {
        return boxlevel;
    }

    public void setBoxlevel(String boxlevel) {
        this.boxlevel = boxlevel;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public String getCheckername() {
        return checkername;
    }

    public void setCheckername(String checkername) {
        this.checkername = checkername;
    }

    public String getOrderadtextvalue() {
        return orderadtextvalue;
    }

    public void setOrderadtextvalue(String orderadtextvalue) {
        this.orderadtextvalue = orderadtextvalue;
    }

    public String getSettlementtype() {
        return settlementtype;
    }

    public void setSettlementtype(String settlementtype) {
        this.settlementtype = settlementtype;
    }

    public String getOrderchannel() {
        return orderchannel;
    }

    public void setOrderchannel(String orderchannel) {
        this.orderchannel = orderchannel;
    }

    public String getRecyclecenter() {
        return recyclecenter;
    }

    public void setRecyclecenter(String recyclecenter) {
        this.recyclecenter = recyclecenter;
    }

    public String getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(String grossweight) {
        this.grossweight = grossweight;
    }

    public String getNetweight() {
        return netweight;
    }

    public void setNetweight(String netweight) {
        this.netweight = netweight;
    }

    public String getTareweight() {
        return tareweight;
    }

    public void setTareweight(String tareweight) {
        this.tareweight = tareweight;
    }

    public String getRenum() {
        return renum;
    }

    public void setRenum(String renum) {
        this.renum = renum;
    }

    public String getCheckernum() {
        return checkernum;
    }

    public void setCheckernum(String checkernum) {
        this.checkernum = checkernum;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    public String getBoxprice() {
        return boxprice;
    }

    public void setBoxprice(String boxprice) {
        this.boxprice = boxprice;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getGrosstime() {
        return grosstime;
    }

    public void setGrosstime(String grosstime) {
        this.grosstime = grosstime;
    }
}
