/*
 * One goods line of an order. price, count and totalmoney are doubles and the ids are text.
 * totalmoney has a setter only, and nothing here checks that it equals price times count.
 */
package com.torremex.entity;

import java.io.Serializable;

/**
 * One goods line of an order.
 */
public class SuborderVO implements Serializable {

	private String soid;
	private String oid;
	private String goodname;
	private String goodcode;
	private double price;
	/**
	 * count is a double, so fractional quantities in the given unit fit: for example, price 1.2
	 * and count 2.5 give 3.0, which a caller would have to store into totalmoney itself.
	 */
	private double count;
	private double totalmoney;
	private String unit;

	public void setSoid(String soid) {
		this.soid = soid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getGoodname() {
		return goodname;
	}

	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}

	public void setGoodcode(String goodcode) {
		this.goodcode = goodcode;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	/**
	 * Stores the value as given; it cannot be read back through this class.
	 */
	public void setTotalmoney(double totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
