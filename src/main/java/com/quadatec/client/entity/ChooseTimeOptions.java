/*
 * Holds a weekly set of time options for one cell: each of the seven days has a day field plus
 * three time slot fields, alongside cellcode, cellname, currentdate and uid, all Strings. An
 * instance can be built empty and filled through setters, or filled at once by the long
 * constructor, whose argument order differs from the field order. Getters and setters only move
 * values in and out, with no check that a day's slots agree with its day value.
 */
package com.quadatec.client.entity;

public class ChooseTimeOptions {

/**
 * Every day follows the same pattern, a day value and then time1 to time3. Adding a fourth slot
 * means a new field, constructor parameter, assignment, getter and setter for all seven days.
 */
private String cellcode,cellname,mon,montime1,montime2,montime3,tue,tuetime1,tuetime2,tuetime3,
			   wed,wedtime1,wedtime2,wedtime3,thu,thutime1,thutime2,thutime3,fri,fritime1,fritime2,fritime3,
			   sat,sattime1,sattime2,sattime3,sun,suntime1,suntime2,suntime3,
			   currentdate, uid;

/**
 * Leaves all 32 fields null; callers then fill them through the setters.
 */
public ChooseTimeOptions(){
	
}
/**
 * Days are taken in alphabetical order of their short names (fri, mon, sat, sun, thu, tue, wed),
 * not in calendar order, and uid comes last. For example, argument 4 goes to fri, argument 8 to
 * mon, argument 28 to wed and argument 32 to uid. All 32 parameters are Strings, so the compiler
 * cannot catch a swapped block: passing Monday's values first would store them in fri and fritime1
 * to fritime3.
 */
public ChooseTimeOptions(String cellcode, String cellname, String currentdate,  
		String fri,String fritime1,String fritime2,String fritime3,
		String mon,String montime1,String montime2,String montime3,
		String sat,String sattime1,String sattime2,String sattime3,
		String sun,String suntime1,String suntime2,String suntime3,
		String thu,String thutime1,String thutime2,String thutime3,
		String tue,String tuetime1,String tuetime2,String tuetime3,
		String wed,String wedtime1,String wedtime2,String wedtime3,
		String uid) {
	super();
	// The non-day fields are assigned first; the order of assignments has no effect, since each
	// one writes a distinct field.
	this.cellcode = cellcode;
	this.cellname = cellname;
	this.currentdate = currentdate;
	this.uid = uid;
	
	// The day blocks are assigned in the same alphabetical order as the parameters, which makes a
	// mismatched parameter easy to spot when reading down the list.
	this.fri = fri;
	this.fritime1 = fritime1;
	this.fritime2 = fritime2;
	this.fritime3 = fritime3;
	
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
 * Each setter overwrites one field with no check, so a day can have its time slots set while its
 * day field stays null.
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
 * Getters return the stored String as is, which is null for any field never set by the constructor
 * or a setter.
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
	return suntime3;
}

}
