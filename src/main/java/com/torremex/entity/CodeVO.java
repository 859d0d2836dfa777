/*
 * Carries one code entry: a code value, its type, two name strings, a validity status, a flag, an
 * integer sort number and a boolean checked mark, each with a plain getter and setter. It is
 * Serializable but declares no serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing fields changes it.
 */
package com.torremex.entity;

import java.io.Serializable;

public class CodeVO implements Serializable{

	private String codecode;
	private String codetype;
    private String codecname;
    private String codeename;
    private String validstatus;
    private String flag;
    
	/**
	 * Primitive int, so it reads 0 when never set, unlike the String fields, which read null.
	 */
	private int sortnum;
	
	 /**
	  * False until setIschecked is called.
	  */
	 private boolean ischecked;
	 
	 

	 public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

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

	public int getSortnum() {
		return sortnum;
	}

	public void setSortnum(int sortnum) {
		this.sortnum = sortnum;
	}

}
