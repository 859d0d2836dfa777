/*
 * Holds goods counts by category for one user or site. For each category it keeps a String value
 * and a quantity, along with a user name, mobile number, site, belonging time, total cost and two
 * float cash-order figures. Quantity types differ: others, bottles, equipments and the three
 * banana categories use int, while boxes, badboxes, the baskets, bubble, both plastics and books
 * use String, so code summing them must parse the String ones. The class does no arithmetic of its
 * own.
 */
package com.torremex.entity;

import java.io.Serializable;

public class GoodsCountVO implements Serializable {
	/**
	 * Float keeps about seven significant digits, so a total of 12345678.9 is stored as
	 * 12345679.0.
	 */
	private float cashorder_count;
	private float cashorder_totalmoney;
	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	private String mobilenum;
	/**
	 * A String, so any date or period format it carries is chosen by whoever sets it.
	 */
	private String belong_time;

	private String others;
	/**
	 * Int quantities default to 0 when unset, while String quantities default to null, so a
	 * missing count reads differently depending on the category.
	 */
	private int others_quantity;

	private String bottles;
	private int bottles_quantity;

	private String boxes;
	/**
	 * String quantity: a value such as "12" must be parsed, for example with Integer.parseInt,
	 * before it can be added to an int quantity, and parsing null throws NumberFormatException.
	 */
	private String boxes_quantity;

	private String equipments;
	private int equipments_quantity;

	private String badboxes;
	private String badboxes_quantity;

	private String blackbasket;
	private String blackbasket_quantity;

	private String bluebasket;
	private String bluebasket_quantity;

	/**
	 * The white-basket value fields are spelled whitbasket while their quantity fields are spelled
	 * whitebasket. Accessors follow each field's own spelling, so getWhitbasketTM pairs with
	 * getWhitebasketTM_quantity.
	 */
	private String whitbasketTM;
	private String whitebasketTM_quantity;

	private String whitbasketPT;
	private String whitebasketPT_quantity;

	private String redbasket;
	private String redbasket_quantity;

	/**
	 * The three banana categories each have their own int quantity, and the class never adds them
	 * together.
	 */
	private String bananaC;
	private int bananaC_quantity;

	private String bananaU;
	private int bananaU_quantity;

	private String banananopen;
	private int banananopen_quantity;

	private String bubble;
	private String bubble_quantity;

	private String goodplastic;
	private String goodplastic_quantity;

	private String badplastic;
	private String badplastic_quantity;

	/**
	 * Set independently; nothing here keeps it consistent with the quantities or the cash figures.
	 */
	private String total_cost;

	private String books;

	private String books_quantity;

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * Declared after books_quantity and its own accessors; declaration order has no effect on
	 * behaviour.
	 */
	private String site;

	public String getBelong_time() {
		return belong_time;
	}

	public void setBelong_time(String belong_time) {
		this.belong_time = belong_time;
	}

	public String getBooks() {
		return books;
	}

	public void setBooks(String books) {
		this.books = books;
	}

	public String getBooks_quantity() {
		return books_quantity;
	}

