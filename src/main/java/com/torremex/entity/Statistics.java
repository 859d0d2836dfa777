/*
 * Holds a totals row for one goods code: a quantity, a total earning and a unit, set and read
 * through plain accessors with no calculation. Both numbers are primitive doubles that read 0.0
 * until set, so an unset total looks the same as a real zero.
 */
package com.torremex.entity;

public class Statistics {
	private String goodcode;
	private double quantity;
	private double totalearn;
	private String unit;

	public void setUnit(String  unit){
		this.unit = unit;
	}

	public void setTotalearn(double  totalearn){
		this.totalearn = totalearn;
	}

	public void setQuantity(double  quantity){
		this.quantity = quantity;
	}

	public void setGoodcode(String  goodcode){
		this.goodcode = goodcode;
	}

	public String getUnit(){
		return unit;
	}

	public double getTotalearn(){
		return totalearn;
	}

	public double getQuantity(){
		return quantity;
	}

	public String getGoodcode(){
		return goodcode;
	}


}
