/*
 * Describes a scheduled order task as a Serializable bean. It holds the task's goods type, site,
 * state, settlement type, visit date and time, interval type, effective date and insert time as
 * text, along with two int counters and a batch id. Every field is private with a plain getter and
 * setter, and no method computes or checks anything, so any scheduling rules belong to the code
 * that reads these values.
 */
package com.torremex.entity;

import java.io.Serializable;

public class OrderTaskVO implements Serializable{
	
	private String taskid;
	private String goodtype;
	private String site;
	private String state;
	/**
	 * Held as a string, so a numeric frequency must be parsed by whoever reads it. Empty or
	 * non-numeric text is accepted unchecked.
	 */
	private String frequency;
	private String adtextvalue;
	
	private String settlementtype;
	/**
	 * Like the other dates and times in this class, the visit time is kept as raw text with no
	 * parsing or validation. A malformed value surfaces only where it is later parsed.
	 */
	private String cometime;
	private String comedate;				//定时
	private String autodatetype;			//间隔
	
	private String effectdate;
	
	private String mobilenum;
	/**
	 * Primitive ints that start at 0. Nothing here keeps finishcount at or below autocount, so a
	 * task set to autocount 5 can still be given finishcount 7.
	 */
	private int autocount;
	private int finishcount;
	
	private String inserttime;
	private String groupid;		//批次号

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getAutodatetype() {
		return autodatetype;
	}

	public void setAutodatetype(String autodatetype) {
		this.autodatetype = autodatetype;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public void setGoodtype(String goodtype) {
		this.goodtype = goodtype;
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

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getSettlementtype() {
		return settlementtype;
	}

	public void setSettlementtype(String settlementtype) {
		this.settlementtype = settlementtype;
	}

	public String getAdtextvalue() {
		return adtextvalue;
	}

	public void setAdtextvalue(String adtextvalue) {
		this.adtextvalue = adtextvalue;
	}

	public int getAutocount() {
		return autocount;
	}

	public void setAutocount(int autocount) {
		this.autocount = autocount;
	}

	public int getFinishcount() {
		return finishcount;
	}

	public void setFinishcount(int finishcount) {
		this.finishcount = finishcount;
	}

	public String getInserttime() {
		return inserttime;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public String getEffectdate() {
		return effectdate;
	}

	public void setEffectdate(String effectdate) {
		this.effectdate = effectdate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	

}
