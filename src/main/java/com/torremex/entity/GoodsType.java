/*
 * Holds one goods price entry with every field as text, prices included. nowprice is the only
 * field that can be read back through the class; all the others have setters only.
 */
package com.torremex.entity;

/**
 * One goods price entry (XD0021); prices are kept as the server sends them.
 */
public class GoodsType {

	/**
	 * gid identifies the entry; nothing in this class checks it or any other field.
	 */
	private String gid;
	private String goodsname;
	private String goodscode;
	private String typecode;
	private String typename;
	private String imageurl;
	/**
	 * nowprice and oldprice stay unparsed text, so a caller must convert them before any
	 * arithmetic. getNowprice returns null if the value was never set.
	 */
	private String nowprice;
	private String oldprice;
	private String description;
	private String orderid;
	/**
	 * createtime is text here, unlike the long createtime of Promotion and SettingInfo.
	 */
	private String createtime;
	private String catalog;
	private String unit;

	/**
	 * Every setter stores its argument as given, without any checks.
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}

	public void setTypecode(String typecode) {
		this.typecode = typecode;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getNowprice() {
		return nowprice;
	}

	public void setNowprice(String nowprice) {
		this.nowprice = nowprice;
	}

	public void setOldprice(String oldprice) {
		this.oldprice = oldprice;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
