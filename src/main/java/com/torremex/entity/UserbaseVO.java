/*
 * Holds a user profile as plain data: identifiers, login and contact fields, counters, money
 * values, flags, and display helpers such as a sort letter and type text. Each field has its own
 * getter and setter with no logic, and toString prints a short fixed-format summary. Counters and
 * money values use wrapper types (Integer, Float), so they stay null until set, unlike the
 * primitive amounts in PaymentRecordVO. Unboxing one of them while it is null throws
 * NullPointerException.
 */
package com.torremex.entity;

import java.io.Serializable;

public class UserbaseVO implements Serializable {

	private String uid;

	private String mobilenum;

	/**
	 * upwd is stored and returned exactly as given. It is one of the fields toString leaves out.
	 */
	private String upwd;

	private String nickname;

	private String email;

	private String createtime;

	private String channel;

	private String type;

	private String integralflag;

	private Integer integral;

	private String level;

	private String site;

	private String status;

	private String bigcustomerflag;

	private Integer totalorder;
	
	/**
	 * A Float keeps only about seven significant digits. Setting 1234567.89f stores 1234567.875,
	 * which prints as 1234567.9, so these values lose cents once they reach the millions.
	 */
	private Float withdrawals;

	private Float awardamount;
	//积分倍数
	private Float integralmultiple;

	//月结标识
	private String monthlyflag;

	/**
	 * rowNum is an Integer like the counters, so it can be null. Comparing two Integers with ==
	 * compares references, and only values in the Integer cache range (-128 to 127 by default)
	 * reliably compare equal that way.
	 */
	private Integer rowNum;
	private String usergroupid;
	private String adtextvalue;
	private String recomnum;
	private String lastordertime;
	private String uaid;
	private Float totalincom;
	private Float balance;
	private String headphotourl;
	private String typetext;
	private String wxopenid;
	private String state;

	private String sortLetters;  //首字母

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * This is declared after the first accessors but is an ordinary instance field like the
	 * others. It stays null until setRecyclechannel is called.
	 */
	private String recyclechannel;
	@Override
	public String toString() {
		return "User UUID:"+uid+"\n"+"Mobile number:"+mobilenum+"\n"+"Create Time:"+createtime+"\n"+"State:"+state+"\n";
	}
	public String getTypetext() {
		return typetext;
	}

	public void setTypetext(String typetext) {
		this.typetext = typetext;
	}

	public String getWxopenid() {
		return wxopenid;
	}

	public void setWxopenid(String wxopenid) {
		this.wxopenid = wxopenid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHeadphotourl() {
		return headphotourl;
	}

	public void setHeadphotourl(String headphotourl) {
		this.headphotourl = headphotourl;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getUpwd() {
		return upwd;
	}

	public void setUpwd(String upwd) {
		this.upwd = upwd;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getRecomnum() {
		return recomnum;
	}

	public void setRecomnum(String recomnum) {
		this.recomnum = recomnum;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getBigcustomerflag() {
		return bigcustomerflag;
	}

	public void setBigcustomerflag(String bigcustomerflag) {
		this.bigcustomerflag = bigcustomerflag;
	}

	public Integer getTotalorder() {
		return totalorder;
	}

	public void setTotalorder(Integer totalorder) {
		this.totalorder = totalorder;
	}

	public String getIntegralflag() {
		return integralflag;
	}

	public void setIntegralflag(String integralflag) {
		this.integralflag = integralflag;
	}

	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public String getLastordertime() {
		return lastordertime;
	}

	public void setLastordertime(String lastordertime) {
		this.lastordertime = lastordertime;
	}

	public String getUsergroupid() {
		return usergroupid;
	}

	public void setUsergroupid(String usergroupid) {
		this.usergroupid = usergroupid;
	}

	public String getAdtextvalue() {
		return adtextvalue;
	}

	public void setAdtextvalue(String adtextvalue) {
		this.adtextvalue = adtextvalue;
	}

	public String getUaid() {
		return uaid;
	}

	public void setUaid(String uaid) {
		this.uaid = uaid;
	}

	public Float getTotalincom() {
		return totalincom;
	}

	public void setTotalincom(Float totalincom) {
		this.totalincom = totalincom;
	}

	public Float getBalance() {
		return balance;
	}

	public void setBalance(Float balance) {
		this.balance = balance;
	}

	public Float getWithdrawals() {
		return withdrawals;
	}

	public void setWithdrawals(Float withdrawals) {
		this.withdrawals = withdrawals;
	}

	public Float getAwardamount() {
		return awardamount;
	}

	public void setAwardamount(Float awardamount) {
		this.awardamount = awardamount;
	}

	public Float getIntegralmultiple() {
		return integralmultiple;
	}

	public void setIntegralmultiple(Float integralmultiple) {
		this.integralmultiple = integralmultiple;
	}

	public String getMonthlyflag() {
		return monthlyflag;
	}

	/**
	 * The parameter is spelled monthlyFlag but the field is monthlyflag. The accessor pair is
	 * getMonthlyflag/setMonthlyflag, which differs in case from UserBase's getMonthlyFlag.
	 */
	public void setMonthlyflag(String monthlyFlag) {
		this.monthlyflag = monthlyFlag;
	}

	public String getRecyclechannel() {
		return recyclechannel;
	}

	public void setRecyclechannel(String recyclechannel) {
		this.recyclechannel = recyclechannel;
	}
}
