/*
 * Carries one line item of an order: the good's code and name, its unit price, quantity, unit and
 * line total, keyed by its own id and the order's oid. It is a plain bean with setters listed
 * before getters and, unlike the other order classes here, does not implement Serializable.
 */
package com.torremex.entity;

public class OrderListDetail {
	private String soid;
	private String oid;
	private String goodcode;
	private String goodname;
	private double price;
	private double count;
	/**
	 * Stored as set, with no link to price or count. For example, price 2.5 with count 4 yields a
	 * totalmoney of 10.0 only if the caller sets it.
	 */
	private double totalmoney;
	private String unit;
		
	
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
