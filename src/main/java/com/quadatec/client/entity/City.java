/*
 * Plain holder for one city entry, a code and its name, both set by the parser.
 */
package com.quadatec.client.entity;

/**
 * 城市（LOCAT0004 应答的一项）
 */
public class City {
	private String ccode, city;

	public String getCcode() {
		return ccode;
	}
	public void setCcode(String ccode) {
		this.ccode = ccode;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
}
