/*
 * Turns server response text into entity objects, lists, maps and display strings for the app.
 * Each method parses the whole response with org.json and reads either the "head" object, with its
 * rtnCode and rtnMsg, or the "body", which may be an object, an array or a plain value. checkHead
 * and checkResult turn the head into a message for the user; every other method reads the body
 * into the types imported above. The methods share no state and need no call order, but they
 * handle failure in different ways: some return a partly filled or empty result, some return null,
 * and some also call ToastUtil.show.
 */
package com.torremex.json;

import com.torremex.entity.AccountDetail;
import com.torremex.entity.AccountInfo;
import com.torremex.entity.AccountUser;
import com.torremex.entity.Address;
import com.torremex.entity.Appliances;
import com.torremex.entity.BillVO;
import com.torremex.entity.BoxPriceVO;
import com.torremex.entity.ChooseTimeOptions;
import com.torremex.entity.CodeVO;
import com.torremex.entity.ContractedChainUserVO;
import com.torremex.entity.Credit;
import com.torremex.entity.CreditToGoods;
import com.torremex.entity.EvaluateVO;
import com.torremex.entity.GoodsCountVO;
import com.torremex.entity.GoodsType;
import com.torremex.entity.HeroListVO;
import com.torremex.entity.LocationVO;
import com.torremex.entity.LoginVO;
import com.torremex.entity.Message;
import com.torremex.entity.MsgNoticeVO;
import com.torremex.entity.OrderDetail;
import com.torremex.entity.OrderListDetail;
import com.torremex.entity.OrderTaskVO;
import com.torremex.entity.OrderVO;
import com.torremex.entity.PaymentRecordOrderVO;
import com.torremex.entity.PaymentRecordVO;
import com.torremex.entity.Promotion;
import com.torremex.entity.RecycleCenterOrderVO;
import com.torremex.entity.RecycleCenterVO;
import com.torremex.entity.SettingInfo;
import com.torremex.entity.Statistics;
import com.torremex.entity.StoreVO;
import com.torremex.entity.SuborderVO;
import com.torremex.entity.User;
import com.torremex.entity.UserAccount;
import com.torremex.entity.UserBase;
import com.torremex.entity.UserbaseVO;
import com.torremex.entity.VersionInfo;
import com.torremex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields. Every method is static and works only on its string argument, building a new
 * result on each call. A caller must know which failure style a parser uses, because an empty
 * list, a partly filled object and null mean different things from one method to the next.
 */
