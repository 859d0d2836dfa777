/*
 * Holds one appliance type with its codes, an order reference, a creation timestamp and a price
 * range. It is a mutable bean with only the implicit no-argument constructor and plain setters and
 * getters.
 */
package com.torremex.entity;

public class Appliances {
	private String gtid;
	private String typename;
	private String typecode;
	private String farthercode;
	private String orderid;
	/**
	 * Unlike the String times in the other beans here, this is a long and reads 0 when unset.
	 */
	private long createtime;
	private double lowerPrice;//最低价
	private double upperPrice;//最高价
	/**
	 * Stored as set and never computed from the bounds; lowerPrice 2 and upperPrice 6 do not make
	 * this 4 unless a caller sets it.
	 */
	private double avgPrice;//平均价
	private String unit;//单位
	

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
