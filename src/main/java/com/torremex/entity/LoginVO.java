/*
 * Holds the token answer as five strings. The class has setters only, so it can be filled but
 * exposes none of its values.
 */
package com.torremex.entity;

/**
 * Token answer of oauth2/token.
 */
public class LoginVO {

	private String auth_status;
	/**
	 * expires_in is kept as text, not a number, so any expiry arithmetic has to parse it first.
	 */
	private String expires_in;
	private String refresh_token;
	private String access_token;
	/**
	 * auth_user_id is a string, like every other field here.
	 */
	private String auth_user_id;

	public void setAuth_status(String auth_status) {
		this.auth_status = auth_status;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setAuth_user_id(String auth_user_id) {
		this.auth_user_id = auth_user_id;
	}
}
