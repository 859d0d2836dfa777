/*
 * Holds one entry with a typename, a typecode, a farthercode that points to another code, a
 * creation time, an order id and a lower, upper and average price with a unit. It is a mutable
 * bean whose getters and setters pass each value through unchanged.
 */
package com.quadatec.client.entity;

public class Appliances{
	private String gtid;
	private String typename;
	private String typecode;
	private String farthercode;
	/**
	 * createtime is a long here, unlike the String createtime in AccountDetail, so values from the
	 * two cannot be compared without conversion.
	 */
	private long createtime;
	private String orderid;
	/**
	 * Nothing enforces lowerPrice <= avgPrice <= upperPrice; each setter accepts any double,
	 * negatives and NaN included, and all three start at 0.0.
	 */
	private double lowerPrice;
	private double upperPrice;
	private double avgPrice;
	private String unit;
	
	public void setGtid(String gtid) {
		this.gtid = gtid;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}
	public void setFarthercode(String farthercode) {
		this.farthercode = farthercode;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setLowerPrice(double lowerPrice) {
		this.lowerPrice = lowerPrice;
	}
	public void setUpperPrice(double upperPrice) {
		this.upperPrice = upperPrice;
	}
	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getGtid() {
		return gtid;
	}
	public String getTypename() {
		return typename;
	}
	public String getTypecode() {
		return typecode;
	}
	public String getFarthercode() {
		return farthercode;
	}
	public long getCreatetime() {
		return createtime;
	}
	public String getOrderid() {
		return orderid;
	}
	public double getLowerPrice() {
		return lowerPrice;
	}
	public double getUpperPrice() {
		return upperPrice;
	}
	public double getAvgPrice() {
		return avgPrice;
	}
	public String getUnit() {
		return unit;
	}
}
