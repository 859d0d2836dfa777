/*
 * Data for one promotion: server strings, a creation time as a long, raw image bytes and a decoded
 * bitmap. Serializable lets it travel in an Intent. The byte array is serialised with it, while
 * the Bitmap has to be rebuilt on the receiving side.
 */
package com.quadatec.client.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 推广活动，随 Intent 传给 PromotionActivity，故可序列化；图片不随之传递。
 * isbanner 为 "1" 时显示于首页轮播，templateno 选择详情页布局。
 */
public class Promotion implements Serializable {
	private String aid, title, content, begintime, endtime, state, createuser, imageurl,
			contenturl, isbanner, templateno;
	/**
	 * Unlike the other fields, the creation time is a number, so whoever fills it must convert the
	 * server value first.
	 */
	private long createtime;
	/**
	 * This array is serialised together with the object, so a large image makes the Intent extras
	 * large too.
	 */
	private byte[] blob;
	/**
	 * transient leaves this null after deserialisation. Only a setter exists, so the class never
	 * hands the bitmap back.
	 */
	private transient Bitmap bitmap;

	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBegintime() {
		return begintime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCreateuser() {
		return createuser;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getContenturl() {
		return contenturl;
	}
	public void setContenturl(String contenturl) {
		this.contenturl = contenturl;
	}
	public String getIsbanner() {
		return isbanner;
	}
	public void setIsbanner(String isbanner) {
		this.isbanner = isbanner;
	}
	public String getTemplateno() {
		return templateno;
	}
	public void setTemplateno(String templateno) {
		this.templateno = templateno;
	}
	public byte[] getBlob() {
		return blob;
	}
	public void setBlob(byte[] blob) {
		this.blob = blob;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
