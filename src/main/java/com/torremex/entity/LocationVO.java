/*
 * One node of the area cascade. name, code and type are the only fields with getters; the rest are
 * set but cannot be read back through the class. It implements Serializable, so it can be put into
 * an Intent as an extra.
 */
package com.torremex.entity;

import java.io.Serializable;

/**
 * One node of the area cascade (province, city, area, site, street) from PUB0006.
 */
public class LocationVO implements Serializable {

	/**
	 * name and code are what callers can read back from a node.
	 */
	private String name;
	private String code;
	/**
	 * ccode, city, province and pcode have setters only.
	 */
	private String ccode;
	private String city;
	private String province;
	private String pcode;
	/**
	 * type is the only field beyond name and code that has a getter.
	 */
	private String type;
	private String typecode;
	/**
	 * The area and site code and name pairs are likewise set-only.
	 */
	private String areaCode;
	private String areaName;
	private String siteCode;
	private String siteName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
