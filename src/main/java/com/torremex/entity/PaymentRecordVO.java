/*
 * Holds one payment record as plain data: identifiers, operator and receiver details, several
 * timestamps kept as strings, amounts, flags and the list of PaymentRecordOrderVO entries attached
 * to the record. Every field is private and reached through its own getter and setter, and no
 * method computes, validates or converts anything. Any relation between amount, theoryamount,
 * paperamount and otheramount therefore has to be kept by the caller. The class implements
 * Serializable, so the list it holds and every element in it must be serializable at the moment
 * the object is written.
 */
package com.torremex.entity;

import java.io.Serializable;
import java.util.List;

public class PaymentRecordVO implements Serializable {

    private String prid;
    private String operateid;
    private String operatename;
    private String serialnum;
    private String recvuid;
    private String recvaccount;
    /**
     * The date and time fields are plain strings. Nothing here parses or compares them, so their
     * format is whatever the caller stores.
     */
    private String creationdate;
    private String createtime;
    private String audittime;
    private String checktime;
    private String finishtime;
    private String withdrawalstype;
    /**
     * Amounts are primitive doubles, so a new instance reports 0.0 before any setter runs, and an
     * unset amount can't be told apart from a real zero. Sums of them use binary floating point,
     * so 0.1 + 0.2 yields 0.30000000000000004 unless the caller rounds.
     */
    private double amount;
    private String paymoneynum;
    private String state;
    private String paystyle;
    private String recvname;
    private String remark;
    private String arid;
    private double theoryamount;
    private String recyclecenter;
    private String settlementperiod;
    private String syscode;
    private double paperamount;
    private String paperflag;
    private double otheramount;
    private String otherflag;
    /**
     * Stored by reference: setPaymentRecordOrders keeps the caller's list and
     * getPaymentRecordOrders hands the same list back, so changes made through either side show in
     * this record. It stays null until set.
     */
    private List<PaymentRecordOrderVO> paymentRecordOrders;

    /**
     * Defaults to false. It is read through isChecked() and written through setIsChecked(), so
     * callers must use these two names as they stand.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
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

    /**
     * paperamount and otheramount each sit beside a string flag (paperflag, otherflag). The class
     * sets each of them independently and never checks one against the other.
     */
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

    /**
     * Returns the stored list itself, not a copy, so a caller iterating it sees additions made by
     * any other holder of the same list.
     */
    public List<PaymentRecordOrderVO> getPaymentRecordOrders() {
        return paymentRecordOrders;
    }

    public void setPaymentRecordOrders(List<PaymentRecordOrderVO> paymentRecordOrders) {
        this.paymentRecordOrders = paymentRecordOrders;
    }
}
