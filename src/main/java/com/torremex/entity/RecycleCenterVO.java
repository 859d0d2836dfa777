/*
 * Holds one entry of a code list: a code, its type, two names, a validity status and a flag, each
 * a private string with a plain getter and setter. Nothing is checked or derived, so filtering
 * entries by validstatus or codetype is left to the caller. The class is Serializable and every
 * field is a String.
 */
package com.torremex.entity;

import java.io.Serializable;

public class RecycleCenterVO implements Serializable {

	private String codecode;

	private String codetype;

	private String codecname;

	private String codeename;

	private String validstatus;

	private String flag;

	public String getCodecode() {
		return codecode;
	}

	public void setCodecode(String codecode) {
		this.codecode = codecode;
	}

	public String getCodetype() {
		return codetype;
	}

	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}

	public String getCodecname() {
		return codecname;
	}

	public void setCodecname(String codecname) {
		this.codecname = codecname;
	}

	public String getCodeename() {
		return codeename;
	}

	public void setCodeename(String codeename) {
		this.codeename = codeename;
	}

	public String getValidstatus() {
		return validstatus;
	}

	public void setValidstatus(String validstatus) {
		this.validstatus = validstatus;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
}
