/*
 * Holds one recycling order's full record as a mutable, Serializable bean. Its fields are private
 * and reached through getter/setter pairs that only store or return the value. Identifiers, times,
 * dates and status codes are all held as strings, so nothing here parses or checks their format.
 * Money and counts use primitives that read as 0.0 or 0 until set, while the coordinates and row
 * number are boxed and stay null. The object also nests a list of suborders and an evaluation
 * object, both held by reference.
 */
package com.torremex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are declared in several places between the accessors. Their placement has no effect,
 * because none has an initializer and Java resolves field names anywhere in the class body.
 */
public class OrderDetail implements Serializable {
	private String rid; // 订单主键
	private String oid; // 订单code
	private String ocode; // 自动生成的订单号
	/**
	 * Times are kept as text, so sorting or comparing them depends on their string format. Nothing
	 * here parses them, so malformed or empty values pass through unchanged.
	 */
	private String createtime;// 创建时间
	private String uname; // 回收员name
	private String mobilenum;// 用户手机
	private String username;// 用户姓名
	private String uid; // 回收员UID
	/**
	 * Primitive double, so an order whose amount was never set reports 0.0 rather than null.
	 * Readers cannot tell an unset amount from a real zero.
	 */
	private double amount; // 总金额
	/**
	 * Stored as given. No method here divides amount by goodcount, so whoever fills it owns the
	 * average: for example, amount 300.0 over goodcount 3.0 gives 100.0 only if the caller sets
	 * it.
	 */
	private double avgamount; // 平均总金额
	/**
	 * Held as a double although it counts devices, so a count of 2 comes back as 2.0 when printed
	 * or concatenated into text.
	 */
	private double goodcount; // 总二手机数量
	private String beizhu; // 备注
	private String orderchannel;// 渠道code
	/**
	 * State is a String, so checks against the codes listed must use equals rather than ==. It is
	 * null until set.
	 */
	private String state; // 订单状态(4:释放订单 1：待联系 2：待上门 3：已上门 5：已成交 6：已取消取消：0 派单：8 美团：9）
	private String type; // 派单方式
	private String emnum;// 员工账号
	/**
	 * The visit date and visit time are separate strings. Combining them into one moment is left
	 * to whoever reads them.
	 */
	private String comedate;// 预约上门日期
	private String cometime;// 预约上门时间
	private String finishday;//结算日期
	private String finishmonth;//结算月份
	private String settlementtype;//结算方式	
	/**
	 * Primitive boolean that is false until setIschecked is called. It is read back through
	 * ischecked().
	 */
	private boolean ischecked;//是否选中
	
	private String group_title;
	public String getOcode() {
		return ocode;
	}

	public void setOcode(String ocode) {
		this.ocode = ocode;
	}

	public String getOrderadtextvalue() {
		return orderadtextvalue;
	}

	public void setOrderadtextvalue(String orderadtextvalue) {
		this.orderadtextvalue = orderadtextvalue;
	}

	public String getOrderadtext() {
		return orderadtext;
	}

	public void setOrderadtext(String orderadtext) {
		this.orderadtext = orderadtext;
	}

	public String getGoodtype() {
		return goodtype;
	}

	public void setGoodtype(String goodtype) {
		this.goodtype = goodtype;
	}

	private String orderadtext;// 订单渠道code
	private String orderadtextvalue;// 订单渠道值 京东，天猫，美团等
	private String goodtype;// 产品类型
	private String phonemodel;	//订单主机型

	public String getPhonemodel() {
		return phonemodel;
	}

	public void setPhonemodel(String phonemodel) {
		this.phonemodel = phonemodel;
	}

	private String finishtime; // 完成时间 成交 取消 释放
	private String remobilenum;//接单手机号
	private String filename;//app图标地址
	private String recycletype;//回收方式
	private String ordertype;//订单类型
	private String loadstatus;
	
	//*****************用户************************
	private String reuserflag;	//0首次上门1被拒2重复上门3复购4预购
	/**
	 * Boxed Double, so an address without coordinates stays null. Unboxing lat or lng into a
	 * double before a null check throws NullPointerException.
	 */
	private Double lat;		//上门地址维度
	private Double lng;		//上门地址经度
	private String licenseno;	//车牌号
	
	
	public String getConfirmstatus() {
		return confirmstatus;
	}

	public void setConfirmstatus(String confirmstatus) {
		this.confirmstatus = confirmstatus;
	}

	public String getLicenseno() {
		return licenseno;
	}

	public void setLicenseno(String licenseno) {
		this.licenseno = licenseno;
	}

	public String getRecyclecenter() {
		return recyclecenter;
	}

	public void setRecyclecenter(String recyclecenter) {
		this.recyclecenter = recyclecenter;
	}

	private String confirmstatus;	//确认状态（订单类型为2被拒订单）0：确认被拒 1：撤销拒绝 
	private String recyclecenter;	//工单下所属中心
	
	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	//*****************用户************************
	private String recyclechannel;	//1微信2APP3小程序
	
	
	
	public String getRecyclechannel() {
		return recyclechannel;
	}

