package com.torremex.entity;

import java.io.Serializable;

/**
 * Rating of an order: its text, the id of the rating and of the order it belongs to.
 */
public class EvaluateVO implements Serializable {

	/**
	 * Only content can be read back. id and bid are set but have no getters.
	 */
	private String id;
	private String bid;
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
