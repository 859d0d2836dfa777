/*
 * Carries one account's totals and freeze details as a serializable mutable bean. It has four
 * double totals, two int counters and seven String fields, and each getter and setter simply
 * assigns or returns its field.
 */
package com.quadatec.client.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class AccountInfo implements Serializable{

private String uid,accountpwd,alipay,frozencause,frozentime,unfrozencause,unfrozentime;
/**
 * The setters do not tie these totals together: setting withdrawals or consume leaves balance
 * unchanged, so callers must keep the four figures consistent themselves.
 */
private double totalincom,withdrawals, balance, consume;
/**
 * state and frozentimes default to 0 until set, and any int is accepted, negatives included.
 */
private int state,frozentimes;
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