	public void setRecyclechannel(String recyclechannel) {
		this.recyclechannel = recyclechannel;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getLoadstatus() {
		return loadstatus;
	}

	public void setLoadstatus(String loadstatus) {
		this.loadstatus = loadstatus;
	}

	public String getRecycletype() {
		return recycletype;
	}

	public void setRecycletype(String recycletype) {
		this.recycletype = recycletype;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getRemobilenum() {
		return remobilenum;
	}

	public void setRemobilenum(String remobilenum) {
		this.remobilenum = remobilenum;
	}

	public String getReuserflag() {
		return reuserflag;
	}

	public void setReuserflag(String reuserflag) {
		this.reuserflag = reuserflag;
	}

	public double getAvgamount() {
		return avgamount;
	}

	public void setAvgamount(double avgamount) {
		this.avgamount = avgamount;
	}

	public String getPayFlag() {
		return payFlag;
	}

	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	public EvaluateVO getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(EvaluateVO evaluate) {
		this.evaluate = evaluate;
	}

	public String getEvaluateFlag() {
		return evaluateFlag;
	}

	public void setEvaluateFlag(String evaluateFlag) {
		this.evaluateFlag = evaluateFlag;
	}

	private String payFlag;	//支付方式
	private String evaluateFlag;	//评价标识
	/**
	 * The setter stores the given object itself and the getter returns that same instance, so
	 * edits made through either side are shared.
	 */
	private EvaluateVO evaluate;	//评价
	
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getGroup_title() {
		return group_title;
	}

	public void setGroup_title(String group_title) {
		this.group_title = group_title;
	}

	public String getOrderchecktime() {
		return orderchecktime;
	}

	public void setOrderchecktime(String orderchecktime) {
		this.orderchecktime = orderchecktime;
	}

	public String getBillfinishtime() {
		return billfinishtime;
	}

	public void setBillfinishtime(String billfinishtime) {
		this.billfinishtime = billfinishtime;
	}

	private String orderchecktime;	//财务审核时间
	private String billfinishtime;	//回收员已结算时间
	
	
	public double getSumamount() {
		return sumamount;
	}

	public void setSumamount(double sumamount) {
		this.sumamount = sumamount;
	}

	public int getCountorder() {
		return countorder;
	}

	public void setCountorder(int countorder) {
		this.countorder = countorder;
	}

	public String getFinancePayTime() {
		return financePayTime;
	}

	public void setFinancePayTime(String financePayTime) {
		this.financePayTime = financePayTime;
	}

	/**
	 * Aggregate figures set directly by whoever builds the object. Nothing here sums amount across
	 * orders or counts them, and unset they read 0.0 and 0.
	 */
	private double sumamount;
	private int countorder;
	
	
	
	
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getFinishday() {
		return finishday;
	}

	public void setFinishday(String finishday) {
		this.finishday = finishday;
	}

	public String getFinishmonth() {
		return finishmonth;
	}

	public void setFinishmonth(String finishmonth) {
		this.finishmonth = finishmonth;
	}

	public String getSettlementtype() {
		return settlementtype;
	}

	public void setSettlementtype(String settlementtype) {
		this.settlementtype = settlementtype;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	private String nickname;	//用户昵称-用于公海渠道显示
	private String financePayTime;	//财务管理结算时间
	
	

	public double getAmount() {
		return amount;
	}

	public String getTypetext() {
		return typetext;
	}

	public void setTypetext(String typetext) {
		this.typetext = typetext;
	}

	private String typetext;//用户管理查看 分配到的机海 2 是回收员 其他是供应链派单

	public String getDistributeway() {
		return distributeway;
	}

	public void setDistributeway(String distributeway) {
		this.distributeway = distributeway;
	}

	private String distributeway; // 如果分配到回收员 取当前订单关联的用户的分配方式 如果机海取当前订单的type 査看时判断并设置

	public String getReversion() {
		return reversion;
	}

	public void setReversion(String reversion) {
		this.reversion = reversion;
	}

	private String reversion;// 查看只给出了第一个订单的型号

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	private String site;

	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * Integer rather than int, so null can mark a row with no number. Auto-unboxing a null rowNum
	 * into an int throws NullPointerException.
	 */
	private Integer rowNum;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	private String reason;

	public String getEmnum() {
		return emnum;
	}

	public void setEmnum(String emnum) {
		this.emnum = emnum;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getOrderchannel() {
		return orderchannel;
	}

	public void setOrderchannel(String orderchannel) {
		this.orderchannel = orderchannel;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public double getGoodcount() {
		return goodcount;
	}

	public void setGoodcount(double goodcount) {
		this.goodcount = goodcount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getComedate() {
		return comedate;
	}

	public void setComedate(String comedate) {
		this.comedate = comedate;
	}

	public String getCometime() {
		return cometime;
	}

	public void setCometime(String cometime) {
		this.cometime = cometime;
	}
	public double getPerformance() {
		return performance;
	}

	public void setPerformance(double performance) {
		this.performance = performance;
	}
	/**
	 * Double here, while OrderVO keeps performance as a float, so copying from this class to
	 * OrderVO needs a narrowing cast that can drop precision.
	 */
	private double performance;
	
	private String cid;				//城市编号
	/**
	 * The setter keeps the caller's list instance and the getter hands back the same one, so
	 * adding to the returned list changes this order's suborders. It is null until set.
	 */
	private List<SuborderVO> suborders;
	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public List<SuborderVO> getSuborders() {
		return suborders;
	}

	public void setSuborders(List<SuborderVO> suborders) {
		this.suborders = suborders;
	}

}
