package com.torremex.entity;

/**
 * A record of one points change for a user. No field is validated.
 */
public class Credit {
    private String uiid;
    private String uid;
    private String actiontype;
    /**
     * Held as a long, unlike the String dates in other entities here. Its unit is not fixed by
     * this class.
     */
    private long createtime;
    private String remark;
    /**
     * A plain int with no sign or range check. Whether it means a gain or a spend is decided
     * outside this class.
     */
    private int integral;
	
    private String uicode;

	/**
	 * @return the uicode
	 */
	public String getUicode() {
		return uicode;
	}

	/**
	 * @param uicode the uicode to set
	 */
	public void setUicode(String uicode) {
		this.uicode = uicode;
	}

	/**
	 * @param uiid the uiid to set
	 */
	public void setUiid(String uiid) {
		this.uiid = uiid;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * @param actiontype the actiontype to set
	 */
	public void setActiontype(String actiontype) {
		this.actiontype = actiontype;
	}

	/**
	 * @param createtime the createtime to set
	 */
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param integral the integral to set
	 */
	public void setIntegral(int integral) {
		this.integral = integral;
	}

	/**
	 * @return the uiid
	 */
	public String getUiid() {
		return uiid;
	}

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @return the actiontype
	 */
	public String getActiontype() {
		return actiontype;
	}

	/**
	 * @return the createtime
	 */
	public long getCreatetime() {
		return createtime;
	}

	/**
	 * @return the remark
	 */
	public Object getRemark() {
		return remark;
	}

	/**
	 * @return the integral
	 */
	public int getIntegral() {
		return integral;
	}

//  uiid	String	记录id
//	uid	String	用户id
//	actiontype	String	操作类型
//	createtime	long	本条记录生成日期
//	remark	String	积分操作说明
//	integral	int	积分数量
	
}
