package com.torremex.entity;

/**
 * A store of a chain: its user id and name.
 */
public class StoreVO {

	/**
	 * uid is the store's user id.
	 */
	private String uid;
	private String nickname;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
