/*
 * Holds the inputs for creating an order: user id, address id, a date, a time, a goods number, a
 * type and a settlement value, all as Strings with upper-case field names.
 */
package com.torremex.entity;

public class CreateOrder {

	private String  UID;
	private String  ADDRESS_ID;
	private String  COME_DATE;
	private String  COME_TIME;
	private String  GOOD_NUM;
	private String  RETYPE;
	private String  SETTLEMENT;

	public String getUID() {
		return UID;
	}

	/**
	 * Setters take lower-camel parameter names but write to the upper-case fields without
	 * conversion, so COME_DATE keeps whatever text format the caller passes.
	 */
	public void setUID(String uid) {
		this.UID = uid;
	}

	public String getADDRESS_ID() {
		return ADDRESS_ID;
	}

	public void setADDRESS_ID(String addressId) {
		this.ADDRESS_ID = addressId;
	}

	public String getCOME_DATE() {
		return COME_DATE;
	}

	public void setCOME_DATE(String comeDate) {
		this.COME_DATE = comeDate;
	}

	public String getCOME_TIME() {
		return COME_TIME;
	}

	public void setCOME_TIME(String comeTime) {
		this.COME_TIME = comeTime;
	}

	public String getGOOD_NUM() {
		return GOOD_NUM;
	}

	public void setGOOD_NUM(String goodNum) {
		this.GOOD_NUM = goodNum;
	}

	public String getRETYPE() {
		return RETYPE;
	}

	public void setRETYPE(String retype) {
		this.RETYPE = retype;
	}

	public String getSETTLEMENT() {
		return SETTLEMENT;
	}

	public void setSETTLEMENT(String settlement) {
		this.SETTLEMENT = settlement;
	}

}
