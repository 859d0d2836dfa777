/*
 * A mutable holder for one aggregated sales figure: a goodcode with its quantity, total and unit.
 * Nothing here sums values, so whoever builds it must fill in quantity and totalearn itself.
 */
package com.quadatec.client.entity;

public class Statistics {
	private String goodcode;//商品名称
	private double quantity;//销售数量
	private double totalearn;//销售总额
	private String unit;
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setTotalearn(double totalearn) {
		this.totalearn = totalearn;
	}
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
	public void setGoodcode(String goodcode) {
		this.goodcode = goodcode;
	}
	public String getUnit() {
		return unit;
	}
	public double getTotalearn() {
		return totalearn;
	}
	public double getQuantity() {
		return quantity;
	}
	public String getGoodcode() {
		return goodcode;
	}
	
	
}
