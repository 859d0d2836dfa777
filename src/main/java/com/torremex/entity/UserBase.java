/*
 * Holds a user's settlement and account details, all as strings, with one getter and setter per
 * field and no logic between them. Unlike the Serializable VO classes in this package, it does not
 * implement Serializable.
 */
package com.torremex.entity;

public class UserBase {

	/**
	 * These fields have no access modifier, so any class in com.torremex.entity can read or write
	 * them directly and bypass the setters. That makes no difference while the setters only
	 * assign, but a check added to a setter would not cover those direct writes.
	 */
	String settlementAnchor;
	String settlementPeriod;
	String settlementTel;
	String payAscription;
	String statementDate;
	String monthlyFlag;
	/**
	 * The name uses an underscore, so its accessors are getContract_amount and setContract_amount,
	 * and any name-based mapping refers to it as contract_amount. It is a string, so the caller
	 * must parse it before any arithmetic.
	 */
	String contract_amount;
	String nickname;
	String mobilenum;
	String uid;
	String accountType;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContract_amount() {
		return contract_amount;
	}

	public void setContract_amount(String contract_amount) {
		this.contract_amount = contract_amount;
	}

	public String getStatementDate() {
		return statementDate;
	}

	public void setStatementDate(String statementDate) {
		this.statementDate = statementDate;
	}

	public String getMonthlyFlag() {
		return monthlyFlag;
	}

	public void setMonthlyFlag(String monthlyFlag) {
		this.monthlyFlag = monthlyFlag;
	}

	public String getSettlementAnchor() {
		return settlementAnchor;
	}

	public void setSettlementAnchor(String settlementAnchor) {
		this.settlementAnchor = settlementAnchor;
	}

	public String getSettlementPeriod() {
		return settlementPeriod;
	}

	public void setSettlementPeriod(String settlementPeriod) {
		this.settlementPeriod = settlementPeriod;
	}

	public String getSettlementTel() {
		return settlementTel;
	}

	public void setSettlementTel(String settlementTel) {
		this.settlementTel = settlementTel;
	}

	public String getPayAscription() {
		return payAscription;
	}

	public void setPayAscription(String payAscription) {
		this.payAscription = payAscription;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
}
