/*
 * Payout accounts held as six text fields, each with a getter and setter. AccountInfoActivity
 * reads all six, and any that are null, empty or "null" show as "--".
 */
package com.torremex.entity;

/**
 * Payout accounts of a user: Alipay, WeChat and bank card.
 */
public class UserAccount {

	/**
	 * accountname is the name on the accounts and is printed as the first line.
	 */
	private String accountname;
	private String alipay;
	private String wechat;
	private String bank;
	/**
	 * bankname and bankaddr go with bank: the card's bank and its branch.
	 */
	private String bankname;
	private String bankaddr;

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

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

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankaddr() {
		return bankaddr;
	}

	public void setBankaddr(String bankaddr) {
		this.bankaddr = bankaddr;
	}
}
