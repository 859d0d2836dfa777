/*
 * Holds one set of weekly time options for a cell identified by cellcode and cellname, plus a
 * current date and a user id. For each of the seven weekdays it keeps one toggle string and three
 * time-slot strings, 28 values in all. Every field is a String stored exactly as passed, with no
 * parsing or checks. An object is built either with the 32-argument constructor or with the empty
 * constructor followed by setters, and is then read back through the getters.
 */
package com.torremex.entity;

/**
 * Unlike CodeVO or Message, it does not implement Serializable. It also overrides none of equals,
 * hashCode or toString, so two objects holding identical values are still unequal under equals.
 */
public class ChooseTimeOptions {
	//cellcode	String	小区编码
	private String cellcode;
	//cellname	String	小区名称
	private String cellname;
	//currentdate	String	当前日期
	private String currentdate;
	
	/**
	 * The only field without a description. Although it is declared fourth, uid is the 32nd and
	 * last constructor argument, not the one after currentdate.
	 */
	private String uid;

	//fri	String	星期五时间段显示切换
	private String fri;
	//fritime1	String	星期五时间段1
	private String fritime1;
	//fritime2	String	星期五时间段2
	private String fritime2;
	//fritime3	String	星期五时间段3
	private String fritime3;
	//mon	String	星期一时间段显示切换
	private String mon;
	//montime1	String	星期一时间段1
	private String montime1;
	//montime2	String	星期一时间段2
	private String montime2;
	//montime3	String	星期一时间段3
	private String montime3;
	//sat	String	星期六时间段显示切换
	private String sat;
	//sattime1	String	星期六时间段1
	private String sattime1;
	//sattime2	String	星期六时间段2
	private String sattime2;
	//sattime3	String	星期六时间段3
	private String sattime3;
	//sun	String	星期日时间段显示切换
	private String sun;
	//suntime1	String	星期日时间段1
	private String suntime1;
	//suntime2	String	星期日时间段2
	private String suntime2;
	//suntime3	String	星期日时间段3
	private String suntime3;
	//thu	String	星期四时间段显示切换
	private String thu;
	//thutime1	String	星期四时间段1
	private String thutime1;
	//thutime2	String	星期四时间段2
	private String thutime2;
	//thutime3	String	星期四时间段3
	private String thutime3;
	//tue	String	星期二时间段显示切换
	private String tue;
	//tuetime1	String	星期二时间段1
	private String tuetime1;
	//tuetime2	String	星期二时间段2
	private String tuetime2;
	//tuetime3	String	星期二时间段3
	private String tuetime3;
	//wed	String	星期三时间段显示切换
	private String wed;
	//wedtime1	String	星期三时间段1
	private String wedtime1;
	//wedtime2	String	星期三时间段2
	private String wedtime2;
	//wedtime3	String	星期三时间段3
	private String wedtime3;

	/**
	 * Leaves all 32 fields null, so each value a caller needs must be set afterwards; no getter
	 * supplies a default.
	 */
	public ChooseTimeOptions() {
		super();
	}

	/**
	 * Parameters do not follow the field order: days come alphabetically (fri, mon, sat, sun, thu,
	 * tue, wed), each as its toggle and then slots 1 to 3, and uid comes last. Counting positions,
	 * fri is argument 4, montime2 is 10, wedtime3 is 31 and uid is 32. All of them are Strings, so
	 * swapping two arguments still compiles and stores the values in the wrong fields.
	 */
	public ChooseTimeOptions(String cellcode, String cellname, String currentdate, String fri, String fritime1,
			String fritime2, String fritime3, String mon, String montime1, String montime2,
			String montime3, String sat, String sattime1, String sattime2, String sattime3,
			String sun, String suntime1, String suntime2, String suntime3, String thu, String
			thutime1, String thutime2, String thutime3, String tue, String tuetime1, String
			tuetime2, String tuetime3, String wed, String wedtime1, String wedtime2, String wedtime3,String uid) {
		super();
		// Each argument is stored as given, null included; nothing is trimmed, validated or
		// compared with other fields.
		this.cellcode = cellcode;
		this.cellname = cellname;
		this.currentdate = currentdate;
		// Assigned here in field order, even though it is the last parameter.
		this.uid = uid;
		this.fri = fri;
		this.fritime1 = fritime1;
		this.fritime2 = fritime2;
		this.fritime3 = fritime3;
		// A day's toggle and its three slots are stored independently and nothing links them, so
		// any combination of values can be held.
		this.mon = mon;
		this.montime1 = montime1;
		this.montime2 = montime2;
		this.montime3 = montime3;
		this.sat = sat;
		this.sattime1 = sattime1;
		this.sattime2 = sattime2;
		this.sattime3 = sattime3;
		this.sun = sun;
		this.suntime1 = suntime1;
		this.suntime2 = suntime2;
		this.suntime3 = suntime3;
		this.thu = thu;
		this.thutime1 = thutime1;
		this.thutime2 = thutime2;
		this.thutime3 = thutime3;
		this.tue = tue;
		this.tuetime1 = tuetime1;
		this.tuetime2 = tuetime2;
		this.tuetime3 = tuetime3;
		this.wed = wed;
		this.wedtime1 = wedtime1;
		this.wedtime2 = wedtime2;
		this.wedtime3 = wedtime3;
	}
	
