/*
 * Holds an address as a set of uppercase code fields plus room, default flag and display text. It
 * is a serializable bean with only the implicit no-argument constructor and plain getters and
 * setters.
 */
package com.torremex.entity;

import java.io.Serializable;

public class AddressNew  implements Serializable {
	/**
	 * Under the JavaBeans rule that keeps a name unchanged when its first two letters are
	 * uppercase, getAREACODE and the others expose properties named exactly like these fields,
	 * such as AREACODE.
	 */
	private String AREACODE;
	private String BDCODE;
	private String BUILDINGCODE;
	private String CITYCODE;
	private String COMMUNITYCODE;
	private String ISDEFAULT;
	private String PROVINCECODE;
	private String ROOM;
	private String UNITCODE;
	private String ADTEXTVALUE;
	
	public String getADTEXTVALUE() {
		return ADTEXTVALUE;
	}
	/**
	 * The parameter is spelled differently from the field, so the bare assignment writes the field
	 * without needing this.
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
