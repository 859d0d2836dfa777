/*
 * One order of a statement. The ids and orderDate are strings and orderAmount is a double. It
 * implements Serializable, so it can travel as an Intent extra.
 */
package com.torremex.entity;

import java.io.Serializable;

/**
 * One order of a statement; orderDate is epoch milliseconds as text.
 */
public class PaymentRecordOrderVO implements Serializable {

	private String poid;
	private String oid;
	private String prid;
	/**
	 * orderDate must be parsed to a long before it can be used as epoch milliseconds.
	 */
	private String orderDate;
	/**
	 * As a double, an amount such as 0.1 carries binary rounding, and adding many orders can drift
	 * in the last digits.
	 */
	private double orderAmount;

	public void setPoid(String poid) {
		this.poid = poid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPrid(String prid) {
		this.prid = prid;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}
}
