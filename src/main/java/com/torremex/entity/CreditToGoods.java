package com.torremex.entity;

/**
 * A points-to-goods exchange rule. It also carries goodsNumber, currentdate, scopetype and state,
 * which are not in the field list below.
 */
public class CreditToGoods {
//	rid	String	记录id
//	actiontype	String	操作类型
//	scope	String	使用范围
//	goodcode	String	商品编码
//	integral	int	积分数量
//	maxnum	int	最大可兑换商品数量
//	begindate	String	开始时间
//	enddate	String	结束时间
	
	private String rid;
	private String actiontype;
	private String scope;
	private String goodcode;
	private String goodname;
	private int integral;
	private int maxnum;
	/**
	 * begindate, enddate and currentdate are Strings. No comparison or range check between them is
	 * done here.
	 */
	private String begindate;
	private String enddate;
	private String currentdate;
	
	public String getScopetype() {
		return scopetype;
	}
	public void setScopetype(String scopetype) {
		this.scopetype = scopetype;
	}
	private String scopetype;
	public String getCurrentdate() {
		return currentdate;
	}
	public void setCurrentdate(String currentdate) {
		this.currentdate = currentdate;
	}
	public String getBegindate() {
		return begindate;
	}
	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	/**
	 * goodsNumber is separate from maxnum. Nothing in this class keeps goodsNumber at or below
	 * maxnum or non-negative.
	 */
	private int goodsNumber;
	public int getGoodsNumber() {
		return goodsNumber;
	}
	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	/**
	 * @param rid the rid to set
	 */
	public void setRid(String rid) {
		this.rid = rid;
	}
	/**
	 * @param actiontype the actiontype to set
	 */
	public void setActiontype(String actiontype) {
		this.actiontype = actiontype;
	}
	/**
	 * @param scope the scope to set
	 */
	public void setScope(String scope) {
		this.scope = scope;
	}
	/**
	 * @param goodcode the goodcode to set
	 */
	public void setGoodcode(String goodcode) {
		this.goodcode = goodcode;
	}
	/**
	 * @param goodname the goodname to set
	 */
	public void setGoodname(String goodname) {
		this.goodname = goodname;
	}
	/**
	 * @param integral the integral to set
	 */
	public void setIntegral(int integral) {
		this.integral = integral;
	}
	/**
	 * @param maxnum the maxnum to set
	 */
	public void setMaxnum(int maxnum) {
		this.maxnum = maxnum;
	}
	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}
	/**
	 * @return the rid
	 */
	public String getRid() {
		return rid;
	}
	/**
	 * @return the actiontype
	 */
	public String getActiontype() {
		return actiontype;
	}
	/**
	 * @return the scope
	 */
	public Object getScope() {
		return scope;
	}
	/**
	 * @return the goodcode
	 */
	public String getGoodcode() {
		return goodcode;
	}
	/**
	 * @return the goodname
	 */
	public String getGoodname() {
		return goodname;
	}
	/**
	 * @return the integral
	 */
	public int getIntegral() {
		return integral;
	}
	/**
	 * @return the maxnum
	 */
	public int getMaxnum() {
		return maxnum;
	}
	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}
	private String state;
	
}
