/*
 * Holds the service endpoint addresses as string constants, each built by concatenation from one
 * base URL. login and register hang directly off baseUrl. Every other endpoint appends a service
 * code to one of two prefixes: mainTitle for the shared interface group and urlTitle for the
 * customer interface group. Changing baseUrl therefore moves all endpoints together. Each constant
 * is a compile-time constant, so Java inlines its value into the classes that use it, and those
 * classes must be recompiled when a value here changes.
 */
package com.torremex.util;

/**
 * 网络链接
 */
public class URLUtil {

    /**+++++++++++++++++++++++++++++++++++++++++++++++ 正式链接 ***********************************************/
    public static final String baseUrl = "https://www.vendor.example/";
    /**
     * baseUrl already ends in "/", so the path is appended with no separator. The trailing slash
     * here is what separates the prefix from each code. For example, getNowTime resolves to
     * baseUrl followed by openapi/main/service/PUB0002; without that slash, the prefix and the
     * code would run together.
     */
    public static final String mainTitle = baseUrl + "openapi/main/service/";
    /**
     * Prefix for every customer-group code below. For example, toCashOrder resolves to baseUrl
     * followed by openapi/customer/service/XD0005. The constants are not kept in code order
     * (setFrequency uses XD0000 and is declared after XD0001), so check the code string itself,
     * not a constant's position, when adding or changing an endpoint.
     */
    public static final String urlTitle = baseUrl + "openapi/customer/service/";


    /**+++++++++++++++++++++++++++++++++++++++++++++++ 统一接口 +++++++++++++++++++++++++++++++++++++++++++++++**/

    /**
     * 登录
     */
    public static final String login = baseUrl + "openapi/oauth/auth/oauth2/token";

    /**
     * 注册
     */
    public static final String register = baseUrl + "openapi/oauth/auth/oauth2/register";

    /**
     * 获取验证码
     */
    public static final String getVerificationCode = mainTitle + "SMS0000";

    /**
     * 获取版本
     */
    public static final String getLastVersion = mainTitle + "PUB0001";

    /**
     * 获取当前时间
     */
    public static final String getNowTime = mainTitle + "PUB0002";

    /**
     * 获取优惠劵
     */
    public static final String getCode = mainTitle + "PUB0005";

    /**
     * 获取区域内容
     */
    public static final String getAreaAddress = mainTitle + "PUB0006";

    /**
     * 获取用户个人信息
     */
    public static final String getUserInfo = mainTitle + "PUB0012";

    /**
     * 获取收货地址
     */
    public static final String getAddress = mainTitle + "PUB0013";

    /**
     * 设置收获地址之手机端
     */
    public static final String setAddressNew = mainTitle + "PUB0014";

    /**+++++++++++++++++++++++++++++++++++++++++++++++ 客户接口 +++++++++++++++++++++++++++++++++++++++++++++++**/

    /**
     * 配送频率设置
     */
    public static final String getFrequencySetting = urlTitle + "XD0001";

    /**
     * 获取指定的配送频率
     */
    public static final String setFrequency = urlTitle + "XD0000";

    /**
     * 获取配送日历信息
     */
    public static final String getOrderList = urlTitle + "XD0002";

    /**
     * 获取当前可申请提现的订单数量
     */
    public static final String getOrderCount = urlTitle + "XD0003";

    /**
     * 获取提现中，提现完成，提现失败的订单（按时间降序排列）
     */
    public static final String getAwiteToCash = urlTitle + "XD0004";


    /**
     * 申请提现
     */
    public static final String toCashOrder = urlTitle + "XD0005";

    /**
     * 获取客户结算内的订单
     */
    public static final String getStatementOrder = urlTitle + "XD0006";

    /**
     * 配送频率点击后显示的界面
     */
    public static final String getMyOrderDetail = urlTitle + "XD0007";

    /**
     * 推荐用户
     */
    public static final String addRecommend = urlTitle + "XD0008";

    /**
     * 评价
     */
    public static final String serEvaluated = urlTitle + "XD0009";

    /**
     * 获取推广任务
     */
    public static final String getPromotion = urlTitle + "XD0010";

    /**
     * 获取用户账户信息
     */
    public static final String getAccountInfo = urlTitle + "XD0011";

    /**
     * 大客户入口-总收益-获取大客户对应的全部金额
     */
    public static final String getBigClientAllMoney = urlTitle + "XD0012";

    /**
     * 大客户入口-总收益-获取子账户总金额
     */
    public static final String getBigClientMoney = urlTitle + "XD0013";

    /**
     * 大客户入口-总订单数量-获取子账户总数量
     */
    public static final String getBigClientAllCount = urlTitle + "XD0014";

    /**
     * 大客户入口-总订单数量-获取子账户数量
     */
    public static final String getBigClientCount = urlTitle + "XD0015";


    /**
     * 某个大客户下的所有订单
     */
    public static final String getBigClientOrder = urlTitle + "XD0016";

    /**
     * 获取某个大客户的支付列表
     */
    public static final String getBigClientAllCash = urlTitle + "XD0017";

    /**
     * 绑定支付宝
     */
    public static final String bindAliPay = urlTitle + "XD0018";

    /**
     * 获取用户绑定的支付宝信息
     */
    public static final String getUserSite = urlTitle + "XD0019";

    /**
     * 获取用户订单
     */
    public static final String newGetUser = urlTitle + "XD0020";

    /**
     * 查询报价
     */
    public static final String getGoodsPrice = urlTitle + "XD0021";

    /**
     * 搜索大客户
     */
    public static final String getALLBigClientAllCount = urlTitle + "XD0023";

    /**
     * 设置工单页面时用户收款记录详情
     */
    public static final String getAllMoney = urlTitle + "XD0025";

    /**
     * 收货人订单缴费单
     */
    public static final String getPaymentStatement = urlTitle + "XD0026";

    /**
     * 门店已缴费单的埋单人
     */
    public static final String getPaymentedOrderStore = urlTitle + "XD0027";

    /**
     * 已缴费订单
     */
    public static final String getPaymentedOrder = urlTitle + "XD0028";

    /**
     * 个人未赎单详情
     */
    public static final String getUnPaymentList = urlTitle + "XD0029";

    /**
     * 大客户未缴费订单
     */
    public static final String getUnPaymentOrder = urlTitle + "XD0030";

    /**
     * 大客户门店未缴费的埋单人
     */
    public static final String getUnPaymentStore = urlTitle + "XD0031";

    /**
     * 用户是否显示门店
     */
    public static final String getStore = urlTitle + "XD0032";

    /**
     * 我的历史订单
     */
    public static final String getHistoryOrder = urlTitle + "XD0033";

    /**
     * 小微收货人大客户到账主页
     */
    public static final String getAccount = urlTitle + "XD0034";

    /**
     * 企业到账大客户主页列表
     */
    public static final String getAllBigClient = urlTitle + "XD0035";



}
