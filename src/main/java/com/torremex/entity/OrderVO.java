/*
 * Carries an order as a Serializable bean with the same core fields as OrderDetail: ids, recycler
 * and customer, money, state, visit schedule, settlement, channel, coordinates and row number. It
 * is a narrower shape with no suborder list, evaluation, payment flag or selection flag. It also
 * keeps average amount, goods count and performance as float instead of double. Every field is
 * private with a matching getter and setter, and no method does more than store or return its
 * value.
 */
package com.torremex.entity;

import java.io.Serializable;

public class OrderVO implements Serializable {
	private String rid; // 订单主键
	private String oid; // 订单code
	private String ocode;
	private String createtime;// 创建时间
	private String uname; // 回收员name
	private String mobilenum;
	private String username;
	private String uid; // 回收员UID
	/**
	 * Unlike the average, count and performance fields, amount is a double as in OrderDetail, so
	 * it copies across without a cast.
	 */
	private double amount; // 总金额
	/**
	 * A float keeps only about seven significant digits, so assigning OrderDetail's double average
	 * needs an explicit cast and may lose digits: 12345678.9 becomes 1.2345679E7.
	 */
	private float avgamount; // 平均总金额
	/**
	 * As a float, whole counts are exact only up to 16777216. Above that, adding 1 may leave the
	 * value unchanged.
	 */
	private float goodcount; // 总二手机数量
	private String beizhu; // 备注
	private String orderchannel;
	/**
	 * The state codes are strings, so compare them with equals. The default is null, which must be
	 * checked before calling any method on it.
	 */
	private String state; // 订单状态(4:释放订单 1：待联系 2：待上门 3：已上门 5：已成交 6：已取消
							// 取消：0 派单：8 美团：9）
	private String type; // 派单方式
	private String emnum;
	/**
	 * The visit date and visit time are separate strings with no parsing here.
	 */
	private String comedate;// 预约上门日期
	private String cometime;// 预约上门时间
	private String finishday;//结算日期
	private String finishmonth;//结算月份
	private String settlementtype;//结算方式
	 
	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getFinishday() {
		return finishday;
	}

	public void setFinishday(String finishday) {
		this.finishday = finishday;
	}

	public String getFinishmonth() {
		return finishmonth;
	}

	public void setFinishmonth(String finishmonth) {
		this.finishmonth = finishmonth;
	}

	public String getSettlementtype() {
		return settlementtype;
	}

	public void setSettlementtype(String settlementtype) {
		this.settlementtype = settlementtype;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	private String nickname;

	public double getAmount() {
		return amount;
	}

	public String getOcode() {
		return ocode;
	}

	public void setOcode(String ocode) {
		this.ocode = ocode;
	}

	public String getOrderadtextvalue() {
		return orderadtextvalue;
	}

	public void setOrderadtextvalue(String orderadtextvalue) {
		this.orderadtextvalue = orderadtextvalue;
	}

	public String getOrderadtext() {
		return orderadtext;
	}

	public void setOrderadtext(String orderadtext) {
		this.orderadtext = orderadtext;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public void setGoodtype(String goodtype) {
		this.goodtype = goodtype;
	}

	/**
	 * The channel code and its value travel as a pair of plain strings. Nothing here keeps them
	 * consistent with each other or with orderchannel.
	 */
	private String orderadtext;
	private String orderadtextvalue;
	private String goodtype;

	private String finishtime; // 完成时间 成交 取消 释放
	private String remobilenum;
	private String filename;
	private String recycletype;
	private String ordertype;
	private String loadstatus;
	//*****************用户************************
	private String reuserflag;	//0首次上门1被拒2重复上门3复购4预购
	/**
	 * Boxed Double, so a missing coordinate is null. Unboxing lat or lng into a double before a
	 * null check throws NullPointerException.
	 */
	private Double lat;		//上门地址维度
	private Double lng;		//上门地址经度
	private String licenseno;	//车牌号
	
	
	public String getConfirmstatus() {
		return confirmstatus;
	}

	public void setConfirmstatus(String confirmstatus) {
		this.confirmstatus = confirmstatus;
	}

	public String getLicenseno() {
		return licenseno;
	}

	public void setLicenseno(String licenseno) {
		this.licenseno = licenseno;
	}

	public String getRecyclecenter() {
		return recyclecenter;
	}

	public void setRecyclecenter(String recyclecenter) {
		this.recyclecenter = recyclecenter;
	}

	private String confirmstatus;	//确认状态（订单类型为2被拒订单）0：确认被拒 1：撤销拒绝 
	private String recyclecenter;
	
	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	//*****************用户************************
	private String recyclechannel;	//1微信2APP3小程序
	
	
	
	public String getRecyclechannel() {
		return recyclechannel;
	}

	public void setRecyclechannel(String recyclechannel) {
		this.recyclechannel = recyclechannel;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getLoadstatus() {
		return loadstatus;
	}

	public void setLoadstatus(String loadstatus) {
		this.loadstatus = loadstatus;
	}

	public String getRecycletype() {
		return recycletype;
	}

	public void setRecycletype(String recycletype) {
		this.recycletype = recycletype;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getRemobilenum() {
		return remobilenum;
	}

	public void setRemobilenum(String remobilenum) {
		this.remobilenum = remobilenum;
	}

	public String getReuserflag() {
		return reuserflag;
	}

	public void setReuserflag(String reuserflag) {
		this.reuserflag = reuserflag;
	}

	/**
	 * Returns the float as stored. Assigning it to a double widens it implicitly, which can show
	 * float rounding as extra trailing digits.
	 */
	public float getAvgamount() {
		return avgamount;
	}

	public void setAvgamount(float avgamount) {
		this.avgamount = avgamount;
	}

	public String getTypetext() {
		return typetext;
	}

	public void setTypetext(String typetext) {
		this.typetext = typetext;
	}

	private String typetext;

	public String getDistributeway() {
		return distributeway;
	}

	public void setDistributeway(String distributeway) {
		this.distributeway = distributeway;
	}

	private String distributeway;

	public String getReversion() {
		return reversion;
	}

	public void setReversion(String reversion) {
		this.reversion = reversion;
	}

	private String reversion;

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	private String site;

	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * Integer rather than int, so it stays null until set instead of reading 0.
	 */
	private Integer rowNum;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	private String reason;

	public String getEmnum() {
		return emnum;
	}

	public void setEmnum(String emnum) {
		this.emnum = emnum;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getOrderchannel() {
		return orderchannel;
	}

	public void setOrderchannel(String orderchannel) {
		this.orderchannel = orderchannel;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public float getGoodcount() {
		return goodcount;
	}

	/**
	 * A caller holding a double count, such as OrderDetail's goodcount, must cast it to float
	 * before passing it here.
	 */
	public void setGoodcount(float goodcount) {
		this.goodcount = goodcount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	/**
	 * Accepts any double, including negatives and NaN, with no range check.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getComedate() {
		return comedate;
	}

	public void setComedate(String comedate) {
		this.comedate = comedate;
	}

	public String getCometime() {
		return cometime;
	}

	public void setCometime(String cometime) {
		this.cometime = cometime;
	}

	public float getPerformance() {
		return performance;
	}

	public void setPerformance(float performance) {
		this.performance = performance;
	}

	/**
	 * Float, while OrderDetail uses double. A value of 0.1 stored here reads back as 0.1f but
	 * widens to 0.10000000149011612 when passed to a double.
	 */
	private float performance;

}
