/*
 * Holds one address-library entry as a serializable bean of ten String code and text fields, each
 * with a getter and setter that pass the value through unchanged.
 */
package com.quadatec.client.entity;

import java.io.Serializable;

/**
 * @description 地址库实体Bean
 */
public class AddressNew implements Serializable {	
	
	/**
	 * Every field here is a String, ISDEFAULT included, so an unset field reads as null rather
	 * than false or zero. No serialVersionUID is declared, so renaming or adding a field changes
	 * the serialized form.
	 */
	private String ADTEXTVALUE; // 地址文本值
	private String AREACODE; // 上门取送区域
	private String BDCODE; // bd code
	private String BUILDINGCODE; // 楼号
	private String CITYCODE; // 城市
	private String COMMUNITYCODE; // 小区
	private String ISDEFAULT; // 是否默认
	private String PROVINCECODE; // 省
	private String ROOM; // 房间号
	private String UNITCODE; // 单元号
	
	public String getADTEXTVALUE() {
		return ADTEXTVALUE;
	}
	/**
	 * The parameter name differs from the field only in case, so the bare assignment already
	 * targets the field without needing this.
	 */
	public void setADTEXTVALUE(String aDTEXTVALUE) {
		ADTEXTVALUE = aDTEXTVALUE;
	}
	public String getAREACODE() {
		return AREACODE;
	}
	public void setAREACODE(String aREACODE) {
		AREACODE = aREACODE;
	}
	public String getBDCODE() {
		return BDCODE;
	}
	public void setBDCODE(String bDCODE) {
		BDCODE = bDCODE;
	}
	public String getBUILDINGCODE() {
		return BUILDINGCODE;
	}
	public void setBUILDINGCODE(String bUILDINGCODE) {
		BUILDINGCODE = bUILDINGCODE;
	}
	public String getCITYCODE() {
		return CITYCODE;
	}
	public void setCITYCODE(String cITYCODE) {
		CITYCODE = cITYCODE;
	}
	public String getCOMMUNITYCODE() {
		return COMMUNITYCODE;
	}
	public void setCOMMUNITYCODE(String cOMMUNITYCODE) {
		COMMUNITYCODE = cOMMUNITYCODE;
	}
	public String getISDEFAULT() {
		return ISDEFAULT;
	}
	public void setISDEFAULT(String iSDEFAULT) {
		ISDEFAULT = iSDEFAULT;
	}
	public String getPROVINCECODE() {
		return PROVINCECODE;
	}
	public void setPROVINCECODE(String pROVINCECODE) {
		PROVINCECODE = pROVINCECODE;
	}
	public String getROOM() {
		return ROOM;
	}
	public void setROOM(String rOOM) {
		ROOM = rOOM;
	}
	public String getUNITCODE() {
		return UNITCODE;
	}
	public void setUNITCODE(String uNITCODE) {
		UNITCODE = uNITCODE;
	}
	
}
