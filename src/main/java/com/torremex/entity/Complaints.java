/*
 * Pairs a content string with a boolean complaint flag and is Serializable.
 */
package com.torremex.entity;

import java.io.Serializable;

public class Complaints implements Serializable {

	private String cotent;
	public String getCotent() {
		return cotent;
	}

	public void setCotent(String cotent) {
		this.cotent = cotent;
	}

	public boolean iscomplaints() {
		return iscomplaints;
	}

	public void setIscomplaints(boolean iscomplaints) {
		this.iscomplaints = iscomplaints;
	}

	private boolean iscomplaints;

	/**
	 * The only constructor, so both values must be supplied when an object is created.
	 */
	public Complaints(String cotent, boolean iscomplaints) {
		super();
		this.cotent = cotent;
		this.iscomplaints = iscomplaints;
	}
	

}
