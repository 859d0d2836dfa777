/*
 * Value holder for one residential community: name, code, building, cells and a building name, all
 * kept as strings.
 */
package com.quadatec.client.entity;

import java.io.Serializable;

/**
 * 小区（楼号、单元），其列表随广播传递，故可序列化。cell 为逗号分隔的单元。
 */
public class Community implements Serializable {
	/**
	 * bdname has only a getter in this class; no method here writes it.
	 */
	private String name, code, building, cell, bdname;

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
	public String getBuilding() {
		return building;
	}
	public void setBuilding(String building) {
		this.building = building;
	}
	public String getCell() {
		return cell;
	}
	public void setCell(String cell) {
		this.cell = cell;
	}
	public String getBdname() {
		return bdname;
	}
}
