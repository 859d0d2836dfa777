/*
 * One message or notice held as nine text fields with setters only. None of them can be read back
 * through the class.
 */
package com.torremex.entity;

/**
 * One message or notice.
 */
public class MsgNoticeVO {

	private String nid;
	private String msgtype;
	private String scope;
	private String uid;
	private String title;
	private String content;
	/**
	 * createtime is text here, not the long used by Promotion.
	 */
	private String createtime;
	private String status;
	private String filepath;

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
}