	/**
	 * Setters change one field at a time without checks, so partly filled objects are allowed and
	 * callers decide which fields must be present.
	 */
	public void setCurrentdate(String currentdate) {
		this.currentdate = currentdate;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public void setCellcode(String cellcode) {
		this.cellcode = cellcode;
	}


	public void setCellname(String cellname) {
		this.cellname = cellname;
	}


	


	/**
	 * Day setters run Monday to Sunday, while the constructor lists days alphabetically; match
	 * them by name, not by position.
	 */
	public void setMon(String mon) {
		this.mon = mon;
	}


	public void setMontime1(String montime1) {
		this.montime1 = montime1;
	}


	public void setMontime2(String montime2) {
		this.montime2 = montime2;
	}


	public void setMontime3(String montime3) {
		this.montime3 = montime3;
	}







	public void setTue(String tue) {
		this.tue = tue;
	}


	public void setTuetime1(String tuetime1) {
		this.tuetime1 = tuetime1;
	}


	public void setTuetime2(String tuetime2) {
		this.tuetime2 = tuetime2;
	}


	public void setTuetime3(String tuetime3) {
		this.tuetime3 = tuetime3;
	}



	public void setWed(String wed) {
		this.wed = wed;
	}


	public void setWedtime1(String wedtime1) {
		this.wedtime1 = wedtime1;
	}


	public void setWedtime2(String wedtime2) {
		this.wedtime2 = wedtime2;
	}


	public void setWedtime3(String wedtime3) {
		this.wedtime3 = wedtime3;
	}


	public void setThu(String thu) {
		this.thu = thu;
	}


	public void setThutime1(String thutime1) {
		this.thutime1 = thutime1;
	}


	public void setThutime2(String thutime2) {
		this.thutime2 = thutime2;
	}


	public void setThutime3(String thutime3) {
		this.thutime3 = thutime3;
	}


	public void setFri(String fri) {
		this.fri = fri;
	}


	public void setFritime1(String fritime1) {
		this.fritime1 = fritime1;
	}


	public void setFritime2(String fritime2) {
		this.fritime2 = fritime2;
	}


	public void setFritime3(String fritime3) {
		this.fritime3 = fritime3;
	}


	public void setSat(String sat) {
		this.sat = sat;
	}


	public void setSattime1(String sattime1) {
		this.sattime1 = sattime1;
	}


	public void setSattime2(String sattime2) {
		this.sattime2 = sattime2;
	}


	public void setSattime3(String sattime3) {
		this.sattime3 = sattime3;
	}


	public void setSun(String sun) {
		this.sun = sun;
	}


	public void setSuntime1(String suntime1) {
		this.suntime1 = suntime1;
	}


	public void setSuntime2(String suntime2) {
		this.suntime2 = suntime2;
	}


	public void setSuntime3(String suntime3) {
		this.suntime3 = suntime3;
	}


	/**
	 * Getters return the stored reference unchanged, which is null for any field set neither by
	 * the constructor nor by a setter.
	 */
	public String getCurrentdate() {
		return currentdate;
	}


	public String getUid() {
		return uid;
	}


	public String getCellcode() {
		return cellcode;
	}


	public String getCellname() {
		return cellname;
	}


	
	/**
	 * Reading one day means combining its toggle with the three matching slot getters, here getMon
	 * with getMontime1 to getMontime3.
	 */
	public String getMon() {
		return mon;
	}


	public String getMontime1() {
		return montime1;
	}


	public String getMontime2() {
		return montime2;
	}


	public String getMontime3() {
		return montime3;
	}


	
	public String getTue() {
		return tue;
	}


	public String getTuetime1() {
		return tuetime1;
	}


	public String getTuetime2() {
		return tuetime2;
	}


	public String getTuetime3() {
		return tuetime3;
	}


	public String getWed() {
		return wed;
	}


	public String getWedtime1() {
		return wedtime1;
	}


	public String getWedtime2() {
		return wedtime2;
	}


	public String getWedtime3() {
		return wedtime3;
	}


	public String getThu() {
		return thu;
	}


	public String getThutime1() {
		return thutime1;
	}


	public String getThutime2() {
		return thutime2;
	}


	public String getThutime3() {
		return thutime3;
	}


	public String getFri() {
		return fri;
	}


	public String getFritime1() {
		return fritime1;
	}


	public String getFritime2() {
		return fritime2;
	}


	public String getFritime3() {
		return fritime3;
	}


	public String getSat() {
		return sat;
	}


	public String getSattime1() {
		return sattime1;
	}


	public String getSattime2() {
		return sattime2;
	}


	public String getSattime3() {
		return sattime3;
	}


	public String getSun() {
		return sun;
	}


	public String getSuntime1() {
		return suntime1;
	}


	public String getSuntime2() {
		return suntime2;
	}


	public String getSuntime3() {
		// Last of the 32 getters, one per field; there is no accessor that returns a whole day or
		// week at once.
		return suntime3;
	}

}
