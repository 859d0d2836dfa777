/*
 * Holder filled by the parser with a name, a code and a row number; rowNum can be set but has no
 * getter here.
 */
package com.quadatec.client.entity;

/**
 * 省份，也用于区县和商圈（名称与编码）
 */
public class Province {
	private String name, code, rowNum;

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
	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}
}
