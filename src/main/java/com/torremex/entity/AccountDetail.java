/*
 * Carries one account ledger entry as a mutable bean: a no-argument constructor and a plain getter
 * and setter for each of its thirteen fields. No method validates, converts or derives anything,
 * so every field reads back exactly what a caller last set.
 */
package com.torremex.entity;

public class AccountDetail {
	/**
	 * Because the getter is getGroup_title, bean-style tools see this property as group_title,
	 * underscore included.
	 */
	private String group_title;//回收类型
	private String withdrawalstype;//提现方式

	private String uid;//用户Id
	private String createtime;//创建时间
	/**
	 * A primitive, so an entry that was never given an amount reads 0.0 and can't be told apart
	 * from a real zero.
	 */
	private double amount;//副笔账户总金额，流水所对应的金额
	private String oid;//账单ID
	private String serialnum;//交易流水号
	private String state;//账单状态
	private String arid;//回收人区域主键
	private String ordertype;//订单类型(XJRW：上门回收，DD：预约回收)
	/**
	 * Also primitive, so it reads 0 when unset.
	 */
	private int accountmonth;//账期
	/**
	 * Held as text, so callers compare it with the strings "0" and "1", not with numbers.
	 */
	private String type;//本次变更属性类型(0支出，1收入)
	private String ordercode;//订单流水,无订单编号时为ZF开头的流水号

	public AccountDetail() {
	}

	public String getWithdrawalstype() {
		return withdrawalstype;
	}

	public void setWithdrawalstype(String withdrawalstype) {
		this.withdrawalstype = withdrawalstype;
	}

	public String getGroup_title() {
		return group_title;
	}

	public void setGroup_title(String group_title) {
		this.group_title = group_title;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setArid(String arid) {
		this.arid = arid;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public void setAccountmonth(int accountmonth) {
		this.accountmonth = accountmonth;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getCreatetime() {
		return createtime;
	}

	public double getAmount() {
		return amount;
	}

	public String getUid() {
		return uid;
	}

	public String getOid() {
		return oid;
	}

	public String getSerialnum() {
		return serialnum;
	}

	public String getState() {
		return state;
	}

	public String getArid() {
		return arid;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public int getAccountmonth() {
		return accountmonth;
	}

	public String getType() {
		return type;
	}

	public String getOrdercode() {
		return ordercode;
	}

}
