/*
 * Price-list entry for one recyclable item, filled field by field by the parser. Only the name,
 * current price and unit have getters, so those three are all the rest of the app can read back.
 */
package com.quadatec.client.entity;

/**
 * 回收物品报价（价格表的一项）
 */
public class GoodsType {
	/**
	 * Every value, prices included, stays as the server's text. Nothing here converts or checks
	 * it, so any caller doing arithmetic must parse nowprice itself.
	 */
	private String gid, goodsname, goodscode, typecode, typename, imageurl, nowprice, oldprice,
			description, orderid, createtime, catalog, unit;

	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getGoodsname() {
		return goodsname;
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
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