public class JsonAnalytical {
	/**
	 * 解析异常返回码
	 * 
	 * @param jsonStr
	 * @return 返回异常信息
	 */
	public static String checkHead(String jsonStr) {
		// Both strings start empty, so when parsing fails before the head is read, checkResult
		// gets ("", ""), matches no branch and returns "". jsonStr must not be null, because
		// equals is called on it before any try block.
		String rtnCode = "";
		String rtnMsg = "";
		JSONObject root = null;
		JSONObject head = null;
		// The "connectError" sentinel returns its message directly and never reaches checkResult
		// or the parser.
		if (jsonStr.equals("connectError")) {
			return "无法连接到服务器！";
		}
		// The "urlError" sentinel is routed through checkResult under code "111111". That branch
		// returns the same network message, so both paths stay consistent if the text for that
		// code changes.
		if (jsonStr.equals("urlError")) {
			return checkResult("111111", "无法连接到服务器，请检查网络");
		} else {
			try {
				// Any exception here leaves the values read so far in place. Text that is not JSON
				// gives ("", ""). A head that has rtnCode but no rtnMsg keeps the code and leaves
				// the message empty, because rtnCode is assigned before rtnMsg is read.
				root = new JSONObject(jsonStr);
				head = (JSONObject) root.get("head");
				// The cast needs rtnCode to be a JSON string. A numeric code such as 0 throws
				// ClassCastException, which is caught, so rtnCode stays "" and the result is
				// whatever rtnMsg held, which is also "".
				rtnCode = (String) head.get("rtnCode");
				rtnMsg = (String) head.get("rtnMsg");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached on success and after a caught parse failure alike, so the method never
			// throws for non-null input.
			return checkResult(rtnCode, rtnMsg);
		}

	}

	// 未知返回码时沿用服务器返回的信息
	private static String checkResult(String rtnCode, String rtnMsg) {
		// The server's text is the default, so an unknown code passes it through unchanged. For
		// example, ("123456", "X") returns "X". A known code replaces the server text, and the
		// codes mapped to "" (for example "000009") return an empty string even when the server
		// sent a message. rtnCode must not be null.
		String msg = rtnMsg;
		// Matching is exact string equality on the whole code. "0", "000000 " with a trailing
		// space, or a code of a different length falls through to the server's text. "000000"
		// becomes the fixed success word, not the server's message.
		if (rtnCode.equals("000000")) {
			msg = "成功";
		} else if (rtnCode.equals("000001")) {
			msg = "手机号码为空";
		} else if (rtnCode.equals("000002")) {
			msg = "账号或密码错误";
		} else if (rtnCode.equals("000003")) {
			msg = "验证码为空";
		} else if (rtnCode.equals("000004")) {
			msg = "手机号码已存在";
		} else if (rtnCode.equals("000005")) {
			msg = "验证码错误";
		} else if (rtnCode.equals("000006")) {
			msg = "密码错误";
		} else if (rtnCode.equals("000007")) {
			msg = "账号不存在";
		} else if (rtnCode.equals("000008")) {
			// "000008", "000048" and "000068" all map to the same not-logged-in text, so a caller
			// cannot tell these codes apart from the returned message alone.
			msg = "您还未登陆";
		} else if (rtnCode.equals("000009")) {
			msg = "";
		} else if (rtnCode.equals("000010")) {
			msg = "";
		} else if (rtnCode.equals("000011")) {
			msg = "";
		} else if (rtnCode.equals("000012")) {
			msg = "";
		} else if (rtnCode.equals("000013")) {
			msg = "目前暂无进行中的活动";
		} else if (rtnCode.equals("000014")) {
			msg = "目前暂无已过期的活动";
		} else if (rtnCode.equals("000015")) {
			msg = "目前暂无将要进行的活动";
		} else if (rtnCode.equals("000016")) {
			msg = "";
		} else if (rtnCode.equals("000017")) {
			msg = "";
		} else if (rtnCode.equals("000018")) {
			msg = "您选择的省份为空";
		} else if (rtnCode.equals("000019")) {
			msg = "您选择的市为空";
		} else if (rtnCode.equals("000020")) {
			msg = "您选择的区为空";
		} else if (rtnCode.equals("000021")) {
			msg = "您选择的商圈为空";
		} else if (rtnCode.equals("000022")) {
			msg = "您选择的小区为空";
		} else if (rtnCode.equals("000023")) {
			msg = "";
		} else if (rtnCode.equals("000024")) {
			msg = "";
		} else if (rtnCode.equals("000025")) {
			msg = "";
		} else if (rtnCode.equals("000026")) {
			msg = "请先设置您的地址";
		} else if (rtnCode.equals("000027")) {
			msg = "您选择的小区标识为空";
		} else if (rtnCode.equals("000028")) {
			msg = "";
		} else if (rtnCode.equals("000029")) {
			msg = "";
		} else if (rtnCode.equals("000030")) {
			msg = "";
		} else if (rtnCode.equals("000031")) {
			msg = "";
		} else if (rtnCode.equals("000032")) {
			msg = "请设置您的地址";
		} else if (rtnCode.equals("000033")) {
			msg = "";
		} else if (rtnCode.equals("000034")) {
			msg = "";
		} else if (rtnCode.equals("000035")) {
			msg = "";
		} else if (rtnCode.equals("000036")) {
			msg = "";
		} else if (rtnCode.equals("000037")) {
			msg = "您的订单已被接收";
		} else if (rtnCode.equals("000038")) {
			msg = "";
		} else if (rtnCode.equals("000039")) {
			msg = "";
		} else if (rtnCode.equals("000040")) {
			msg = "";
		} else if (rtnCode.equals("000041")) {
			msg = "";
		} else if (rtnCode.equals("000042")) {
			msg = "";
		} else if (rtnCode.equals("000043")) {
			msg = "";
		} else if (rtnCode.equals("000044")) {
			msg = "请设置您的支付宝帐号";
		} else if (rtnCode.equals("000045")) {
			msg = "请选择结算方式";
		} else if (rtnCode.equals("000046")) {
			msg = "";
		} else if (rtnCode.equals("000047")) {
			msg = "";
		} else if (rtnCode.equals("000048")) {
			msg = "您还未登陆";
		} else if (rtnCode.equals("000049")) {
			msg = "";
		} else if (rtnCode.equals("000050")) {
			msg = "";
		} else if (rtnCode.equals("000051")) {
			msg = "";
		} else if (rtnCode.equals("000052")) {
			msg = "";
		} else if (rtnCode.equals("000053")) {
			msg = "";
		} else if (rtnCode.equals("000054")) {
			msg = "";
		} else if (rtnCode.equals("000055")) {
			msg = "";
		} else if (rtnCode.equals("000056")) {
			msg = "";
		} else if (rtnCode.equals("000057")) {
			msg = "";
		} else if (rtnCode.equals("000058")) {
			msg = "";
		} else if (rtnCode.equals("000059")) {
			msg = "";
		} else if (rtnCode.equals("000060")) {
			msg = "";
		} else if (rtnCode.equals("000061")) {
			msg = "";
		} else if (rtnCode.equals("000062")) {
			msg = "";
		} else if (rtnCode.equals("000063")) {
			msg = "";
		} else if (rtnCode.equals("000064")) {
			msg = "";
		} else if (rtnCode.equals("000065")) {
			msg = "";
		} else if (rtnCode.equals("000066")) {
			msg = "";
		} else if (rtnCode.equals("000067")) {
			msg = "";
		} else if (rtnCode.equals("000068")) {
			msg = "您还未登陆";
		} else if (rtnCode.equals("000069")) {
			msg = "";
		} else if (rtnCode.equals("000070")) {
			msg = "";
		} else if (rtnCode.equals("000071")) {
			msg = "";
		} else if (rtnCode.equals("900902")) {
			msg = "服务权限检查失败";
		} else if (rtnCode.equals("000145")) {
			msg = "";
		} else if (rtnCode.equals("000144")) {
			msg = "您还没有选择要卖货的回收中心";
		} else if (rtnCode.equals("000149")) {
			msg = "";
		} else if (rtnCode.equals("000150")) {
			msg = "";
		} else if (rtnCode.equals("000148")) {
			msg = "";
		} else if (rtnCode.equals("111111")) {
			msg = "无法连接到服务器，请检查网络";
		}
		return msg;
	}

	/**
	 * 处理版本信息
	 * 
	 * @param jsonStr
	 * @return 返回VersionInfo
	 */
	public static VersionInfo getVersionInfo(String jsonStr) {
		// Never returns null. Missing string fields become "" through optString and a missing
		// releasedate becomes 0 through optLong. If body is absent or not an object, the get or
		// the cast throws before any setter runs and a blank VersionInfo is returned.
		VersionInfo versionInfo = new VersionInfo();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			versionInfo.setApptype(body.optString("apptype"));
			versionInfo.setVersiontype(body.optString("versiontype"));
			versionInfo.setVersion(body.optString("version"));
			versionInfo.setReleasedate(body.optLong("releasedate"));
			versionInfo.setUpdateFlag(body.optString("updateFlag"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionInfo;
	}

	/**
	 * 获取当前用户编号
	 * 
	 * @param jsonStr
	 * @return 返回uid
	 */
	public static String getUid(String jsonStr) {
		// Reads body as text whatever its JSON type, so a string body is returned as is and an
		// object body comes back as its JSON text. A missing body gives "", and a parse failure
		// also leaves "".
		String uid = "";
		JSONObject root = null;
		try {
			root = new JSONObject(jsonStr);
			uid = root.optString("body");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uid;
	}

	/**
	 * 获取accessticket
	 * 
	 * @param jsonStr
	 * @return 返回accessTicket
	 */
	public static String getAccessTicket(String jsonStr) {
		// Needs body to be an object whose accessTicket is a JSON string. A missing key or a
		// non-string value throws, and "" is returned, so callers should treat an empty ticket as
		// failure.
		String accessTicket = "";
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			accessTicket = (String) body.get("accessTicket");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessTicket;
	}

	/**
	 * 处理物品类别
	 * 
	 * @param jsonStr
	 * @return 返回物品类别List<GoodsType>
	 */
	public static List<GoodsType> jsonGoodsType(String jsonStr) {
		// The list is never null. If an element fails, for example because it is not an object,
		// the loop stops and the list keeps only the elements parsed before it. getJSONObject(i)
		// is looked up again for each field, which returns the same element each time.
		List<GoodsType> list = new ArrayList<GoodsType>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				GoodsType vo = new GoodsType();
				vo.setGid(body.getJSONObject(i).optString("gid"));
				vo.setGoodsname(body.getJSONObject(i).optString("goodsname"));
				vo.setGoodscode(body.getJSONObject(i).optString("goodscode"));
				vo.setTypecode(body.getJSONObject(i).optString("typecode"));
				vo.setTypename(body.getJSONObject(i).optString("typename"));
				vo.setImageurl(body.getJSONObject(i).optString("imageurl"));
				vo.setNowprice(body.getJSONObject(i).optString("nowprice"));
				vo.setOldprice(body.getJSONObject(i).optString("oldprice"));
				vo.setDescription(body.getJSONObject(i).optString("description"));
				vo.setOrderid(body.getJSONObject(i).optString("orderid"));
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setCatalog(body.getJSONObject(i).optString("catalog"));
				// optString does not throw for a missing key, so a row without unit gets "" rather
				// than failing.
				String unit = "";
				try {
					unit = body.getJSONObject(i).optString("unit");
				} catch (Exception e) {
				}
				vo.setUnit(unit);
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 处理省份信息
	 * 
	 * @param jsonStr
	 * @return 返回省市区商圈小区bean List<LocationVO>
	 */
	public static List<LocationVO> toProvince(String jsonStr) {
		// Three outcomes. null means the head parsed and its code was not "000000". An empty list
		// means parsing failed before any row, which includes a missing head, or the body array
		// was empty. A non-empty list holds rows up to the first failing one. Callers must test
		// for null separately from empty.
		List<LocationVO> list = new ArrayList<LocationVO>();
		JSONObject root = null;
		try {
			root = new JSONObject(jsonStr);
			JSONObject head = (JSONObject) root.get("head");
			String rtnCode = (String) head.get("rtnCode");
			// For example, {"head":{"rtnCode":"000018"},"body":[...]} returns null without reading
			// body. A non-string rtnCode throws ClassCastException instead and yields an empty
			// list, not null.
			if (!rtnCode.equals("000000")) {
				return null;
			}
			// body is read only after the success check, so a failure response whose body is not
			// an array still returns null rather than throwing.
			JSONArray body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				LocationVO vo = new LocationVO();
				vo.setName(body.getJSONObject(i).optString("name"));
				vo.setCode(body.getJSONObject(i).optString("code"));
				vo.setCcode(body.getJSONObject(i).optString("ccode"));
				vo.setCity(body.getJSONObject(i).optString("city"));
				vo.setProvince(body.getJSONObject(i).optString("province"));
				vo.setPcode(body.getJSONObject(i).optString("pcode"));
				vo.setType(body.getJSONObject(i).optString("type"));
				vo.setTypecode(body.getJSONObject(i).optString("typecode"));
				vo.setAreaCode(body.getJSONObject(i).optString("areaCode"));
				vo.setAreaName(body.getJSONObject(i).optString("areaName"));
				vo.setSiteCode(body.getJSONObject(i).optString("siteCode"));
				vo.setSiteName(body.getJSONObject(i).optString("siteName"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取地址列表
	 * 
	 * @param jsonStr
	 * @return 返回地址列表
	 */
	public static List<Address> getAddress(String jsonStr) {
		// The list is never null and keeps the rows before any failing element. Every field is
		// read with optString, so missing keys become "".
		List<Address> list = new ArrayList<Address>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				Address address = new Address();
				address.setUaid(body.getJSONObject(i).optString("uaid"));
				address.setUid(body.getJSONObject(i).optString("uid"));
				address.setSheng(body.getJSONObject(i).optString("sheng"));
				address.setShi(body.getJSONObject(i).optString("shi"));
				address.setQu(body.getJSONObject(i).optString("qu"));
				address.setShangquan(body.getJSONObject(i).optString("shangquan"));
				address.setLouhao(body.getJSONObject(i).optString("louhao"));
				address.setDanyuan(body.getJSONObject(i).optString("danyuan"));
				address.setFangjian(body.getJSONObject(i).optString("fangjian"));
				address.setIsdefault(body.getJSONObject(i).optString("isdefault"));
				address.setAdtext(body.getJSONObject(i).optString("adtext"));
				address.setAdtype(body.getJSONObject(i).optString("adtype"));
				address.setShowadtext(body.getJSONObject(i).optString("showadtext"));
				address.setTimeinterval(body.getJSONObject(i).optString("timeinterval"));
				// The server key "addFull" fills AddressTextValue. The JSON name and the setter
				// name differ, so renaming one does not rename the other.
				address.setAddressTextValue(body.getJSONObject(i).optString("addFull"));
				list.add(address);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取我的账户流水
	 * 
	 * @param jsonStr
	 * @return 返回我的账户流水
	 */
	public static ArrayList<AccountDetail> getAccountDeatils(String jsonStr) {
		// amount comes from optDouble, so a missing or non-numeric value becomes NaN, not 0.
		// accountmonth comes from optInt and defaults to 0. On failure a toast is shown and the
		// rows parsed so far are returned.
		ArrayList<AccountDetail> list = new ArrayList<AccountDetail>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				AccountDetail vo = new AccountDetail();
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setAmount(body.getJSONObject(i).optDouble("amount"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setSerialnum(body.getJSONObject(i).optString("serialnum"));
				vo.setState(body.getJSONObject(i).optString("state"));
				vo.setArid(body.getJSONObject(i).optString("arid"));
				vo.setOrdertype(body.getJSONObject(i).optString("ordertype"));
				vo.setAccountmonth(body.getJSONObject(i).optInt("accountmonth"));
				vo.setType(body.getJSONObject(i).optString("type"));
				// withdrawalstype is optional. optString gives "" when the key is absent, so such
				// rows keep an empty type.
				try {
					vo.setWithdrawalstype(body.getJSONObject(i).optString("withdrawalstype"));
				} catch (Exception e) {
					vo.setWithdrawalstype("");
				}
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取账户信息
	 * 
	 * @param jsonStr
	 * @return 返回账户信息
	 */
	public static AccountInfo getAccountInfo(String jsonStr) {
		// Unlike most parsers here, this returns null on any failure, for example a missing or
		// non-object body. Callers must check for null before using the fields.
		AccountInfo accountInfo = new AccountInfo();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			accountInfo.setUid(body.optString("uid"));
			accountInfo.setTotalincom(body.optDouble("totalincom"));
			accountInfo.setWithdrawals(body.optDouble("withdrawals"));
			accountInfo.setBalance(body.optDouble("balance"));
			accountInfo.setConsume(body.optDouble("consume"));
			accountInfo.setAccountpwd(body.optString("accountpwd"));
			// state is an int from optInt, so a missing state reads as 0 and cannot be told apart
			// from a real 0.
			accountInfo.setState(body.optInt("state"));
			accountInfo.setFrozencause(body.optString("frozencause"));
			accountInfo.setFrozentime(body.optString("frozentime"));
			accountInfo.setUnfrozentime(body.optString("unfrozentime"));
			accountInfo.setUnfrozencause(body.optString("unfrozencause"));
			// 冻结次数
			try {
				// frozentimes falls back to 0 whether the key is missing or the value cannot be
				// read as an int.
				accountInfo.setFrozentimes(body.optInt("frozentimes"));
			} catch (Exception e) {
				accountInfo.setFrozentimes(0);
			}
			// A missing key and a value whose text is the word null are both stored as "". For
			// example, {"alipay":"null"} sets alipay to "". The same rule is applied to bank and
			// wechat below.
			if (body.optString("alipay") != null && !body.optString("alipay").equals("null")) {
				accountInfo.setAlipay(body.optString("alipay"));
			} else {
				accountInfo.setAlipay("");
			}
			if (body.optString("bank") != null && !body.optString("bank").equals("null")) {
				accountInfo.setBank(body.optString("bank"));
			} else {
				accountInfo.setBank("");
			}
			if (body.optString("wechat") != null && !body.optString("wechat").equals("null")) {
				accountInfo.setWechat(body.optString("wechat"));
			} else {
				accountInfo.setWechat("");
			}
		} catch (Exception e) {
			e.printStackTrace();
			accountInfo = null;
		}
		return accountInfo;
	}

	/**
	 * 处理订单详情
	 * 
	 * @param jsonStr
	 * @return 返回订单详情List<OrderDetail>
	 */
	public static ArrayList<OrderDetail> getOrderDetails(String jsonStr) {
		// Each order starts with ischecked true. The nested suborders and evaluate parts are
		// optional: a failure in either is swallowed for that order only, and the order is still
		// added. A failure in the top-level fields stops the loop and returns the orders parsed so
		// far.
		ArrayList<OrderDetail> list = new ArrayList<OrderDetail>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				OrderDetail vo = new OrderDetail();
				vo.setOid(body.getJSONObject(i).optString("oid"));
				vo.setOcode(body.getJSONObject(i).optString("ocode"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setType(body.getJSONObject(i).optString("type"));
				vo.setGoodtype(body.getJSONObject(i).optString("goodtype"));
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setComedate(body.getJSONObject(i).optString("comedate"));
				vo.setCometime(body.getJSONObject(i).optString("cometime"));
				vo.setState(body.getJSONObject(i).optString("state"));
				vo.setAmount(body.getJSONObject(i).optDouble("amount"));
				vo.setFinishtime(body.getJSONObject(i).optString("finishtime"));
				vo.setRid(body.getJSONObject(i).optString("rid"));
				vo.setOrderadtextvalue(body.getJSONObject(i).optString("orderadtextvalue"));
				vo.setOrderadtext(body.getJSONObject(i).optString("orderadtext"));
				vo.setMobilenum(body.getJSONObject(i).optString("mobilenum"));
				vo.setSettlementtype(body.getJSONObject(i).optString("settlementtype"));
				vo.setFinishday(body.getJSONObject(i).optString("finishday"));
				vo.setFinishmonth(body.getJSONObject(i).optString("finishmonth"));
				vo.setGoodcount(body.getJSONObject(i).optDouble("goodcount"));
				vo.setBeizhu(body.getJSONObject(i).optString("beizhu"));
				vo.setEmnum(body.getJSONObject(i).optString("emnum"));
				vo.setUname(body.getJSONObject(i).optString("uname"));
				vo.setCid(body.getJSONObject(i).optString("cid"));
				vo.setEvaluateFlag(body.getJSONObject(i).optString("evaluateFlag"));
				vo.setReason(body.getJSONObject(i).optString("reason"));
				vo.setPayFlag(body.getJSONObject(i).optString("payFlag"));
				vo.setIschecked(true);
				try {
					// suborders is read back as text and reparsed. A missing key gives "", the
					// JSONArray constructor throws on it, and setSuborders is skipped. Because
					// setSuborders runs only after the loop, one bad suborder drops the whole
					// nested list for that order, not just that entry.
					String suborder = body.getJSONObject(i).optString("suborders");
					JSONArray sbrray = new JSONArray(suborder);
					ArrayList<SuborderVO> listSub = new ArrayList<SuborderVO>();
					for (int j = 0; j < sbrray.length(); j++) {
						SuborderVO svo = new SuborderVO();
						svo.setSoid(sbrray.getJSONObject(j).optString("soid"));
						svo.setOid(sbrray.getJSONObject(j).optString("oid"));
						svo.setGoodname(sbrray.getJSONObject(j).optString("goodname"));
						svo.setGoodcode(sbrray.getJSONObject(j).optString("goodcode"));
						svo.setPrice(sbrray.getJSONObject(j).optDouble("price"));
						svo.setCount(sbrray.getJSONObject(j).optDouble("count"));
						svo.setTotalmoney(sbrray.getJSONObject(j).optDouble("totalmoney"));
						svo.setUnit(sbrray.getJSONObject(j).optString("unit"));
						listSub.add(svo);
					}
					vo.setSuborders(listSub);
				} catch (Exception e) {
					// --解析抛异常判定为没有子订单
				}
				try {
					// evaluate is reparsed from text the same way. A missing key, or a value that
					// is not an object, throws and leaves setEvaluate uncalled. Only id, bid and
					// content are copied.
					String evaluate = body.getJSONObject(i).optString("evaluate");
					JSONObject obj = new JSONObject(evaluate);
					EvaluateVO evaluateVO = new EvaluateVO();
					evaluateVO.setId(obj.optString("id"));
					evaluateVO.setBid(obj.optString("bid"));
					evaluateVO.setContent(obj.optString("content"));
					vo.setEvaluate(evaluateVO);
				} catch (Exception e) {
					// --解析抛异常判定为没有评价
				}
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 处理活动信息
	 * 
	 * @param jsonStr
	 * @return 返回信息List<Promotion>
	 */
	public static ArrayList<Promotion> getPromotions(String jsonStr) {
		// Fields read with optString tolerate missing keys. On failure a toast is shown and the
		// promotions parsed before the failing element are returned.
		ArrayList<Promotion> promotions = new ArrayList<Promotion>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				Promotion promotion = new Promotion();
				promotion.setAid(body.getJSONObject(i).optString("aid"));
				promotion.setTitle(body.getJSONObject(i).optString("title"));
				promotion.setContent(body.getJSONObject(i).optString("content"));
				promotion.setBegintime(body.getJSONObject(i).optString("begintime"));
				promotion.setEndtime(body.getJSONObject(i).optString("endtime"));
				promotion.setState(body.getJSONObject(i).optString("state"));

				promotion.setCreateuser(body.getJSONObject(i).optString("createuser"));
				// createtime is read with getLong, which throws when the key is missing or cannot
				// be read as a number. That ends the whole loop: earlier promotions are kept, a
				// toast is shown, and all later rows are dropped.
				promotion.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				promotion.setImageurl(body.getJSONObject(i).optString("imageurl"));
				promotion.setContenturl(body.getJSONObject(i).optString("contenturl"));
				promotion.setIsbanner(body.getJSONObject(i).optString("isbanner"));
				promotion.setTemplateno(body.getJSONObject(i).optString("templateno"));
				promotion.setOrderid(body.getJSONObject(i).optString("orderid"));
				promotion.setType(body.getJSONObject(i).optString("type"));
				promotions.add(promotion);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return promotions;
	}

	/**
	 * 获取服务区域
	 * 
	 * @param jsonStr
	 * @return 返回服务区域
	 */
	public static String getServiceArea(String jsonStr) {
		// Every name is followed by "、" and the closing sentence is appended right after it. For
		// example, names A and B give "目前服务区域：A、B、其他区域我们会尽快开通服务！". An empty array gives only the
		// prefix followed by the suffix.
		StringBuffer areaText = new StringBuffer("目前服务区域：");
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				areaText.append(body.getJSONObject(i).optString("name") + "、");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The suffix is appended outside the try, so even after a parse failure the result keeps
		// the prefix and suffix, with any names added before the failure between them.
		areaText.append("其他区域我们会尽快开通服务！");
		return areaText.toString();
	}

	/**
	 * 获取系统信息
	 * 
	 * @param jsonStr
	 * @return 返回信息ArrayList<Message>
	 */
	public static ArrayList<Message> getMessage(String jsonStr) {
		// createtime uses getLong here too, so one message without a readable createtime stops the
		// loop. The messages before it are kept and a toast is shown.
		ArrayList<Message> messages = new ArrayList<Message>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				Message message = new Message();
				message.setMsgid(body.getJSONObject(i).optString("msgid"));
				message.setUid(body.getJSONObject(i).optString("uid"));
				message.setMsgtypecode(body.getJSONObject(i).optString("msgtypecode"));
				message.setMsgtypename(body.getJSONObject(i).optString("msgtypename"));
				message.setMsgcode(body.getJSONObject(i).optString("msgcode"));
				message.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				message.setMsgcontent(body.getJSONObject(i).optString("msgcontent"));
				message.setState(body.getJSONObject(i).optString("state"));
				message.setOrderstatus(body.getJSONObject(i).optString("orderstatus"));
				messages.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return messages;
	}

	/**
	 * 获取订单详细信息
	 * 
	 * @param jsonStr
	 * @return 返回信息ArrayList<OrderListDetail>
	 */
	public static ArrayList<OrderListDetail> getOrderListDetail(String jsonStr) {
		// count, price and totalmoney come from optDouble and are NaN when missing. The other
		// fields default to "". The list is partial after a failure.
		ArrayList<OrderListDetail> orderDetail = new ArrayList<OrderListDetail>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				OrderListDetail orderDetailVO = new OrderListDetail();
				orderDetailVO.setCount(body.getJSONObject(i).optDouble("count"));
				orderDetailVO.setGoodcode(body.getJSONObject(i).optString("goodcode"));
				orderDetailVO.setGoodname(body.getJSONObject(i).optString("goodname"));
				orderDetailVO.setOid(body.getJSONObject(i).optString("oid"));
				orderDetailVO.setPrice(body.getJSONObject(i).optDouble("price"));
				orderDetailVO.setSoid(body.getJSONObject(i).optString("soid"));
				orderDetailVO.setUnit(body.getJSONObject(i).optString("unit"));
				orderDetailVO.setTotalmoney(body.getJSONObject(i).optDouble("totalmoney"));
				orderDetail.add(orderDetailVO);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return orderDetail;
	}

	/**
	 * 获取积分(口袋)
	 * 
	 * @param jsonStr
	 * @return 返回积分HashMap<String, String>
	 */
	public static HashMap<String, String> getCredit(String jsonStr) {
		// Returns null when the response or body cannot be read as an object. integral is stored
		// as the text of optInt, so a missing value becomes "0", not "". A missing recyclechannel
		// becomes "".
		JSONObject root = null;
		JSONObject body = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				map.put("integral", String.valueOf(body.optInt("integral")));
			} catch (Exception e) {
				map.put("integral", "");
			}
			try {
				map.put("recyclechannel", body.optString("recyclechannel"));
			} catch (Exception e) {
				map.put("recyclechannel", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 获取交易数量
	 * 
	 * @param jsonStr
	 * @return 返回交易数量
	 */
	public static int gettotalorder(String jsonStr) {
		// Returns 0 both when totalorder is missing and when parsing fails, so a caller cannot
		// tell a real count of zero from a failed parse.
		JSONObject root = null;
		JSONObject body = null;
		int n = 0;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			n = body.optInt("totalorder");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return n;
	}

	/**
	 * 获取积分
	 * 
	 * @param jsonStr
	 * @return 积分
	 */
	public static int optIntegral(String jsonStr) {
		// Reads the same integral value as getCredit, but returns it as an int and gives 0 on any
		// failure instead of null.
		JSONObject root = null;
		JSONObject body = null;
		int n = 0;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			n = body.optInt("integral");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return n;
	}

	/**
	 * 获取积分流水
	 * 
	 * @param jsonStr
	 * @return 积分流水
	 */
	public static ArrayList<Credit> getCreditList(String jsonStr) {
		// integral defaults to 0 through optInt. createtime uses getLong, so one record without it
		// ends the loop, keeps earlier records and shows a toast.
		ArrayList<Credit> list = new ArrayList<Credit>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				Credit vo = new Credit();
				vo.setActiontype(body.getJSONObject(i).optString("actiontype"));
				vo.setUiid(body.getJSONObject(i).optString("uiid"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setRemark(body.getJSONObject(i).optString("remark"));
				vo.setIntegral(body.getJSONObject(i).optInt("integral"));
				vo.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				vo.setUicode(body.getJSONObject(i).optString("uicode"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取设置信息
	 * 
	 * @param jsonStr
	 * @return 设置信息ArrayList<SettingInfo>
	 */
	public static ArrayList<SettingInfo> getSettingInfo(String jsonStr) {
		// createtime uses getLong, which ends parsing at the first setting without a readable
		// value. The remaining fields default to "".
		ArrayList<SettingInfo> list = new ArrayList<SettingInfo>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				SettingInfo vo = new SettingInfo();
				vo.setAid(body.getJSONObject(i).optString("aid"));
				vo.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				vo.setType(body.getJSONObject(i).optString("type"));
				vo.setStartdate(body.getJSONObject(i).optString("startdate"));
				vo.setEnddate(body.getJSONObject(i).optString("enddate"));
				vo.setImgurl(body.getJSONObject(i).optString("imgurl"));
				vo.setRemark(body.getJSONObject(i).optString("remark"));
				vo.setState(body.getJSONObject(i).optString("state"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取积分兑换商品
	 * 
	 * @param jsonStr
	 * @return 兑换商品ArrayList<CreditToGoods>
	 */
	public static ArrayList<CreditToGoods> getCreditToGoods(String jsonStr) {
		// integral and maxnum are ints that default to 0. The date fields begindate, enddate and
		// currentdate stay as the server's text with no conversion.
		ArrayList<CreditToGoods> list = new ArrayList<CreditToGoods>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				CreditToGoods vo = new CreditToGoods();
				vo.setRid(body.getJSONObject(i).optString("rid"));
				vo.setActiontype(body.getJSONObject(i).optString("actiontype"));
				vo.setScope(body.getJSONObject(i).optString("scope"));
				vo.setGoodcode(body.getJSONObject(i).optString("goodcode"));
				vo.setGoodname(body.getJSONObject(i).optString("goodname"));
				vo.setIntegral(body.getJSONObject(i).optInt("integral"));
				vo.setMaxnum(body.getJSONObject(i).optInt("maxnum"));
				vo.setState(body.getJSONObject(i).optString("state"));
				vo.setEnddate(body.getJSONObject(i).optString("enddate"));
				vo.setBegindate(body.getJSONObject(i).optString("begindate"));
				vo.setCurrentdate(body.getJSONObject(i).optString("currentdate"));
				vo.setScopetype(body.getJSONObject(i).optString("scopetype"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取各物品价格
	 * 
	 * @param jsonStr
	 * @return 各物品价格ArrayList<Appliances>
	 */
	public static ArrayList<Appliances> getAppliancesPrice(String jsonStr) {
		// lowerPrice, upperPrice and avgPrice come from optDouble and are NaN when missing.
		// createtime uses getLong, so one item without it ends the list at that point.
		ArrayList<Appliances> list = new ArrayList<Appliances>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				Appliances appliances = new Appliances();
				appliances.setGtid(body.getJSONObject(i).optString("gtid"));
				appliances.setTypename(body.getJSONObject(i).optString("typename"));
				appliances.setTypecode(body.getJSONObject(i).optString("typecode"));
				appliances.setFarthercode(body.getJSONObject(i).optString("farthercode"));
				appliances.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				appliances.setOrderid(body.getJSONObject(i).optString("orderid"));
				appliances.setLowerPrice(body.getJSONObject(i).optDouble("lowerPrice"));
				appliances.setUpperPrice(body.getJSONObject(i).optDouble("upperPrice"));
				appliances.setAvgPrice(body.getJSONObject(i).optDouble("avgPrice"));
				appliances.setUnit(body.getJSONObject(i).optString("unit"));
				list.add(appliances);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取各个类别出售总数
	 * 
	 * @param jsonStr
	 * @return 种类总数ArrayList<Statistics>
	 */
	public static ArrayList<Statistics> getTotal(String jsonStr) {
		// The list is never null. quantity and totalearn default to NaN through optDouble, and the
		// unit is chosen per row as described below.
		ArrayList<Statistics> list = new ArrayList<Statistics>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				Statistics statistics = new Statistics();
				statistics.setGoodcode(body.getJSONObject(i).optString("goodcode"));
				String goodcode = body.getJSONObject(i).optString("goodcode");
				// The unit is decided by goodcode. "其他" always gets "元" and "家电" always gets "台",
				// whatever the server sent. Any other code takes the server's unit, or "" when it
				// is absent. For example, goodcode "家电" with unit "kg" stores "台".
				if (goodcode.equals("其他")) {
					statistics.setUnit("元");
				} else if (goodcode.equals("家电")) {
					statistics.setUnit("台");
				} else {
					try {
						statistics.setUnit(body.getJSONObject(i).optString("unit"));
					} catch (Exception e) {
						statistics.setUnit("");
					}
				}
				statistics.setQuantity(body.getJSONObject(i).optDouble("quantity"));
				statistics.setTotalearn(body.getJSONObject(i).optDouble("totalearn"));
				list.add(statistics);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 处理上门时间
	 * 
	 * @param jsonStr
	 * @return 时间options
	 */
	public static ChooseTimeOptions getChooseTimeOptions(String jsonStr) {
		// Returns null on any failure. Otherwise every day flag and time-slot flag is normalised
		// to "Y" or "N" before the fallback check at the end.
		ChooseTimeOptions options = new ChooseTimeOptions();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			options.setCellcode(body.optString("cellcode"));
			options.setCellname(body.optString("cellname"));
			options.setUid(body.optString("uid"));
			options.setCurrentdate(body.optString("currentdate"));
			// Only the exact text "Y" counts as available. A missing key, "y", "1" or "true" all
			// become "N", so later code sees only these two values. The same rule repeats for each
			// day and its three slots.
			if (body.optString("mon") != null && body.optString("mon").equals("Y")) {
				options.setMon("Y");
			} else {
				options.setMon("N");
			}

			if (body.optString("montime1") != null && body.optString("montime1").equals("Y")) {
				options.setMontime1("Y");
			} else {
				options.setMontime1("N");
			}

			if (body.optString("montime2") != null && body.optString("montime2").equals("Y")) {
				options.setMontime2("Y");
			} else {
				options.setMontime2("N");
			}

			if (body.optString("montime3") != null && body.optString("montime3").equals("Y")) {
				options.setMontime3("Y");
			} else {
				options.setMontime3("N");
			}

			if (body.optString("tue") != null && body.optString("tue").equals("Y")) {
				options.setTue("Y");
			} else {
				options.setTue("N");
			}

			if (body.optString("tuetime1") != null && body.optString("tuetime1").equals("Y")) {
				options.setTuetime1("Y");
			} else {
				options.setTuetime1("N");
			}

			if (body.optString("tuetime2") != null && body.optString("tuetime2").equals("Y")) {
				options.setTuetime2("Y");
			} else {
				options.setTuetime2("N");
			}

			if (body.optString("tuetime3") != null && body.optString("tuetime3").equals("Y")) {
				options.setTuetime3("Y");
			} else {
				options.setTuetime3("N");
			}

			if (body.optString("wed") != null && body.optString("wed").equals("Y")) {
				options.setWed("Y");
			} else {
				options.setWed("N");
			}

			if (body.optString("wedtime1") != null && body.optString("wedtime1").equals("Y")) {
				options.setWedtime1("Y");
			} else {
				options.setWedtime1("N");
			}

			if (body.optString("wedtime2") != null && body.optString("wedtime2").equals("Y")) {
				options.setWedtime2("Y");
			} else {
				options.setWedtime2("N");
			}

			if (body.optString("wedtime3") != null && body.optString("wedtime3").equals("Y")) {
				options.setWedtime3("Y");
			} else {
				options.setWedtime3("N");
			}

			if (body.optString("thu") != null && body.optString("thu").equals("Y")) {
				options.setThu("Y");
			} else {
				options.setThu("N");
			}

			if (body.optString("thutime1") != null && body.optString("thutime1").equals("Y")) {
				options.setThutime1("Y");
			} else {
				options.setThutime1("N");
			}

			if (body.optString("thutime2") != null && body.optString("thutime2").equals("Y")) {
				options.setThutime2("Y");
			} else {
				options.setThutime2("N");
			}

			if (body.optString("thutime3") != null && body.optString("thutime3").equals("Y")) {
				options.setThutime3("Y");
			} else {
				options.setThutime3("N");
			}

			if (body.optString("fri") != null && body.optString("fri").equals("Y")) {
				options.setFri("Y");
			} else {
				options.setFri("N");
			}

			if (body.optString("fritime1") != null && body.optString("fritime1").equals("Y")) {
				options.setFritime1("Y");
			} else {
				options.setFritime1("N");
			}

			if (body.optString("fritime2") != null && body.optString("fritime2").equals("Y")) {
				options.setFritime2("Y");
			} else {
				options.setFritime2("N");
			}

			if (body.optString("fritime3") != null && body.optString("fritime3").equals("Y")) {
				options.setFritime3("Y");
			} else {
				options.setFritime3("N");
			}

			if (body.optString("sat") != null && body.optString("sat").equals("Y")) {
				options.setSat("Y");
			} else {
				options.setSat("N");
			}

			if (body.optString("sattime1") != null && body.optString("sattime1").equals("Y")) {
				options.setSattime1("Y");
			} else {
				options.setSattime1("N");
			}

			if (body.optString("sattime2") != null && body.optString("sattime2").equals("Y")) {
				options.setSattime2("Y");
			} else {
				options.setSattime2("N");
			}

			if (body.optString("sattime3") != null && body.optString("sattime3").equals("Y")) {
				options.setSattime3("Y");
			} else {
				options.setSattime3("N");
			}

			if (body.optString("sun") != null && body.optString("sun").equals("Y")) {
				options.setSun("Y");
			} else {
				options.setSun("N");
			}

			if (body.optString("suntime1") != null && body.optString("suntime1").equals("Y")) {
				options.setSuntime1("Y");
			} else {
				options.setSuntime1("N");
			}

			if (body.optString("suntime2") != null && body.optString("suntime2").equals("Y")) {
				options.setSuntime2("Y");
			} else {
				options.setSuntime2("N");
			}

			if (body.optString("suntime3") != null && body.optString("suntime3").equals("Y")) {
				options.setSuntime3("Y");
			} else {
				options.setSuntime3("N");
			}
			// 一周都不可选时，全部时段放开
			if (options.getMon().equals("N") && options.getWed().equals("N") && options.getTue().equals("N") && options.getThu().equals("N")
					&& options.getFri().equals("N") && options.getSat().equals("N") && options.getSun().equals("N")) {
				// Only the seven day flags are checked, never the slot flags. For example, mon "Y"
				// with all three montime slots "N" does not trigger this branch. When every day is
				// "N", a new object with "Y" for each flag argument is returned, keeping cellcode,
				// cellname, currentdate and uid, and the options built above are discarded.
				return new ChooseTimeOptions(body.optString("cellcode"), body.optString("cellname"), body.optString("currentdate"), "Y", "Y", "Y", "Y",
						"Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y",
						body.optString("uid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			options = null;
		}
		return options;
	}

	/**
	 * 获取消息通知列表
	 * 
	 * @param jsonStr
	 * @return 消息通知列表
	 */
	public static List<MsgNoticeVO> getMsg(String jsonStr) {
		// All or nothing: any failure returns null instead of the rows parsed so far, unlike most
		// list parsers here. An empty body array gives an empty list.
		List<MsgNoticeVO> list = new ArrayList<MsgNoticeVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				MsgNoticeVO vo = new MsgNoticeVO();
				vo.setNid(body.getJSONObject(i).optString("nid"));
				vo.setMsgtype(body.getJSONObject(i).optString("msgtype"));
				vo.setScope(body.getJSONObject(i).optString("scope"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setTitle(body.getJSONObject(i).optString("title"));
				vo.setContent(body.getJSONObject(i).optString("content"));
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setStatus(body.getJSONObject(i).optString("status"));
				vo.setFilepath(body.getJSONObject(i).optString("filepath"));
				list.add(vo);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 处理回收物品价格
	 * 
	 * @param jsonStr
	 * @return 回收价格列表
	 */
	public static List<BoxPriceVO> getRecyclePrice(String jsonStr) {
		// Also all or nothing, returning null on any failure. Every price and water, paper and
		// other bound is kept as text, so callers must convert them before doing arithmetic.
		List<BoxPriceVO> list = new ArrayList<BoxPriceVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				BoxPriceVO vo = new BoxPriceVO();
				vo.setBid(body.getJSONObject(i).optString("bid"));
				vo.setLevel(body.getJSONObject(i).optString("level"));
				vo.setUpperwater(body.getJSONObject(i).optString("upperwater"));
				vo.setLowerwater(body.getJSONObject(i).optString("lowerwater"));
				vo.setUpperpaper(body.getJSONObject(i).optString("upperpaper"));
				vo.setLowerpaper(body.getJSONObject(i).optString("lowerpaper"));
				vo.setUpperother(body.getJSONObject(i).optString("upperother"));
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setBizdate(body.getJSONObject(i).optString("bizdate"));
				vo.setPriceflag(body.getJSONObject(i).optString("priceflag"));
				vo.setLowerother(body.getJSONObject(i).optString("lowerother"));
				vo.setUpperprice(body.getJSONObject(i).optString("upperprice"));
				vo.setLowerprice(body.getJSONObject(i).optString("lowerprice"));

				vo.setOrderid(body.getJSONObject(i).optString("orderid"));
				list.add(vo);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Parses a body array of order rows into RecycleCenterOrderVO. Every field, including amount
	 * and the gross, net and tare weights, is kept as text from optString, so missing keys become
	 * "". On failure a toast is shown and the rows before the failing one are returned.
	 */
	public static ArrayList<RecycleCenterOrderVO> incompleteson(String jsonStr) {
		ArrayList<RecycleCenterOrderVO> list = new ArrayList<RecycleCenterOrderVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				RecycleCenterOrderVO vo = new RecycleCenterOrderVO();
				vo.setOid(body.getJSONObject(i).optString("oid"));
				vo.setOcode(body.getJSONObject(i).optString("ocode"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setLicenseno(body.getJSONObject(i).optString("licenseno"));
				vo.setPoundid(body.getJSONObject(i).optString("poundid"));
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setComedate(body.getJSONObject(i).optString("comedate"));
				vo.setCometime(body.getJSONObject(i).optString("cometime"));
				vo.setState(body.getJSONObject(i).optString("state"));
				vo.setAmount(body.getJSONObject(i).optString("amount"));
				vo.setFinishtime(body.getJSONObject(i).optString("finishtime"));
				vo.setRid(body.getJSONObject(i).optString("rid"));
				vo.setOrderadtextvalue(body.getJSONObject(i).optString("orderadtextvalue"));
				vo.setFinishdate(body.getJSONObject(i).optString("finishdate"));
				vo.setBoxlevel(body.getJSONObject(i).optString("boxlevel"));
				vo.setSettlementtype(body.getJSONObject(i).optString("settlementtype"));
				vo.setRenum(body.getJSONObject(i).optString("renum"));
				vo.setRname(body.getJSONObject(i).optString("rname"));
				vo.setChecker(body.getJSONObject(i).optString("checker"));
				vo.setCheckernum(body.getJSONObject(i).optString("checkernum"));
				vo.setCheckername(body.getJSONObject(i).optString("checkername"));
				vo.setBoxprice(body.getJSONObject(i).optString("boxprice"));
				vo.setOrderchannel(body.getJSONObject(i).optString("orderchannel"));
				vo.setRecyclecenter(body.getJSONObject(i).optString("recyclecenter"));
				vo.setGrossweight(body.getJSONObject(i).optString("grossweight"));
				vo.setNetweight(body.getJSONObject(i).optString("netweight"));
				vo.setTareweight(body.getJSONObject(i).optString("tareweight"));
				vo.setGrosstime(body.getJSONObject(i).optString("grosstime"));
				vo.setChecktime(body.getJSONObject(i).optString("checktime"));
				vo.setTareweight(body.getJSONObject(i).optString("tareweight"));
				vo.setCid(body.getJSONObject(i).optString("cid"));
				vo.setConfirm(body.getJSONObject(i).optString("confirm"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取回收中心列表
	 * 
	 * @param jsonStr
	 * @return 回收中心ArrayList<RecycleCenterVO>
	 */
	public static ArrayList<RecycleCenterVO> getRecycleCenterList(String jsonStr) {
		// Copies the five code fields of each row as text. On failure it keeps the rows parsed so
		// far and shows no toast.
		ArrayList<RecycleCenterVO> list = new ArrayList<RecycleCenterVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				RecycleCenterVO vo = new RecycleCenterVO();
				vo.setCodecode(body.getJSONObject(i).optString("codecode"));
				vo.setCodecname(body.getJSONObject(i).optString("codecname"));
				vo.setCodetype(body.getJSONObject(i).optString("codetype"));
				vo.setCodeename(body.getJSONObject(i).optString("codeename"));
				vo.setValidstatus(body.getJSONObject(i).optString("validstatus"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取服务器当前时间
	 * 
	 * @param jsonStr
	 * @return 服务器当前时间 （日期+时间）
	 */
	public static HashMap<String, String> getNowTime(String jsonStr) {
		// Returns null when the body cannot be read as an object. Otherwise both keys are always
		// present in the map, holding "" when the server omitted them.
		JSONObject root = null;
		JSONObject body = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				map.put("currentdate", body.optString("currentdate"));
			} catch (Exception e) {
				map.put("currentdate", "");
			}
			try {
				map.put("currenttime", body.optString("currenttime"));
			} catch (Exception e) {
				map.put("currenttime", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * Never returns null. The server's nickname fills both username and storename. If body is
	 * missing or not an object, the User comes back with no setter called. Every other field
	 * defaults to "" through optString.
	 */
	public static User newGetUser(String jsonStr) {
		User user = new User();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				user.setUserid(body.optString("uid"));
			} catch (Exception e) {
				user.setUserid("");
			}
			try {
				user.setMobilenum(body.optString("mobilenum"));
			} catch (Exception e) {
				user.setMobilenum("");
			}
			try {
				user.setRecyclechannel(body.optString("recyclechannel"));
			} catch (Exception e) {
				user.setRecyclechannel("");
			}
			try {
				user.setIssettlement(body.optString("issettlement"));
			} catch (Exception e) {
				user.setIssettlement("");
			}
			try {
				user.setIschain(body.optString("ischain"));
			} catch (Exception e) {
				user.setIschain("");
			}
			try {
				user.setUsername(body.optString("nickname"));
			} catch (Exception e) {
				user.setUsername("");
			}
			try {
				user.setStorename(body.optString("nickname"));
			} catch (Exception e) {
				user.setStorename("");
			}
			try {
				user.setAdtextvalue(body.optString("adtextvalue"));
			} catch (Exception e) {
				user.setAdtextvalue("");
			}
			try {
				user.setUaid(body.optString("uaid"));
			} catch (Exception e) {
				user.setUaid("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * boxcount and boxamount stay as text. On failure a toast is shown and the ranking rows parsed
	 * so far are returned.
	 */
	public static ArrayList<HeroListVO> getSaleRanking(String jsonStr) {
		ArrayList<HeroListVO> list = new ArrayList<HeroListVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				HeroListVO vo = new HeroListVO();
				vo.setMobilenum(body.getJSONObject(i).optString("mobilenum"));
				vo.setUsername(body.getJSONObject(i).optString("username"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setBoxcount(body.getJSONObject(i).optString("boxcount"));
				vo.setBoxamount(body.getJSONObject(i).optString("boxamount"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取签约连锁用户汇总信息
	 * 
	 * @param jsonStr
	 * @return 返回ContractedChainUserVO，body为空时返回null
	 */
	public static ContractedChainUserVO getAllContracted(String jsonStr) {
		// A body equal to "" and any failure both return null, so null means either no data or an
		// unreadable response. Otherwise each field is copied as text and defaults to "" when
		// missing.
		ContractedChainUserVO chain = new ContractedChainUserVO();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			// The raw body value is compared with the string "". A body holding a JSON empty
			// string takes this branch without the object cast. A missing body throws from get and
			// ends in the catch, which also returns null.
			if ("".equals(root.get("body"))) {
				chain = null;
			} else {
				body = (JSONObject) root.get("body");
				try {
					chain.setTotalcount(body.optString("totalcount"));
				} catch (Exception e) {
					chain.setTotalcount("");
				}
				try {
					chain.setUid(body.optString("uid"));
				} catch (Exception e) {
					chain.setUid("");
				}
				try {
					chain.setMobilenum(body.optString("mobilenum"));
				} catch (Exception e) {
					chain.setMobilenum("");
				}
				try {
					chain.setTotalorder(body.optString("totalorder"));
				} catch (Exception e) {
					chain.setTotalorder("");
				}
				try {
					chain.setIssettlement(body.optString("issettlement"));
				} catch (Exception e) {
					chain.setIssettlement("");
				}
				try {
					chain.setIschain(body.optString("ischain"));
				} catch (Exception e) {
					chain.setIschain("");
				}
				try {
					chain.setUsername(body.optString("username"));
				} catch (Exception e) {
					chain.setUsername("");
				}
				try {
					chain.setParentid(body.optString("parentid"));
				} catch (Exception e) {
					chain.setParentid("");
				}
				try {
					chain.setStorename(body.optString("storename"));
				} catch (Exception e) {
					chain.setStorename("");
				}
				try {
					chain.setOrderstate(body.optString("orderstate"));
				} catch (Exception e) {
					chain.setOrderstate("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return chain;
	}

	/**
	 * Same fields as getAllContracted, but read from each element of a body array. On failure a
	 * toast is shown and the rows parsed so far are returned.
	 */
	public static ArrayList<ContractedChainUserVO> getContracted(String jsonStr) {
		ArrayList<ContractedChainUserVO> list = new ArrayList<ContractedChainUserVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				ContractedChainUserVO vo = new ContractedChainUserVO();
				vo.setMobilenum(body.getJSONObject(i).optString("mobilenum"));
				vo.setUsername(body.getJSONObject(i).optString("username"));
				vo.setUid(body.getJSONObject(i).optString("uid"));
				vo.setTotalcount(body.getJSONObject(i).optString("totalcount"));
				vo.setTotalorder(body.getJSONObject(i).optString("totalorder"));
				vo.setParentid(body.getJSONObject(i).optString("parentid"));
				vo.setStorename(body.getJSONObject(i).optString("storename"));
				vo.setOrderstate(body.getJSONObject(i).optString("orderstate"));
				vo.setIssettlement(body.getJSONObject(i).optString("issettlement"));
				vo.setIschain(body.getJSONObject(i).optString("ischain"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * Uses the same empty-body rule as getAllContracted: a body equal to "" and any failure both
	 * give null. Most fields are text, but others, bottles, equipments, bananaC, bananaU and
	 * banananopen quantities are ints that default to 0.
	 */
	public static GoodsCountVO getAllGoodsCount(String jsonStr) {
		GoodsCountVO vo = new GoodsCountVO();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			if ("".equals(root.get("body"))) {
				vo = null;
			} else {
				body = (JSONObject) root.get("body");
				try {
					vo.setSite(body.optString("site"));
				} catch (Exception e) {
					vo.setSite("");
				}
				try {
					vo.setBelong_time(body.optString("belong_time"));
				} catch (Exception e) {
					vo.setBelong_time("");
				}
				try {
					vo.setBooks(body.optString("books"));
				} catch (Exception e) {
					vo.setBooks("");
				}
				try {
					vo.setBooks_quantity(body.optString("books_quantity"));
				} catch (Exception e) {
					vo.setBooks_quantity("");
				}
				try {
					vo.setOthers(body.optString("others"));
				} catch (Exception e) {
					vo.setOthers("");
				}
				try {
					vo.setOthers_quantity(body.optInt("others_quantity"));
				} catch (Exception e) {
					vo.setOthers_quantity(0);
				}
				try {
					vo.setBottles(body.optString("bottles"));
				} catch (Exception e) {
					vo.setBottles("");
				}
				try {
					vo.setBottles_quantity(body.optInt("bottles_quantity"));
				} catch (Exception e) {
					vo.setBottles_quantity(0);
				}
				try {
					vo.setBoxes(body.optString("boxes"));
				} catch (Exception e) {
					vo.setBoxes("");
				}
				try {
					vo.setBooks_quantity(body.optString("books_quantity"));
				} catch (Exception e) {
					vo.setBooks_quantity("");
				}
				try {
					vo.setBoxes_quantity(body.optString("boxes_quantity"));
				} catch (Exception e) {
					vo.setBoxes_quantity("");
				}
				try {
					vo.setEquipments(body.optString("equipments"));
				} catch (Exception e) {
					vo.setEquipments("");
				}
				try {
					vo.setEquipments_quantity(body.optInt("equipments_quantity"));
				} catch (Exception e) {
					vo.setEquipments_quantity(0);
				}
				try {
					vo.setBadboxes(body.optString("badboxes"));
				} catch (Exception e) {
					vo.setBadboxes("");
				}
				try {
					vo.setBadboxes_quantity(body.optString("badboxes_quantity"));
				} catch (Exception e) {
					vo.setBadboxes_quantity("");
				}
				try {
					vo.setBlackbasket(body.optString("blackbasket"));
				} catch (Exception e) {
					vo.setBlackbasket("");
				}
				try {
					vo.setBluebasket(body.optString("bluebasket"));
				} catch (Exception e) {
					vo.setBluebasket("");
				}
				try {
					vo.setBluebasket_quantity(body.optString("bluebasket_quantity"));
				} catch (Exception e) {
					vo.setBluebasket_quantity("");
				}
				try {
					vo.setBlackbasket_quantity(body.optString("blackbasket_quantity"));
				} catch (Exception e) {
					vo.setBlackbasket_quantity("");
				}
				try {
					// The name key is spelled "whitbasketTM" while its quantity key is
					// "whitebasketTM_quantity", and the PT pair is spelled the same way. Each key
					// has to match the server's spelling exactly.
					vo.setWhitbasketTM(body.optString("whitbasketTM"));
				} catch (Exception e) {
					vo.setWhitbasketTM("");
				}
				try {
					vo.setWhitebasketTM_quantity(body.optString("whitebasketTM_quantity"));
				} catch (Exception e) {
					vo.setWhitebasketTM_quantity("");
				}
				try {
					vo.setWhitbasketPT(body.optString("whitbasketPT"));
				} catch (Exception e) {
					vo.setWhitbasketPT("");
				}
				try {
					vo.setWhitebasketPT_quantity(body.optString("whitebasketPT_quantity"));
				} catch (Exception e) {
					vo.setWhitebasketPT_quantity("");
				}
				try {
					vo.setRedbasket(body.optString("redbasket"));
				} catch (Exception e) {
					vo.setRedbasket("");
				}
				try {
					vo.setRedbasket_quantity(body.optString("redbasket_quantity"));
				} catch (Exception e) {
					vo.setRedbasket_quantity("");
				}
				try {
					vo.setBananaC(body.optString("bananaC"));
				} catch (Exception e) {
					vo.setBananaC("");
				}
				try {
					vo.setBananaC_quantity(body.optInt("bananaC_quantity"));
				} catch (Exception e) {
					vo.setBananaC_quantity(0);
				}
				try {
					vo.setBananaU(body.optString("bananaU"));
				} catch (Exception e) {
					vo.setBananaU("");
				}
				try {
					vo.setBananaU_quantity(body.optInt("bananaU_quantity"));
				} catch (Exception e) {
					vo.setBananaU_quantity(0);
				}
				try {
					vo.setBanananopen(body.optString("banananopen"));
				} catch (Exception e) {
					vo.setBanananopen("");
				}
				try {
					vo.setBanananopen_quantity(body.optInt("banananopen_quantity"));
				} catch (Exception e) {
					vo.setBanananopen_quantity(0);
				}
				try {
					vo.setBubble(body.optString("bubble"));
				} catch (Exception e) {
					vo.setBubble("");
				}
				try {
					vo.setBubble_quantity(body.optString("bubble_quantity"));
				} catch (Exception e) {
					vo.setBubble_quantity("");
				}
				try {
					vo.setGoodplastic(body.optString("goodplastic"));
				} catch (Exception e) {
					vo.setGoodplastic("");
				}
				try {
					vo.setGoodplastic_quantity(body.optString("goodplastic_quantity"));
				} catch (Exception e) {
					vo.setGoodplastic_quantity("");
				}
				try {
					vo.setBadplastic(body.optString("badplastic"));
				} catch (Exception e) {
					vo.setBadplastic("");
				}
				try {
					vo.setBadplastic_quantity(body.optString("badplastic_quantity"));
				} catch (Exception e) {
					vo.setBadplastic_quantity("");
				}
				try {
					vo.setTotal_cost(body.optString("total_cost"));
				} catch (Exception e) {
					vo.setTotal_cost("");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return vo;
	}

	/**
	 * Reads the same fields as getAllGoodsCount for each element of a body array, without
	 * per-field fallbacks. On failure a toast is shown and the rows parsed so far are returned.
	 */
	public static ArrayList<GoodsCountVO> getGoodsCount(String jsonStr) {
		ArrayList<GoodsCountVO> list = new ArrayList<GoodsCountVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				GoodsCountVO vo = new GoodsCountVO();
				vo.setSite(body.getJSONObject(i).optString("site"));
				vo.setBelong_time(body.getJSONObject(i).optString("belong_time"));
				vo.setBooks(body.getJSONObject(i).optString("books"));
				vo.setBooks_quantity(body.getJSONObject(i).optString("books_quantity"));
				vo.setOthers(body.getJSONObject(i).optString("others"));
				vo.setOthers_quantity(body.getJSONObject(i).optInt("others_quantity"));
				vo.setBottles(body.getJSONObject(i).optString("bottles"));
				vo.setBottles_quantity(body.getJSONObject(i).optInt("bottles_quantity"));
				vo.setBoxes(body.getJSONObject(i).optString("boxes"));
				vo.setBoxes_quantity(body.getJSONObject(i).optString("boxes_quantity"));
				vo.setEquipments(body.getJSONObject(i).optString("equipments"));
				vo.setEquipments_quantity(body.getJSONObject(i).optInt("equipments_quantity"));
				vo.setBadboxes(body.getJSONObject(i).optString("badboxes"));
				vo.setBadboxes_quantity(body.getJSONObject(i).optString("badboxes_quantity"));
				vo.setBlackbasket(body.getJSONObject(i).optString("blackbasket"));
				vo.setBlackbasket_quantity(body.getJSONObject(i).optString("blackbasket_quantity"));
				vo.setBluebasket(body.getJSONObject(i).optString("bluebasket"));
				vo.setBluebasket_quantity(body.getJSONObject(i).optString("bluebasket_quantity"));
				vo.setWhitbasketTM(body.getJSONObject(i).optString("whitbasketTM"));
				vo.setWhitebasketTM_quantity(body.getJSONObject(i).optString("whitebasketTM_quantity"));
				vo.setWhitbasketPT(body.getJSONObject(i).optString("whitbasketPT"));
				vo.setWhitebasketPT_quantity(body.getJSONObject(i).optString("whitebasketPT_quantity"));
				vo.setRedbasket(body.getJSONObject(i).optString("redbasket"));
				vo.setRedbasket_quantity(body.getJSONObject(i).optString("redbasket_quantity"));
				vo.setBananaC(body.getJSONObject(i).optString("bananaC"));
				vo.setBananaC_quantity(body.getJSONObject(i).optInt("bananaC_quantity"));
				vo.setBananaU(body.getJSONObject(i).optString("bananaU"));
				vo.setBananaU_quantity(body.getJSONObject(i).optInt("bananaU_quantity"));
				vo.setBanananopen(body.getJSONObject(i).optString("banananopen"));
				vo.setBanananopen_quantity(body.getJSONObject(i).optInt("banananopen_quantity"));
				vo.setBubble(body.getJSONObject(i).optString("bubble"));
				vo.setBubble_quantity(body.getJSONObject(i).optString("bubble_quantity"));
				vo.setGoodplastic(body.getJSONObject(i).optString("goodplastic"));
				vo.setGoodplastic_quantity(body.getJSONObject(i).optString("goodplastic_quantity"));
				vo.setBadplastic(body.getJSONObject(i).optString("badplastic"));
				vo.setBadplastic_quantity(body.getJSONObject(i).optString("badplastic_quantity"));
				vo.setTotal_cost(body.getJSONObject(i).optString("total_cost"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取大客户订单信息 （用户编号、状态、创建日期和完成日期）
	 * 
	 * @param jsonStr
	 * @return 订单信息
	 */
	public static HashMap<String, String> getBigClientOrder(String jsonStr) {
		// Returns null when the body cannot be read as an object. Otherwise the map always holds
		// uid, state, createdate and finishdate, each "" when the server omitted it.
		JSONObject root = null;
		JSONObject body = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				map.put("uid", body.optString("uid"));
			} catch (Exception e) {
				map.put("uid", "");
			}
			try {
				map.put("state", body.optString("state"));
			} catch (Exception e) {
				map.put("state", "");
			}
			try {
				map.put("createdate", body.optString("createdate"));
			} catch (Exception e) {
				map.put("createdate", "");
			}
			try {
				map.put("finishdate", body.optString("finishdate"));
			} catch (Exception e) {
				map.put("finishdate", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 获取回收中心页面金额信息
	 * 
	 * @param jsonStr
	 * @return 业务日期、等级、总金额和箱价
	 */
	public static HashMap<String, String> RecycleCenterGetPageMoney(String jsonStr) {
		// bizdate, level, totalmoney and boxprice are all kept as text, including the money
		// values. The map is null when the body cannot be read as an object.
		JSONObject root = null;
		JSONObject body = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				map.put("bizdate", body.optString("bizdate"));
			} catch (Exception e) {
				map.put("bizdate", "");
			}
			try {
				map.put("level", body.optString("level"));
			} catch (Exception e) {
				map.put("level", "");
			}
			try {
				map.put("totalmoney", body.optString("totalmoney"));
			} catch (Exception e) {
				map.put("totalmoney", "");
			}
			try {
				map.put("boxprice", body.optString("boxprice"));
			} catch (Exception e) {
				map.put("boxprice", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 获取大客户总金额
	 * 
	 * @param jsonStr
	 * @return 总金额，解析失败返回"0"
	 */
	public static String getBigClientAllCash(String jsonStr) {
		// The "0" default survives only when the text is not valid JSON. A missing body gives ""
		// from optString, and a numeric body such as 12.5 gives its text "12.5".
		JSONObject root = null;
		String s = "0";
		try {
			root = new JSONObject(jsonStr);
			s = root.optString("body");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Each of the five counts is stored as the text of optInt, so a missing count becomes "0". The
	 * whole map is null when the body cannot be read as an object.
	 */
	public static HashMap<String, String> getOrderCount(String jsonStr) {
		JSONObject root = null;
		JSONObject body = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				map.put("totalOrderCount", String.valueOf(body.optInt("totalOrderCount")));
			} catch (Exception e) {
				map.put("totalOrderCount", "");
			}
			try {
				map.put("waitingConfirmCount", String.valueOf(body.optInt("waitingConfirmCount")));
			} catch (Exception e) {
				map.put("waitingConfirmCount", "");
			}
			try {
				map.put("waitingServiceCount", String.valueOf(body.optInt("waitingServiceCount")));
			} catch (Exception e) {
				map.put("waitingServiceCount", "");
			}
			try {
				map.put("waitingPaidCount", String.valueOf(body.optInt("waitingPaidCount")));
			} catch (Exception e) {
				map.put("waitingPaidCount", "");
			}
			try {
				map.put("waitingEvaluatedCount", String.valueOf(body.optInt("waitingEvaluatedCount")));
			} catch (Exception e) {
				map.put("waitingEvaluatedCount", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * Each record starts unchecked, and its linked orders are parsed as an optional nested list.
	 * On failure a toast is shown and the records parsed so far are returned.
	 */
	public static ArrayList<PaymentRecordVO> getStatementOrder(String jsonStr) {
		ArrayList<PaymentRecordVO> list = new ArrayList<PaymentRecordVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				PaymentRecordVO vo = new PaymentRecordVO();
				vo.setPrid(body.getJSONObject(i).optString("prid"));
				vo.setOperatename(body.getJSONObject(i).optString("operatename"));
				vo.setSerialnum(body.getJSONObject(i).optString("serialnum"));
				vo.setRecvuid(body.getJSONObject(i).optString("recvuid"));
				vo.setCreationdate(body.getJSONObject(i).optString("creationdate"));
				vo.setCreatetime(body.getJSONObject(i).optString("createtime"));
				vo.setAudittime(body.getJSONObject(i).optString("audittime"));
				vo.setChecktime(body.getJSONObject(i).optString("checktime"));
				vo.setState(body.getJSONObject(i).optString("state"));
				try {
					// amount is parsed from its text, so both a JSON number and a numeric string
					// are accepted: "12.50" gives 12.5. A missing amount gives "", which makes
					// parseDouble throw, and 0.0 is stored.
					vo.setAmount(Double.parseDouble(body.getJSONObject(i).optString("amount")));
				} catch (Exception e) {
					vo.setAmount(0d);
				}
				vo.setFinishtime(body.getJSONObject(i).optString("finishtime"));
				vo.setWithdrawalstype(body.getJSONObject(i).optString("withdrawalstype"));
				vo.setPaystyle(body.getJSONObject(i).optString("paystyle"));
				vo.setRecvname(body.getJSONObject(i).optString("recvname"));
				vo.setRemark(body.getJSONObject(i).optString("remark"));
				vo.setIsChecked(false);

				try {
					// paymentRecordOrders is reparsed from text. A missing key, or any failing
					// entry, skips setPaymentRecordOrders for this record, because the setter runs
					// only after the whole loop.
					String statement = body.getJSONObject(i).optString("paymentRecordOrders");
					JSONArray statementrray = new JSONArray(statement);
					ArrayList<PaymentRecordOrderVO> statementList = new ArrayList<PaymentRecordOrderVO>();
					for (int j = 0; j < statementrray.length(); j++) {
						PaymentRecordOrderVO svo = new PaymentRecordOrderVO();
						svo.setPoid(statementrray.getJSONObject(j).optString("poid"));
						svo.setOid(statementrray.getJSONObject(j).optString("oid"));
						svo.setPrid(statementrray.getJSONObject(j).optString("prid"));
						svo.setOrderDate(statementrray.getJSONObject(j).optString("orderDate"));
						svo.setOrderAmount(statementrray.getJSONObject(j).optDouble("orderAmount"));
						statementList.add(svo);
					}
					vo.setPaymentRecordOrders(statementList);
				} catch (Exception e) {
					// --解析抛异常判定为没有关联订单
				}
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * Each code starts with ischecked false. On failure a toast is shown and the codes parsed so
	 * far are returned.
	 */
	public static ArrayList<CodeVO> getCodes(String jsonStr) {
		ArrayList<CodeVO> list = new ArrayList<CodeVO>();
		JSONObject root = null;
		JSONArray body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONArray) root.get("body");
			for (int i = 0; i < body.length(); i++) {
				CodeVO vo = new CodeVO();
				vo.setCodecode(body.getJSONObject(i).optString("codecode"));
				vo.setCodetype(body.getJSONObject(i).optString("codetype"));
				vo.setCodecname(body.getJSONObject(i).optString("codecname"));
				vo.setCodeename(body.getJSONObject(i).optString("codeename"));
				vo.setValidstatus(body.getJSONObject(i).optString("validstatus"));
				vo.setFlag(body.getJSONObject(i).optString("flag"));
				vo.setIschecked(false);
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取固定频率下单
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static OrderTaskVO getFrequency(String jsonStr) {
		// getString throws for a missing key, so fields are filled in the order written until the
		// first missing one, and every later field is left unset. The object is returned either
		// way, never null.
		OrderTaskVO vo = new OrderTaskVO();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			vo.setTaskid(body.getString("taskid"));
			vo.setAutodatetype(body.getString("autodatetype"));
			vo.setMobilenum(body.getString("mobilenum"));
			vo.setSite(body.getString("site"));
			vo.setGoodtype(body.getString("goodtype"));
			vo.setComedate(body.getString("comedate"));
			vo.setCometime(body.getString("cometime"));
			vo.setFrequency(body.getString("frequency"));
			vo.setSettlementtype(body.getString("settlementtype"));
			vo.setAdtextvalue(body.getString("adtextvalue"));
			vo.setState(body.getString("state"));
			vo.setGroupid(body.getString("groupid"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * 获取我的订单详细信息
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static OrderDetail getMyOrderDetail(String jsonStr) {
		// Works in two phases. The top-level fields come first, then the suborders. A failure in
		// the first phase returns the object as filled so far, and a failure in the second leaves
		// the suborders unset.
		OrderDetail vo = new OrderDetail();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			vo.setOid(body.optString("oid"));
			vo.setOcode(body.optString("ocode"));
			vo.setUid(body.optString("uid"));
			vo.setType(body.optString("type"));
			vo.setGoodtype(body.optString("goodtype"));
			vo.setCreatetime(body.optString("createtime"));
			vo.setComedate(body.optString("comedate"));
			vo.setCometime(body.optString("cometime"));
			vo.setState(body.optString("state"));
			vo.setAmount(body.optDouble("amount"));
			vo.setFinishtime(body.optString("finishtime"));
			vo.setRid(body.optString("rid"));
			vo.setOrderadtextvalue(body.optString("orderadtextvalue"));
			vo.setOrderadtext(body.optString("orderadtext"));
			vo.setMobilenum(body.optString("mobilenum"));
			vo.setSettlementtype(body.optString("settlementtype"));
			vo.setFinishday(body.optString("finishday"));
			vo.setFinishmonth(body.optString("finishmonth"));
			vo.setGoodcount(body.optDouble("goodcount"));
			vo.setBeizhu(body.optString("beizhu"));
			vo.setEmnum(body.optString("emnum"));
			vo.setUname(body.optString("uname"));
			vo.setCid(body.optString("cid"));
			// Each order here starts with ischecked true, the same as in getOrderDetails.
			vo.setIschecked(true);
		} catch (Exception e) {
			e.printStackTrace();
			// The early return is needed because body is still null if root or body could not be
			// read, and the suborder phase below calls optString on it.
			return vo;
		}
		// Suborders are reparsed from text, and any failure drops the whole nested list. Unlike
		// getOrderDetails, this reads no evaluate, evaluateFlag, reason or payFlag.
		try {
			String order = body.optString("suborders");
			JSONArray orderrray = new JSONArray(order);
			ArrayList<SuborderVO> orderList = new ArrayList<SuborderVO>();
			for (int j = 0; j < orderrray.length(); j++) {
				SuborderVO svo = new SuborderVO();
				svo.setSoid(orderrray.getJSONObject(j).optString("soid"));
				svo.setOid(orderrray.getJSONObject(j).optString("oid"));
				svo.setGoodname(orderrray.getJSONObject(j).optString("goodname"));
				svo.setGoodcode(orderrray.getJSONObject(j).optString("goodcode"));
				svo.setPrice(orderrray.getJSONObject(j).optDouble("price"));
				svo.setCount(orderrray.getJSONObject(j).optDouble("count"));
				svo.setTotalmoney(orderrray.getJSONObject(j).optDouble("totalmoney"));
				svo.setUnit(orderrray.getJSONObject(j).optString("unit"));
				orderList.add(svo);
			}
			vo.setSuborders(orderList);
		} catch (Exception e) {
			// --解析抛异常判定为没有子订单
		}
		return vo;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static UserbaseVO getUserInfo(String jsonStr) {
		// Returns null when the body cannot be read as an object. Otherwise each field is text and
		// defaults to "" when missing.
		UserbaseVO vo = new UserbaseVO();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				vo.setUid(body.optString("uid"));
			} catch (Exception e) {
				vo.setUid("");
			}
			try {
				vo.setNickname(body.optString("nickname"));
			} catch (Exception e) {
				vo.setNickname("");
			}
			try {
				vo.setMobilenum(body.optString("mobilenum"));
			} catch (Exception e) {
				vo.setMobilenum("");
			}
			try {
				vo.setAdtextvalue(body.optString("adtextvalue"));
			} catch (Exception e) {
				vo.setAdtextvalue("");
			}
			try {
				vo.setUaid(body.optString("uaid"));
			} catch (Exception e) {
				vo.setUaid("");
			}
			try {
				vo.setStatus(body.optString("status"));
			} catch (Exception e) {
				vo.setStatus("");
			}

		} catch (Exception e) {
			e.printStackTrace();
			vo = null;
		}
		return vo;
	}

	/**
	 * 获取登录授权信息
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static LoginVO getLogin(String jsonStr) {
		// Never returns null. The token fields and expires_in are copied as text, and a failed
		// parse leaves the fields that were not reached unset.
		LoginVO vo = new LoginVO();
		JSONObject root = null;
		JSONObject body = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			vo.setAuth_status(body.optString("auth_status"));
			vo.setExpires_in(body.optString("expires_in"));
			vo.setRefresh_token(body.optString("refresh_token"));
			vo.setAccess_token(body.optString("access_token"));
			vo.setAuth_user_id(body.optString("auth_user_id"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * 获取账户金额统计
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static HashMap<String, String> getALLMoney(String jsonStr) {
		// The four money values stay as text. The map is null only when the body cannot be read as
		// an object.
		JSONObject root = null;
		JSONObject body = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			try {
				map.put("totalincom", body.optString("totalincom"));
			} catch (Exception e) {
				map.put("totalincom", "");
			}
			try {
				map.put("withdrawals", body.optString("withdrawals"));
			} catch (Exception e) {
				map.put("withdrawals", "");
			}
			try {
				map.put("balance", body.optString("balance"));
			} catch (Exception e) {
				map.put("balance", "");
			}
			try {
				map.put("orderInBillNotPay", body.optString("orderInBillNotPay"));
			} catch (Exception e) {
				map.put("orderInBillNotPay", "");
			}

		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 获取已付款账单列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<BillVO> getPaymentedStatement(String jsonStr) {
		// The bills array sits inside the body object under "bills" and is reparsed from text. A
		// missing "bills" gives "", the JSONArray constructor throws, and the result is an empty
		// list with a toast.
		ArrayList<BillVO> list = new ArrayList<BillVO>();
		JSONObject root = null;
		JSONObject body = null;
		JSONArray bills = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			String billsString = body.optString("bills");
			bills = new JSONArray(billsString);
			for (int i = 0; i < bills.length(); i++) {
				BillVO vo = new BillVO();
				vo.setPrid(bills.getJSONObject(i).optString("prid"));
				vo.setPaystyle(bills.getJSONObject(i).optString("paystyle"));
				vo.setNickname(bills.getJSONObject(i).optString("nickname"));
				vo.setPaperflag(bills.getJSONObject(i).optString("paperflag"));
				vo.setFinishtime(bills.getJSONObject(i).optString("finishtime"));
				try {
					// Each amount is parsed from its text and falls back to 0.0 when missing or
					// not numeric. The same rule applies to amount and flowAmount below.
					vo.setTheoryamount(Double.parseDouble(bills.getJSONObject(i).optString("theoryamount")));
				} catch (Exception e) {
					vo.setTheoryamount(0d);
				}
				try {
					vo.setAmount(Double.parseDouble(bills.getJSONObject(i).optString("amount")));
				} catch (Exception e) {
					vo.setAmount(0d);
				}
				try {
					vo.setFlowAmount(Double.parseDouble(bills.getJSONObject(i).optString("flowAmount")));
				} catch (Exception e) {
					vo.setFlowAmount(0d);
				}
				vo.setFlowFinishTime(bills.getJSONObject(i).optString("flowFinishTime"));
				vo.setFlowStatus(bills.getJSONObject(i).optString("flowStatus"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取已对账订单列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<OrderVO> getPaymentedOrderList(String jsonStr) {
		// Reads the finish time from the camel-case key "finishTime". getPaymentedOrderLists reads
		// "finishtime" instead and is otherwise the same.
		ArrayList<OrderVO> list = new ArrayList<OrderVO>();
		JSONObject root = null;
		JSONArray array = null;
		try {
			root = new JSONObject(jsonStr);
			array = (JSONArray) root.get("body");
			for (int i = 0; i < array.length(); i++) {
				OrderVO vo = new OrderVO();
				vo.setOid(array.getJSONObject(i).optString("oid"));
				vo.setUid(array.getJSONObject(i).optString("uid"));
				vo.setNickname(array.getJSONObject(i).optString("nickname"));
				vo.setOcode(array.getJSONObject(i).optString("ocode"));
				vo.setFinishtime(array.getJSONObject(i).optString("finishTime"));
				try {
					// optDouble does not throw, so a missing amount stores NaN rather than 0.
					vo.setAmount(array.getJSONObject(i).optDouble("amount"));
				} catch (Exception e) {
					vo.setAmount(0d);
				}

				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取已对账订单列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<OrderVO> getPaymentedOrderLists(String jsonStr) {
		// Same as getPaymentedOrderList apart from the finish time key, which here is the
		// lowercase "finishtime".
		ArrayList<OrderVO> list = new ArrayList<OrderVO>();
		JSONObject root = null;
		JSONArray array = null;
		try {
			root = new JSONObject(jsonStr);
			array = (JSONArray) root.get("body");
			for (int i = 0; i < array.length(); i++) {
				OrderVO vo = new OrderVO();
				vo.setOid(array.getJSONObject(i).optString("oid"));
				vo.setUid(array.getJSONObject(i).optString("uid"));
				vo.setNickname(array.getJSONObject(i).optString("nickname"));
				vo.setOcode(array.getJSONObject(i).optString("ocode"));
				vo.setFinishtime(array.getJSONObject(i).optString("finishtime"));
				try {
					vo.setAmount(array.getJSONObject(i).optDouble("amount"));
				} catch (Exception e) {
					vo.setAmount(0d);
				}

				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取已过账店铺列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<StoreVO> getStoreList(String jsonStr) {
		// Keeps only uid and nickname for each store. On failure a toast is shown and the stores
		// parsed so far are returned.
		ArrayList<StoreVO> list = new ArrayList<StoreVO>();
		JSONObject root = null;
		JSONArray array = null;
		try {
			root = new JSONObject(jsonStr);
			array = (JSONArray) root.get("body");
			for (int i = 0; i < array.length(); i++) {
				StoreVO vo = new StoreVO();
				vo.setUid(array.getJSONObject(i).optString("uid"));
				vo.setNickname(array.getJSONObject(i).optString("nickname"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取店铺已付款账单列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<BillVO> getPaymentedOrderStoreList(String jsonStr) {
		// Here the body itself is the bill array, unlike getPaymentedStatement, which nests it
		// under "bills". This version also reads createtime, minOrderTime and maxOrderTime, and
		// amounts fall back to 0.0 in the same way.
		ArrayList<BillVO> list = new ArrayList<BillVO>();
		JSONObject root = null;
		JSONArray array = null;
		try {
			root = new JSONObject(jsonStr);
			array = (JSONArray) root.get("body");
			for (int i = 0; i < array.length(); i++) {
				BillVO vo = new BillVO();
				vo.setPrid(array.getJSONObject(i).optString("prid"));
				vo.setPaystyle(array.getJSONObject(i).optString("paystyle"));
				vo.setNickname(array.getJSONObject(i).optString("nickname"));
				vo.setPaperflag(array.getJSONObject(i).optString("paperflag"));
				vo.setCreatetime(array.getJSONObject(i).optString("createtime"));
				vo.setFinishtime(array.getJSONObject(i).optString("finishtime"));
				try {
					vo.setTheoryamount(Double.parseDouble(array.getJSONObject(i).optString("theoryamount")));
				} catch (Exception e) {
					vo.setTheoryamount(0d);
				}
				try {
					vo.setAmount(Double.parseDouble(array.getJSONObject(i).optString("amount")));
				} catch (Exception e) {
					vo.setAmount(0d);
				}
				try {
					vo.setFlowAmount(Double.parseDouble(array.getJSONObject(i).optString("flowAmount")));
				} catch (Exception e) {
					vo.setFlowAmount(0d);
				}
				vo.setFlowFinishTime(array.getJSONObject(i).optString("flowFinishTime"));
				vo.setFlowStatus(array.getJSONObject(i).optString("flowStatus"));
				vo.setMinOrderTime(array.getJSONObject(i).optString("minOrderTime"));
				vo.setMaxOrderTime(array.getJSONObject(i).optString("maxOrderTime"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return list;
	}

	/**
	 * 获取历史付款金额及最后完成时间
	 * 
	 * @param jsonStr
	 * @return HashMap<String, String>
	 */
	public static HashMap<String, String> getMoney(String jsonStr) {
		// historyPayMoney is a nested object reparsed from text. If it is missing, optString gives
		// "", the JSONObject constructor throws, and the whole map becomes null.
		JSONObject root = null;
		JSONObject body = null;
		JSONObject historyPayMoney = null;
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			String historyPayMoneyString = body.optString("historyPayMoney");
			historyPayMoney = new JSONObject(historyPayMoneyString);
			try {
				map.put("historyAmount", historyPayMoney.optString("historyAmount"));
			} catch (Exception e) {
				map.put("historyAmount", "");
			}
			try {
				map.put("historyMaxFinishTime", historyPayMoney.optString("historyMaxFinishTime"));
			} catch (Exception e) {
				map.put("historyMaxFinishTime", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 获取用户账户信息及基本信息
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static AccountUser getAccountUser(String jsonStr) {
		// Never returns null. Both nested objects are parsed before either sub-entity is built, so
		// if either is missing or unreadable neither setUserAccount nor setUserBase runs, and a
		// toast is shown.
		AccountUser account = new AccountUser();
		JSONObject root = null;
		JSONObject body = null;
		JSONObject userAccount = null;
		JSONObject userBase = null;
		try {
			root = new JSONObject(jsonStr);
			body = (JSONObject) root.get("body");
			String userAccountString = body.optString("userAccount");
			userAccount = new JSONObject(userAccountString);
			String userBaseString = body.optString("userBase");
			userBase = new JSONObject(userBaseString);
			UserAccount accounts = new UserAccount();
			accounts.setAccountname(userAccount.optString("prid"));
			accounts.setAlipay(userAccount.optString("alipay"));
			accounts.setWechat(userAccount.optString("wechat"));
			accounts.setBank(userAccount.optString("bank"));
			accounts.setBankname(userAccount.optString("bankname"));
			accounts.setBankaddr(userAccount.optString("bankaddr"));
			accounts.setAccountname(userAccount.optString("accountname"));
			account.setUserAccount(accounts);
			UserBase users = new UserBase();
			users.setUid(userBase.optString("uid"));
			users.setContract_amount(userBase.optString("contract_amount"));
			users.setStatementDate(userBase.optString("statementDate"));
			users.setMonthlyFlag(userBase.optString("monthlyFlag"));
			users.setSettlementAnchor(userBase.optString("settlementAnchor"));
			users.setSettlementPeriod(userBase.optString("settlementPeriod"));
			users.setSettlementTel(userBase.optString("settlementTel"));
			users.setPayAscription(userBase.optString("payAscription"));
			users.setAccountType(userBase.optString("accountType"));
			account.setUserBase(users);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show("解析失败！");
		}
		return account;
	}

	/**
	 * 获取未实名认证用户信息列表
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static ArrayList<UserbaseVO> getUnCardList(String jsonStr) {
		// Keeps uid, nickname and mobilenum for each user. On failure it returns the users parsed
		// so far and shows no toast.
		ArrayList<UserbaseVO> list = new ArrayList<UserbaseVO>();
		JSONObject root = null;
		JSONArray array = null;
		try {
			root = new JSONObject(jsonStr);
			array = (JSONArray) root.get("body");
			for (int i = 0; i < array.length(); i++) {
				UserbaseVO vo = new UserbaseVO();
				vo.setUid(array.getJSONObject(i).optString("uid"));
				vo.setNickname(array.getJSONObject(i).optString("nickname"));
				vo.setMobilenum(array.getJSONObject(i).optString("mobilenum"));
				list.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
