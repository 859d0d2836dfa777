/*
 * A mutable holder for one line of an order, with only setters and getters. totalmoney is stored
 * on its own and is never computed from price and count here. A caller that changes either of
 * those must set it too; for example, price 2.5 and count 4 need totalmoney 10 set by hand. Unlike
 * OrderDetail, this class is not Serializable.
 */
package com.quadatec.client.entity;

public class OrderListDetail {
	private String oid;
	private String goodcode;
	private String goodname;
	private double price;
	private double count;
	private double totalmoney;
	private String unit;
	private String soid;
	
	
	public void setSoid(String soid) {
		this.soid = soid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setGoodcode(String goodcode) {
		this.goodcode = goodcode;
	}

	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public void setTotalmoney(double totalmoney) {
		this.totalmoney = totalmoney;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSoid() {
		return soid;
	}

	public String getOid() {
		return oid;
	}

	public String getGoodcode() {
		return goodcode;
	}

	public String getGoodname() {
		return goodname;
	}

	public double getPrice() {
		return price;
	}

	public double getCount() {
		return count;
	}

	public double getTotalmoney() {
		return totalmoney;
	}

	public String getUnit() {
		return unit;
	}
	
	
}
