/*
 * Holds one user's account summary as a serializable mutable bean: running money totals, payout
 * channels, a payment password, and freeze and restore bookkeeping, each behind its own getter and
 * setter. No method derives one value from another or checks them. Keeping the totals, the state
 * and the freeze history consistent is therefore left to whoever fills the object.
 */
package com.torremex.entity;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    private String uid;// 用户Id
    private double totalincom;// 总收入
    private double withdrawals;// 已提现
    /**
     * Each setter writes only its own field; setting totalincom, withdrawals or consume never
     * changes balance here.
     */
    private double balance;// 余额
    private double consume;// 总消费
    private String accountpwd;// 支付密码
    private String alipay;// 支付宝
    private String wechat;
    private String bank;
    /**
     * A freshly constructed instance reads 0 here, which the field comment marks as frozen, until
     * setState(1) is called.
     */
    private int state;// 用户账户状态：0-冻结，1-正常
    private String frozencause; // 冻结原因
    /**
     * The freeze and restore times are kept as plain text with no parsing, so their format and
     * order are whatever the caller stores.
     */
    private String frozentime; // 冻结时间
    private String unfrozentime; // 还原时间
    private String unfrozencause; // 还原原因
    /**
     * Not incremented by setFrozentime or setState; a caller recording another freeze must raise
     * it through setFrozentimes.
     */
    private int frozentimes; // 冻结次数

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    /**
     * The public no-argument constructor leaves every number at 0 and every string at null.
     */
    public AccountInfo() {

    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTotalincom(double totalincom) {
        this.totalincom = totalincom;
    }

    public void setWithdrawals(double withdrawals) {
        this.withdrawals = withdrawals;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public void setAccountpwd(String accountpwd) {
        this.accountpwd = accountpwd;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFrozencause(String frozencause) {
        this.frozencause = frozencause;
    }

    public void setFrozentime(String frozentime) {
        this.frozentime = frozentime;
    }

    public void setUnfrozentime(String unfrozentime) {
        this.unfrozentime = unfrozentime;
    }

    public void setUnfrozencause(String unfrozencause) {
        this.unfrozencause = unfrozencause;
    }

    public void setFrozentimes(int frozentimes) {
        this.frozentimes = frozentimes;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getUid() {
        return uid;
    }

    public double getTotalincom() {
        return totalincom;
    }

    public double getWithdrawals() {
        return withdrawals;
    }

    public double getBalance() {
        return balance;
    }

    public double getConsume() {
        return consume;
    }

    public String getAccountpwd() {
        return accountpwd;
    }

    public int getState() {
        return state;
    }

    public String getFrozencause() {
        return frozencause;
    }

    public String getFrozentime() {
        return frozentime;
    }

    public String getUnfrozentime() {
        return unfrozentime;
    }

    public String getUnfrozencause() {
        return unfrozencause;
    }

    public int getFrozentimes() {
        return frozentimes;
    }

    public String getAlipay() {
        return alipay;
    }

}
