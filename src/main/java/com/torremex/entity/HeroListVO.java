/*
 * One ranking row with a user's identity and their box count and amount, all as text. The class
 * has setters only, so it can be filled but not read through its own methods.
 */
package com.torremex.entity;

/**
 * One row of the sales ranking.
 */
public class HeroListVO {

	private String mobilenum;
	private String username;
	private String uid;
	/**
	 * boxcount and boxamount are strings, so any sorting or summing needs them parsed first.
	 */
	private String boxcount;
	private String boxamount;

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setBoxcount(String boxcount) {
		this.boxcount = boxcount;
	}

	public void setBoxamount(String boxamount) {
		this.boxamount = boxamount;
	}
}
