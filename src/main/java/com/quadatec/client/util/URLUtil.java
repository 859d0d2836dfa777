/*
 * Holds the server endpoints as constant strings, each made by appending a service path to
 * urlTitle, so changing urlTitle moves every endpoint at once. Because each field is a static
 * final String built only from literals, Java treats it as a compile-time constant and copies its
 * value into the classes that read it, so those classes must be recompiled after an edit here.
 * Login sits under /sso and the verification code under /verifyserver. The rest sit under
 * /userservice/service followed by a service code. GetLastVersionThread posts to getLastVersion.
 */
package com.quadatec.client.util;

/**
 * URL
 * 
 */
public class URLUtil {

	// 服务器域名/IP
	public final static String urlTitle = "https://www.appserver.example";

	// SSO
	public final static String login = urlTitle
			+ "/sso/service/CW6030";

	// 获取手机验证码
	public final static String getVerificationCode = urlTitle
			+ "/verifyserver/service/CW0301";

	// 注册
	public final static String registerNew = urlTitle
			+ "/userservice/service/USER0006";

	// 获取用户信用度等级
	public final static String getCredit = urlTitle
			+ "/userservice/service/USERP0001";

	// 获取用户信用度等级历史列表
	public final static String getCreditList = urlTitle
			+ "/userservice/service/USERMSG0002";

	// 获取服务热线、版本信息
	public final static String getSettingInfo = urlTitle
			+ "/userservice/service/USERMSG0003";

	// 获取服务区域信息
	public final static String getServiceArea = urlTitle
			+ "/userservice/service/LOCAT0007";

	// 获取家电标签
	public final static String getAppliancesType = urlTitle
			+ "/userservice/service/GOODS0001";

	// 获取TV报价
	public final static String getGoodsTvPrice = urlTitle
			+ "/userservice/service/GOODS0006";

	// 获取商品报价
	public final static String getGoodsPrice = urlTitle
			+ "/userservice/service/GOODS0008";

	// 获取优惠信息
	public final static String getPromotion = urlTitle
			+ "/userservice/service/NOTICE0001";

	// 设置自定义商品信息
	public final static String setGoodsForCredit = urlTitle
			+ "/userservice/service/USERMSG0005";

	// 获取未完成自定义商品信息
	public final static String getGoodsForCredit = urlTitle
			+ "/userservice/service/USERMSG0004";

	// 提交订单
	public final static String createOrder = urlTitle
			+ "/userservice/service/OD0004";

	// 获取未完成订单
	public final static String getOrder = urlTitle
			+ "/userservice/service/OD0007";

	// 获取已完成订单
	public final static String getOrderDetail = urlTitle
			+ "/userservice/service/OD0003";

	// 设置联系人信息
	public final static String setCustomAddress = urlTitle
			+ "/userservice/service/USERP0009";

	// 更新联系人信息
	public final static String updateCustomAddress = urlTitle
			+ "/userservice/service/USERP0010";

	// 新地址接口
	// 获取地址
	public final static String getAddress = urlTitle
			+ "/userservice/service/USERP0017";

	// 设置地址
	public final static String setAddressNew = urlTitle
			+ "/userservice/service/USERP0019";

	// 更新地址
	public final static String updateAddressNew = urlTitle
			+ "/userservice/service/USERP0020";

	// 绑定支付宝
	public final static String bindAliPay = urlTitle
			+ "/userservice/service/USERP0011";

	// 获取用户资金信息
	public final static String getAccountInfo = urlTitle
			+ "/userservice/service/USERP0012";

	// 获取用户资金明细信息
	public final static String getAccountDetail = urlTitle
			+ "/userservice/service/USERP0013";

	// 提取现金
	public final static String toCash = urlTitle
			+ "/userservice/service/USERP0014";

	// 获取用户身份信息
	public final static String getTotal = urlTitle
			+ "/userservice/service/USERP0015";

	/**
	 * Resolves to the service directory with nothing after the final slash, unlike the other
	 * entries, which each end in a service code.
	 */
	public final static String getAreaAddress = urlTitle
			+ "/userservice/service/";

	// 获取用户偏好信息
	public final static String getOptionsInfo = urlTitle
			+ "/userservice/service/USERP0027";

	// 检查版本更新
	public final static String getLastVersion = urlTitle
			+ "/userservice/service/APP0001";

	// 获取消息列表
	public final static String getMessage = urlTitle
			+ "/userservice/service/USERMSG0001";

}
