/*
 * Pairs a UserAccount with a UserBase; both start as new instances, so getters return non-null
 * until a setter passes null.
 */
package com.torremex.entity;

public class AccountUser {
	private UserAccount userAccount=new UserAccount();
	private UserBase userBase=new UserBase();
	public UserAccount getUserAccount() {
		return userAccount;
	}
	public void setUserAccount(UserAccount userAccount) {
		this.userAccount = userAccount;
	}
	public UserBase getUserBase() {
		return userBase;
	}
	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}
	

}