	public void setBooks_quantity(String books_quantity) {
		this.books_quantity = books_quantity;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	/**
	 * Returns 0, not null, when never set, so a zero count cannot be told apart from a missing
	 * one.
	 */
	public int getOthers_quantity() {
		return others_quantity;
	}

	public void setOthers_quantity(int others_quantity) {
		this.others_quantity = others_quantity;
	}

	public String getBottles() {
		return bottles;
	}

	public void setBottles(String bottles) {
		this.bottles = bottles;
	}

	public int getBottles_quantity() {
		return bottles_quantity;
	}

	public void setBottles_quantity(int bottles_quantity) {
		this.bottles_quantity = bottles_quantity;
	}

	public String getBoxes() {
		return boxes;
	}

	public void setBoxes(String boxes) {
		this.boxes = boxes;
	}

	/**
	 * Returns the raw String, so callers comparing quantities must parse first; compared as text,
	 * "9" sorts after "10".
	 */
	public String getBoxes_quantity() {
		return boxes_quantity;
	}

	public void setBoxes_quantity(String boxes_quantity) {
		this.boxes_quantity = boxes_quantity;
	}

	public String getEquipments() {
		return equipments;
	}

	public void setEquipments(String equipments) {
		this.equipments = equipments;
	}

	public int getEquipments_quantity() {
		return equipments_quantity;
	}

	public void setEquipments_quantity(int equipments_quantity) {
		this.equipments_quantity = equipments_quantity;
	}

	public String getBadboxes() {
		return badboxes;
	}

	public void setBadboxes(String badboxes) {
		this.badboxes = badboxes;
	}

	public String getBadboxes_quantity() {
		return badboxes_quantity;
	}

	public void setBadboxes_quantity(String badboxes_quantity) {
		this.badboxes_quantity = badboxes_quantity;
	}

	public String getBlackbasket() {
		return blackbasket;
	}

	public void setBlackbasket(String blackbasket) {
		this.blackbasket = blackbasket;
	}

	public String getBlackbasket_quantity() {
		return blackbasket_quantity;
	}

	public void setBlackbasket_quantity(String blackbasket_quantity) {
		this.blackbasket_quantity = blackbasket_quantity;
	}

	public String getBluebasket() {
		return bluebasket;
	}

	public void setBluebasket(String bluebasket) {
		this.bluebasket = bluebasket;
	}

	public String getBluebasket_quantity() {
		return bluebasket_quantity;
	}

	public void setBluebasket_quantity(String bluebasket_quantity) {
		this.bluebasket_quantity = bluebasket_quantity;
	}

	public String getWhitbasketTM() {
		return whitbasketTM;
	}

	public void setWhitbasketTM(String whitbasketTM) {
		this.whitbasketTM = whitbasketTM;
	}

	public String getWhitebasketTM_quantity() {
		return whitebasketTM_quantity;
	}

	public void setWhitebasketTM_quantity(String whitebasketTM_quantity) {
		this.whitebasketTM_quantity = whitebasketTM_quantity;
	}

	public String getWhitbasketPT() {
		return whitbasketPT;
	}

	public void setWhitbasketPT(String whitbasketPT) {
		this.whitbasketPT = whitbasketPT;
	}

	public String getWhitebasketPT_quantity() {
		return whitebasketPT_quantity;
	}

	public void setWhitebasketPT_quantity(String whitebasketPT_quantity) {
		this.whitebasketPT_quantity = whitebasketPT_quantity;
	}

	public String getRedbasket() {
		return redbasket;
	}

	public void setRedbasket(String redbasket) {
		this.redbasket = redbasket;
	}

	public String getRedbasket_quantity() {
		return redbasket_quantity;
	}

	public void setRedbasket_quantity(String redbasket_quantity) {
		this.redbasket_quantity = redbasket_quantity;
	}

	public String getBananaC() {
		return bananaC;
	}

	public void setBananaC(String bananaC) {
		this.bananaC = bananaC;
	}

	public int getBananaC_quantity() {
		return bananaC_quantity;
	}

	public void setBananaC_quantity(int bananaC_quantity) {
		this.bananaC_quantity = bananaC_quantity;
	}

	public String getBananaU() {
		return bananaU;
	}

	public void setBananaU(String bananaU) {
		this.bananaU = bananaU;
	}

	public int getBananaU_quantity() {
		return bananaU_quantity;
	}

	public void setBananaU_quantity(int bananaU_quantity) {
		this.bananaU_quantity = bananaU_quantity;
	}

	public String getBanananopen() {
		return banananopen;
	}

	public void setBanananopen(String banananopen) {
		this.banananopen = banananopen;
	}

	public int getBanananopen_quantity() {
		return banananopen_quantity;
	}

	public void setBanananopen_quantity(int banananopen_quantity) {
		this.banananopen_quantity = banananopen_quantity;
	}

	public String getBubble() {
		return bubble;
	}

	public void setBubble(String bubble) {
		this.bubble = bubble;
	}

	public String getBubble_quantity() {
		return bubble_quantity;
	}

	public void setBubble_quantity(String bubble_quantity) {
		this.bubble_quantity = bubble_quantity;
	}

	public String getGoodplastic() {
		return goodplastic;
	}

	public void setGoodplastic(String goodplastic) {
		this.goodplastic = goodplastic;
	}

	public String getGoodplastic_quantity() {
		return goodplastic_quantity;
	}

	public void setGoodplastic_quantity(String goodplastic_quantity) {
		this.goodplastic_quantity = goodplastic_quantity;
	}

	public String getBadplastic() {
		return badplastic;
	}

	public void setBadplastic(String badplastic) {
		this.badplastic = badplastic;
	}

	public String getBadplastic_quantity() {
		return badplastic_quantity;
	}

	public void setBadplastic_quantity(String badplastic_quantity) {
		this.badplastic_quantity = badplastic_quantity;
	}

	public String getTotal_cost() {
		return total_cost;
	}

	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}
	
	/**
	 * Returned as stored. Summing floats accumulates rounding error; for example, 0.1f added ten
	 * times gives about 1.0000001.
	 */
	public float getCashorder_count() {
		return cashorder_count;
	}

	public void setCashorder_count(float cashorder_count) {
		this.cashorder_count = cashorder_count;
	}

	/**
	 * Set separately from cashorder_count; nothing here derives one from the other or from
	 * total_cost.
	 */
	public float getCashorder_totalmoney() {
		return cashorder_totalmoney;
	}

	public void setCashorder_totalmoney(float cashorder_totalmoney) {
		this.cashorder_totalmoney = cashorder_totalmoney;
	}

}
