/*
 * Holds one bill or payout record as a serializable mutable bean with a plain getter and setter
 * for each of its thirty-three fields. It has only the implicit no-argument constructor, and no
 * method validates, converts or links fields, so every amount, status and time reads back exactly
 * as last set. Numeric fields are primitive doubles and read 0.0 when unset, while every other
 * field is a String and reads null.
 */
package com.torremex.entity;

import java.io.Serializable;

public class BillVO implements Serializable {
    /**
     * prid and serialnum are separate strings; setting one does not fill the other.
     */
    private String prid;
    private String serialnum;
    private String creationdate;
    /**
     * An unset amount reads 0.0, so callers can't tell a missing amount from a real zero by this
     * field alone.
     */
    private double amount;
    private String paymoneynum;
    /**
     * Both state and paystyle are free text; no allowed values are enforced here.
     */
    private String state;
    private String paystyle;
    private String recvname;
    private String remark;
    private String arid;
    /**
     * Kept apart from amount and never compared with it; a bill with amount 80 and theoryamount
     * 100 holds both numbers unchanged, and any difference is left to the caller.
     */
    private double theoryamount;
    private String recyclecenter;
    /**
     * Held as text, not as a date or number.
     */
    private String settlementperiod;

    /**
     * creationdate, createtime and the audit, check and finish times are all unparsed text, so any
     * ordering between them is not checked here.
     */
    private String createtime;

    private String audittime;
    private String checktime;
    private String finishtime;

    /**
     * The operator and receiver fields are independent strings; setting recvuid does not look up
     * or set recvaccount or recvname.
     */
    private String operateid;
    private String operatename;
    private String recvuid;
    private String recvaccount;

    /**
     * The flow status, amount and finish time form a second set of values beside state, amount and
     * finishtime; no method copies one set into the other.
     */
    private String flowStatus;
    private double flowAmount;
    private String flowFinishTime;

    /**
     * No check keeps minOrderTime at or before maxOrderTime; both are stored as given.
     */
    private String minOrderTime;
    private String maxOrderTime;

    private String nickname;

    private String syscode;
    /**
     * Each flag is a String and each paired amount a double; setting paperflag or otherflag leaves
     * its amount at its last value, 0.0 by default.
     */
    private String otherflag;
    private double otheramount;
    private String paperflag;
    private double paperamount;
    /**
     * Same name and type as the field in AccountDetail, but nothing here links the two beans.
     */
    private String withdrawalstype;

    public double getFlowAmount() {
        return flowAmount;
    }

    public void setFlowAmount(double flowAmount) {
        this.flowAmount = flowAmount;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getFlowFinishTime() {
        return flowFinishTime;
    }

    public void setFlowFinishTime(String flowFinishTime) {
        this.flowFinishTime = flowFinishTime;
    }

    public String getMaxOrderTime() {
        return maxOrderTime;
    }

    public void setMaxOrderTime(String maxOrderTime) {
        this.maxOrderTime = maxOrderTime;
    }

    public String getMinOrderTime() {
        return minOrderTime;
    }

    public void setMinOrderTime(String minOrderTime) {
        this.minOrderTime = minOrderTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getOperateid() {
        return operateid;
    }

    public void setOperateid(String operateid) {
        this.operateid = operateid;
    }

    public String getOperatename() {
        return operatename;
    }

    public void setOperatename(String operatename) {
        this.operatename = operatename;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public String getRecvuid() {
        return recvuid;
    }

    public void setRecvuid(String recvuid) {
        this.recvuid = recvuid;
    }

    public String getRecvaccount() {
        return recvaccount;
    }

    public void setRecvaccount(String recvaccount) {
        this.recvaccount = recvaccount;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getWithdrawalstype() {
        return withdrawalstype;
    }

    public void setWithdrawalstype(String withdrawalstype) {
        this.withdrawalstype = withdrawalstype;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPaymoneynum() {
        return paymoneynum;
    }

    public void setPaymoneynum(String paymoneynum) {
        this.paymoneynum = paymoneynum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPaystyle() {
        return paystyle;
    }

    public void setPaystyle(String paystyle) {
        this.paystyle = paystyle;
    }

    public String getRecvname() {
        return recvname;
    }

    public void setRecvname(String recvname) {
        this.recvname = recvname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getArid() {
        return arid;
    }

    public void setArid(String arid) {
        this.arid = arid;
    }

    public double getTheoryamount() {
        return theoryamount;
    }

    public void setTheoryamount(double theoryamount) {
        this.theoryamount = theoryamount;
    }

    public String getRecyclecenter() {
        return recyclecenter;
    }

    public void setRecyclecenter(String recyclecenter) {
        this.recyclecenter = recyclecenter;
    }

    public String getSettlementperiod() {
        return settlementperiod;
    }

    public void setSettlementperiod(String settlementperiod) {
        this.settlementperiod = settlementperiod;
    }

    public String getSyscode() {
        return syscode;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }

    public double getPaperamount() {
        return paperamount;
    }

    public void setPaperamount(double paperamount) {
        this.paperamount = paperamount;
    }

    public String getPaperflag() {
        return paperflag;
    }

    public void setPaperflag(String paperflag) {
        this.paperflag = paperflag;
    }

    public double getOtheramount() {
        return otheramount;
    }

    public void setOtheramount(double otheramount) {
        this.otheramount = otheramount;
    }

    public String getOtherflag() {
        return otherflag;
    }

    public void setOtherflag(String otherflag) {
        this.otherflag = otherflag;
    }
}
