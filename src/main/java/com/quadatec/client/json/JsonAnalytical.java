/*
 * Turns the server's JSON reply strings into client entity objects and user-facing text. Each
 * reply has a head object carrying rtnCode and rtnMsg, and a body that may be an object, an array
 * of objects or a plain string. checkHead reads only the head. Each other static method reads one
 * body shape into a new entity or list. Only the four province, city and community parsers look at
 * rtnCode themselves; the rest parse body whatever the head says. Every method builds its result
 * from its argument alone, and a JSONException is printed and swallowed, so the caller gets
 * whatever was filled in before the failure.
 */
package com.quadatec.client.json;

import com.quadatec.client.entity.AccountDetail;
import com.quadatec.client.entity.AccountInfo;
import com.quadatec.client.entity.Address;
import com.quadatec.client.entity.Appliances;
import com.quadatec.client.entity.ChooseTimeOptions;
import com.quadatec.client.entity.City;
import com.quadatec.client.entity.Community;
import com.quadatec.client.entity.Credit;
import com.quadatec.client.entity.CreditToGoods;
import com.quadatec.client.entity.GoodsType;
import com.quadatec.client.entity.Message;
import com.quadatec.client.entity.OrderDetail;
import com.quadatec.client.entity.OrderListDetail;
import com.quadatec.client.entity.Promotion;
import com.quadatec.client.entity.Province;
import com.quadatec.client.entity.SettingInfo;
import com.quadatec.client.entity.Statistics;
import com.quadatec.client.entity.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static parsers with no fields, so nothing is kept between calls and no method depends
 * on another having run first.
 */
public class JsonAnalytical {

	// 错误信息
	public static String checkHead(String jsonStr) {
		String returnValue = "";
		// The literal "connectError" is matched before any parsing, so a transport failure gives a
		// cannot-connect message instead of a parse error; jsonStr must not be null because equals
		// is called on it.
		if (jsonStr.equals("connectError")) {
			return "无法连接到服务器！";
		}
		String rtnCode = "";
		String rtnMsg = "";

		try {

			JSONObject obj = new JSONObject(jsonStr);

			// The casts require head to be an object and rtnCode and rtnMsg to be JSON strings; a
			// number there raises ClassCastException, which the JSONException handler below does
			// not catch.
			JSONObject head = (JSONObject) obj.get("head");

			rtnCode = (String) head.get("rtnCode");
			rtnMsg = (String) head.get("rtnMsg");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// checkResult runs even when parsing failed, with both values still "", so the
		// unknown-code branch returns rtnMsg and the result is an empty string.
		returnValue = checkResult(rtnCode, rtnMsg);
		return returnValue;
	}

	/**
	 * 返回结果
	 */
	private static String checkResult(String rtnCode, String rtnMsg) {
		String result = "";
		// The comparison is on exact text, so "0" or "000000" with a trailing space falls through
		// to rtnMsg.
		if (rtnCode.equals("000000")) {
			result = "成功";
		} else if (rtnCode.equals("000001")) {
			result = "手机号码为空";
		} else if (rtnCode.equals("000002")) {
			result = "密码为空";
		} else if (rtnCode.equals("000003")) {
			result = "验证码为空";
		} else if (rtnCode.equals("000004")) {
			result = "手机号码已存在";
		} else if (rtnCode.equals("000005")) {
			result = "验证码错误";
		} else if (rtnCode.equals("000006")) {
			result = "密码错误";
		} else if (rtnCode.equals("000007")) {
			result = "";
		} else if (rtnCode.equals("000008")) {
			// Codes 000008, 000048 and 000068 all yield the same not-logged-in text, so the
			// message alone does not tell them apart.
			result = "您还未登陆";
		} else if (rtnCode.equals("000009")) {
			result = "";
		} else if (rtnCode.equals("000010")) {
			result = "";
		} else if (rtnCode.equals("000011")) {
			result = "";
		} else if (rtnCode.equals("000012")) {
			result = "";
		} else if (rtnCode.equals("000013")) {
			result = "目前暂无进行中的活动";
		} else if (rtnCode.equals("000014")) {
			result = "目前暂无已过期的活动";
		} else if (rtnCode.equals("000015")) {
			result = "目前暂无将要进行的活动";
		} else if (rtnCode.equals("000016")) {
			result = "";
		} else if (rtnCode.equals("000017")) {
			result = "";
		} else if (rtnCode.equals("000018")) {
			result = "您选择的省份为空";
		} else if (rtnCode.equals("000019")) {
			result = "您选择的市为空";
		} else if (rtnCode.equals("000020")) {
			result = "您选择的区为空";
		} else if (rtnCode.equals("000021")) {
			result = "您选择的商圈为空";
		} else if (rtnCode.equals("000022")) {
			result = "您选择的小区为空";
		} else if (rtnCode.equals("000023")) {
			result = "";
		} else if (rtnCode.equals("000024")) {
			result = "";
		} else if (rtnCode.equals("000025")) {
			result = "";
		} else if (rtnCode.equals("000026")) {
			result = "请先设置您的地址";
		} else if (rtnCode.equals("000027")) {
			result = "您选择的小区标识为空";
		} else if (rtnCode.equals("000028")) {
			result = "";
		} else if (rtnCode.equals("000029")) {
			result = "";
		} else if (rtnCode.equals("000030")) {
			result = "";
		} else if (rtnCode.equals("000031")) {
			result = "";
		} else if (rtnCode.equals("000032")) {
			result = "请设置您的地址";
		} else if (rtnCode.equals("000033")) {
			result = "";
		} else if (rtnCode.equals("000034")) {
			result = "";
		} else if (rtnCode.equals("000035")) {
			result = "";
		} else if (rtnCode.equals("000036")) {
			result = "";
		} else if (rtnCode.equals("000037")) {
			result = "您的订单已被接收";
		} else if (rtnCode.equals("000038")) {
			result = "";
		} else if (rtnCode.equals("000039")) {
			result = "";
		} else if (rtnCode.equals("000040")) {
			result = "";
		} else if (rtnCode.equals("000041")) {
			result = "";
		} else if (rtnCode.equals("000042")) {
			result = "";
		} else if (rtnCode.equals("000043")) {
			result = "";
		} else if (rtnCode.equals("000044")) {
			result = "请设置您的支付宝帐号";
		} else if (rtnCode.equals("000045")) {
			result = "请选择结算方式";
		} else if (rtnCode.equals("000046")) {
			result = "";
		} else if (rtnCode.equals("000047")) {
			result = "";
		} else if (rtnCode.equals("000048")) {
			result = "您还未登陆";
		} else if (rtnCode.equals("000049")) {
			result = "";
		} else if (rtnCode.equals("000050")) {
			result = "";
		} else if (rtnCode.equals("000051")) {
			result = "";
		} else if (rtnCode.equals("000052")) {
			result = "";
		} else if (rtnCode.equals("000053")) {
			result = "";
		} else if (rtnCode.equals("000054")) {
			result = "";
		} else if (rtnCode.equals("000055")) {
			result = "";
		} else if (rtnCode.equals("000056")) {
			result = "";
		} else if (rtnCode.equals("000057")) {
			result = "";
		} else if (rtnCode.equals("000058")) {
			result = "";
		} else if (rtnCode.equals("000059")) {
			result = "";
		} else if (rtnCode.equals("000060")) {
			result = "";
		} else if (rtnCode.equals("000061")) {
			result = "";
		} else if (rtnCode.equals("000062")) {
			result = "";
		} else if (rtnCode.equals("000063")) {
			result = "";
		} else if (rtnCode.equals("000064")) {
			result = "";
		} else if (rtnCode.equals("000065")) {
			result = "";
		} else if (rtnCode.equals("000066")) {
			result = "";
		} else if (rtnCode.equals("000067")) {
			result = "";
		} else if (rtnCode.equals("000068")) {
			result = "您还未登陆";
		} else if (rtnCode.equals("000069")) {
			result = "";
		} else if (rtnCode.equals("000070")) {
			result = "";
		} else if (rtnCode.equals("000071")) {
			result = "";
		} else if (rtnCode.equals("900902")) {
			result = "服务权限检查失败";
		} else {
			// Unknown codes surface the server's own message, which lets new server codes show
			// text without a change here.
			result = rtnMsg;
		}
		return result;
	}

	// 版本信息
	public static VersionInfo getVersionInfo(String jsonStr) {
		// The VersionInfo is created before parsing, so the result is never null; setters that ran
		// before a failure keep their values and the later ones are skipped.
		VersionInfo vi = new VersionInfo();
		try {

			JSONObject obj = new JSONObject(jsonStr);

			JSONObject body = (JSONObject) obj.get("body");

			vi.setApptype(body.getString("apptype"));
			vi.setVersiontype(body.getString("versiontype"));
			vi.setVersion(body.getString("version"));
			// releasedate must be numeric because getLong is used; if it is not, the exception
			// also skips updateFlag, since the setters run in this order.
			vi.setReleasedate(body.getLong("releasedate"));
			vi.setUpdateFlag(body.getString("updateFlag"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return vi;
	}

	// 返回值是uid（用户标识）
	public static String getUid(String jsonStr) {
		// Here body is a plain string holding the identifier, not an object; on failure "" is
		// returned, which looks the same as an empty uid.
		String uid = "";
		try {
			JSONObject obj = new JSONObject(jsonStr);
			uid = obj.getString("body");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return uid;
	}

	// 登录，获得login验证
	public static String getAccessTicket(String jsonStr) {
		String accessTicket = "";
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// body must be an object whose accessTicket is a string; a non-string value fails the
			// cast outside the JSONException handler.
			JSONObject body = (JSONObject) obj.get("body");
			accessTicket = (String) body.get("accessTicket");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return accessTicket;
	}

	// GoodsType，获得所有项目类型
	public static List<GoodsType> jsonGoodsType(String xml) {
		// Despite the parameter name the input is JSON text whose body is an array of goods
		// objects; entries keep their array order.
		List<GoodsType> goodsTypeList = new ArrayList<GoodsType>();
		try {
			// body must be an array; if it is an object or string the cast throws
			// ClassCastException, which escapes the handler below.
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			// Every key but unit is required: a missing one throws out of the loop, so the list
			// holds only the entries before the bad one.
			for (int i = 0; i < body.length(); i++) {
				GoodsType goodsType = new GoodsType();
				goodsType.setGid(body.getJSONObject(i).getString("gid"));
				goodsType.setGoodsname(body.getJSONObject(i).getString(
						"goodsname"));
				goodsType.setGoodscode(body.getJSONObject(i).getString(
						"goodscode"));
				goodsType
						.setTypecode(body.getJSONObject(i).getString("typecode"));
				goodsType.setTypename(body.getJSONObject(i).getString("typename"));
				goodsType.setImageurl(body.getJSONObject(i).getString("imageurl"));
				goodsType.setNowprice(body.getJSONObject(i).getString("nowprice"));
				goodsType.setOldprice(body.getJSONObject(i).getString("oldprice"));
				goodsType.setDescription(body.getJSONObject(i).getString(
						"description"));
				goodsType.setOrderid(body.getJSONObject(i).getString("orderid"));
				goodsType.setCreatetime(body.getJSONObject(i).getString(
						"createtime"));
				goodsType.setCatalog(body.getJSONObject(i).getString("catalog"));
				String unit = "";
				// unit alone is optional; its own try catches any Exception, so a missing unit
				// gives "" and the entry is still added.
				try {
				unit = body.getJSONObject(i).getString("unit");
				} catch (Exception e) {
					e.printStackTrace();
				}
				goodsType.setUnit(unit);
				goodsTypeList.add(goodsType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodsTypeList;
	}

	// 获取所有省份
	public static List<Province> toProvince(String xml) {
		// Starts as an empty list, so malformed JSON returns an empty or partly filled list,
		// whereas a non-success code returns null; callers must handle both.
		List<Province> provinceList = new ArrayList<Province>();
		JSONObject jsb;
		try {
			jsb = new JSONObject(xml);
			JSONObject head = (JSONObject) jsb.get("head");
			String rtnCode = (String) head.get("rtnCode");
			// Any code other than "000000" drops the body and returns null, e.g. "000018" gives
			// null even if a body array is present.
			if (!rtnCode.equals("000000")) {
				provinceList = null;
			} else {
				JSONArray body = (JSONArray) jsb.get("body");
				for (int i = 0; i < body.length(); i++) {
					Province province = new Province();
					province.setName(body.getJSONObject(i).getString("name"));
					province.setCode(body.getJSONObject(i).getString("code"));
					// rowNum is read only in this parser, not in toProvinceBusiness, so business
					// replies need not carry it.
					province
							.setRowNum(body.getJSONObject(i).getString("rowNum"));
					provinceList.add(province);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return provinceList;
	}

	// 获取所有省份（商家）
	public static List<Province> toProvinceBusiness(String xml) {
		// Same head check and null result as toProvince, but each entry needs only name and code.
		List<Province> provinceList = new ArrayList<Province>();
		JSONObject jsb;
		try {
			jsb = new JSONObject(xml);
			JSONObject head = (JSONObject) jsb.get("head");
			String rtnCode = (String) head.get("rtnCode");
			if (!rtnCode.equals("000000")) {
				provinceList = null;
			} else {
				JSONArray body = (JSONArray) jsb.get("body");
				for (int i = 0; i < body.length(); i++) {
					Province province = new Province();
					province.setName(body.getJSONObject(i).getString("name"));
					province.setCode(body.getJSONObject(i).getString("code"));
					provinceList.add(province);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return provinceList;
	}

	// 获取所有城市
	public static List<City> toCity(String xml) {
		// Follows toProvince's rules: null on a non-success code, empty or partial list on
		// malformed JSON; each entry needs ccode and city.
		List<City> provinceList = new ArrayList<City>();
		JSONObject jsb;
		try {
			jsb = new JSONObject(xml);
			JSONObject head = (JSONObject) jsb.get("head");
			String rtnCode = (String) head.get("rtnCode");
			if (!rtnCode.equals("000000")) {
				provinceList = null;
			} else {
				JSONArray body = (JSONArray) jsb.get("body");
				for (int i = 0; i < body.length(); i++) {
					City province = new City();
					province.setCcode(body.getJSONObject(i).getString("ccode"));
					province.setCity(body.getJSONObject(i).getString("city"));
					provinceList.add(province);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return provinceList;
	}

	// 获取小区
	public static List<Community> toCommunity(String xml) {
		// Same head handling as toProvince; each entry needs name, code, building and cell, and a
		// missing one ends the loop.
		List<Community> provinceList = new ArrayList<Community>();
		JSONObject jsb;
		try {
			jsb = new JSONObject(xml);
			JSONObject head = (JSONObject) jsb.get("head");
			String rtnCode = (String) head.get("rtnCode");
			if (!rtnCode.equals("000000")) {
				provinceList = null;
			} else {
				JSONArray body = (JSONArray) jsb.get("body");
				for (int i = 0; i < body.length(); i++) {
					Community province = new Community();
					province.setName(body.getJSONObject(i).getString("name"));
					province.setCode(body.getJSONObject(i).getString("code"));
					province.setBuilding(body.getJSONObject(i).getString("building"));
					province.setCell(body.getJSONObject(i).getString("cell"));
					provinceList.add(province);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return provinceList;
	}
	//获取地址
	public static List<Address> getAddress(String xml) {
		// There is no head check: the body array is parsed whatever rtnCode says, so a failure
		// reply without a body gives an empty list, and one whose body is another JSON type throws
		// ClassCastException from the cast.
		List<Address> addrList = new ArrayList<Address>();
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			// All fifteen keys are required per entry; the first missing one ends parsing and the
			// list keeps the addresses already added.
			for (int i = 0; i < body.length(); i++) {
				Address addr = new Address();
				addr.setUaid(body.getJSONObject(i).getString("uaid"));
				addr.setUid(body.getJSONObject(i).getString("uid"));
				addr.setSheng(body.getJSONObject(i).getString("sheng"));
				addr.setShi(body.getJSONObject(i).getString("shi"));
				addr.setQu(body.getJSONObject(i).getString("qu"));
				addr.setShangquan(body.getJSONObject(i).getString("shangquan"));
				addr.setLouhao(body.getJSONObject(i).getString("louhao"));
				addr.setDanyuan(body.getJSONObject(i).getString("danyuan"));
				addr.setFangjian(body.getJSONObject(i).getString("fangjian"));
				addr.setIsdefault(body.getJSONObject(i).getString("isdefault"));
				addr.setAdtext(body.getJSONObject(i).getString("adtext"));
				addr.setAdtype(body.getJSONObject(i).getString("adtype"));
				addr.setShowadtext(body.getJSONObject(i).getString("showadtext"));
				addr.setTimeinterval(body.getJSONObject(i)
						.getString("timeinterval"));
				addr.setAddressTextValue(body.getJSONObject(i).getString(
						"addressTextValue"));

				addrList.add(addr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addrList;
	}

	//获取账户详情
	public static ArrayList<AccountDetail> getAccountDeatils(String xml) {
		// amount is read as a double and accountmonth as an int, so those two must be numeric
		// while the other keys are read as strings.
		ArrayList<AccountDetail> array = new ArrayList<AccountDetail>();
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				AccountDetail ad = new AccountDetail();
				ad.setCreatetime(body.getJSONObject(i).getString("createtime"));
				ad.setAmount(body.getJSONObject(i).getDouble("amount"));
				ad.setUid(body.getJSONObject(i).getString("uid"));
				ad.setSerialnum(body.getJSONObject(i).getString("serialnum"));
				ad.setState(body.getJSONObject(i).getString("state"));
				ad.setArid(body.getJSONObject(i).getString("arid"));
				ad.setOrdertype(body.getJSONObject(i).getString("ordertype"));
				ad.setAccountmonth(body.getJSONObject(i).getInt("accountmonth"));
				ad.setType(body.getJSONObject(i).getString("type"));
				array.add(ad);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	//获取帐号信息
	public static AccountInfo getAccountInfo(String xml) {
		// A missing or non-numeric field stops parsing there, leaving this AccountInfo only partly
		// filled; the object itself is never null.
		AccountInfo ai = new AccountInfo();
		try {
			JSONObject body = (JSONObject) new JSONObject(xml).get("body");
			ai.setUid(body.getString("uid"));
			ai.setTotalincom(body.getDouble("totalincom"));
			ai.setWithdrawals(body.getDouble("withdrawals"));
			ai.setBalance(body.getDouble("balance"));
			ai.setConsume(body.getDouble("consume"));
			ai.setAccountpwd(body.getString("accountpwd"));
			ai.setState(body.getInt("state"));
			ai.setFrozencause(body.getString("frozencause"));
			ai.setFrozentime(body.getString("frozentime"));
			ai.setUnfrozentime(body.getString("unfrozentime"));
			ai.setUnfrozencause(body.getString("unfrozencause"));
			ai.setFrozentimes(body.getInt("frozentimes"));
			// alipay is normalised: a null result or the literal text "null", the form a JSON null
			// can take when read as a string, becomes "", so later code gets an empty string for
			// an unset account.
			if (body.getString("alipay") == null
					|| body.getString("alipay").equals("null")) {
				ai.setAlipay("");
			} else{
				ai.setAlipay(body.getString("alipay"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ai;
	}
	//获取所有订单
	public static ArrayList<OrderDetail> getOrderDetails(String xml) {
		// Each order entry must carry all 22 keys; createtime is read as a long, amount and
		// goodcount as doubles, and the rest as strings.
		ArrayList<OrderDetail> array = new ArrayList<OrderDetail>();
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				OrderDetail detail = new OrderDetail();
			
				detail.setOid(body.getJSONObject(i).getString("oid"));
				detail.setOcode(body.getJSONObject(i).getString("ocode"));
				detail.setUid(body.getJSONObject(i).getString("uid"));
				detail.setType(body.getJSONObject(i).getString("type"));
				detail.setGoodtype(body.getJSONObject(i).getString("goodtype"));
				detail.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				detail.setComedate(body.getJSONObject(i).getString("comedate"));
				detail.setCometime(body.getJSONObject(i).getString("cometime"));
				detail.setState(body.getJSONObject(i).getString("state"));
				detail.setAmount(body.getJSONObject(i).getDouble("amount"));
				detail.setFinishtime(body.getJSONObject(i).getString("finishtime"));
				detail.setRid(body.getJSONObject(i).getString("rid"));
				detail.setOrderadtextvalue(body.getJSONObject(i).getString("orderadtextvalue"));
				detail.setOrderadtext(body.getJSONObject(i).getString("orderadtext"));
				detail.setMobilenum(body.getJSONObject(i).getString("mobilenum"));
				detail.setSettlementtype(body.getJSONObject(i).getString("settlementtype"));
				detail.setFinishday(body.getJSONObject(i).getString("finishday"));
				detail.setFinishmonth(body.getJSONObject(i).getString("finishmonth"));
				detail.setGoodcount(body.getJSONObject(i).getDouble("goodcount"));
				detail.setBeizhu(body.getJSONObject(i).getString("beizhu"));
				detail.setEmnum(body.getJSONObject(i).getString("emnum"));
				detail.setUname(body.getJSONObject(i).getString("uname"));
				array.add(detail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	//得到所有活动
	public static ArrayList<Promotion> getPromotions(String xml) {
		// Same pattern as the other list parsers: every key is required, createtime is read as a
		// long, and the first bad entry ends the list.
		ArrayList<Promotion> array = new ArrayList<Promotion>();
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				Promotion pm = new Promotion();
				pm.setAid(body.getJSONObject(i).getString("aid"));
				pm.setTitle(body.getJSONObject(i).getString("title"));
				pm.setContent(body.getJSONObject(i).getString("content"));
				pm.setBegintime(body.getJSONObject(i).getString("begintime"));
				pm.setEndtime(body.getJSONObject(i).getString("endtime"));
				pm.setState(body.getJSONObject(i).getString("state"));
				pm.setCreateuser(body.getJSONObject(i).getString("createuser"));
				pm.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				pm.setImageurl(body.getJSONObject(i).getString("imageurl"));
				pm.setContenturl(body.getJSONObject(i).getString("contenturl"));
				pm.setIsbanner(body.getJSONObject(i).getString("isbanner"));
				pm.setTemplateno(body.getJSONObject(i).getString("templateno"));
				array.add(pm);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	//获取服务区域
	public static String getServiceArea(String xml) {
		// Builds one sentence: the fixed prefix, each area name followed by the separator 、, then
		// the fixed closing text. For names A and B the result is prefix + "A、B、" + closing; with
		// an empty or unreadable body only prefix and closing remain.
		StringBuffer strBuffer = new StringBuffer("目前服务区域：");
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				strBuffer.append(body.getJSONObject(i).getString("name")+"、");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Appended after the try, so the closing text is present even when parsing failed part
		// way.
		strBuffer.append("其他区域我们会尽快开通服务！");
		return strBuffer.toString();
	}
	//获取消息
	public static ArrayList<Message> getMessage(String xml) {
		// createtime must be numeric because getLong is used; every other message key, orderstatus
		// included, is read as a string.
		ArrayList<Message> array = new ArrayList<Message>();
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				Message mList = new Message();
				mList.setMsgid(body.getJSONObject(i).getString("msgid"));
				mList.setUid(body.getJSONObject(i).getString("uid"));
				mList.setMsgtypecode(body.getJSONObject(i).getString("msgtypecode"));
				mList.setMsgtypename(body.getJSONObject(i).getString("msgtypename"));
				mList.setMsgcode(body.getJSONObject(i).getString("msgcode"));
				mList.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				mList.setMsgcontent(body.getJSONObject(i).getString("msgcontent"));
				mList.setState(body.getJSONObject(i).getString("state"));
				mList.setOrderstatus(body.getJSONObject(i).getString("orderstatus"));
				array.add(mList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	/**
	 * Parses the line items of an order: count, price and totalmoney are doubles, the other five
	 * keys strings. totalmoney is taken from the reply as sent, not computed from count times
	 * price.
	 */
	public static ArrayList<OrderListDetail> getOrderListDetail(String xml) {
		ArrayList<OrderListDetail> array = new ArrayList<OrderListDetail>();
		try {
			JSONArray body = (JSONArray) new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				OrderListDetail orderListDetail = new OrderListDetail();
				orderListDetail.setCount(body.getJSONObject(i).getDouble("count"));
				orderListDetail.setGoodcode(body.getJSONObject(i).getString("goodcode"));
				orderListDetail.setGoodname(body.getJSONObject(i).getString("goodname"));
				orderListDetail.setOid(body.getJSONObject(i).getString("oid"));
				orderListDetail.setPrice(body.getJSONObject(i).getDouble("price"));
				orderListDetail.setSoid(body.getJSONObject(i).getString("soid"));
				orderListDetail.setUnit(body.getJSONObject(i).getString("unit"));
				orderListDetail.setTotalmoney(body.getJSONObject(i).getDouble("totalmoney"));
				array.add(orderListDetail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

    /**
     * Reads body.integral as an int; any parse failure returns 0, which looks the same as a real
     * zero balance.
     */
    public static int getCredit(String xml) {
        int integral = 0;
        try {
            JSONObject body = (JSONObject) new JSONObject(xml).get("body");
            integral = body.getInt("integral");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return integral;
    }
	
	/**
	 * Reads body.totalorder as an int, with 0 returned on any parse failure.
	 */
	public static int gettotalorder(String xml) {
		int totalorder = 0;
		try {
			JSONObject body = (JSONObject)new JSONObject(xml).get("body");
			totalorder = body.getInt("totalorder");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return totalorder;
	}
	
	/**
	 * Reads the same key in the same way as getCredit, so both give the same number for the same
	 * reply.
	 */
	public static int getintegral(String xml) {
		int integral = 0;
		try {
			JSONObject body = (JSONObject)new JSONObject(xml).get("body");
			integral = body.getInt("integral");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return integral;
	}
	
	/**
	 * Each record needs integral as an int and createtime as a long, alongside five string keys.
	 */
	public static ArrayList<Credit> getCreditList(String xml) {
		ArrayList<Credit> array = new ArrayList<Credit>();
		try {
			JSONArray body = (JSONArray)new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				Credit credit = new Credit();
				credit.setActiontype(body.getJSONObject(i).getString("actiontype"));
				credit.setUiid(body.getJSONObject(i).getString("uiid"));
				credit.setUid(body.getJSONObject(i).getString("uid"));
				credit.setRemark(body.getJSONObject(i).getString("remark"));
				credit.setIntegral(body.getJSONObject(i).getInt("integral"));
				credit.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				credit.setUicode(body.getJSONObject(i).getString("uicode"));
				array.add(credit);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	//获取设置信息
	public static ArrayList<SettingInfo> getSettingInfo(String xml) {
		// createtime is the only numeric key; startdate and enddate are kept as the strings sent.
		ArrayList<SettingInfo> array = new ArrayList<SettingInfo>();
		try {
			JSONArray body = (JSONArray)new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				SettingInfo info = new SettingInfo();
				info.setAid(body.getJSONObject(i).getString("aid"));
				info.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				info.setType(body.getJSONObject(i).getString("type"));
				info.setStartdate(body.getJSONObject(i).getString("startdate"));
				info.setEnddate(body.getJSONObject(i).getString("enddate"));
				info.setImgurl(body.getJSONObject(i).getString("imgurl"));
				info.setRemark(body.getJSONObject(i).getString("remark"));
				info.setState(body.getJSONObject(i).getString("state"));
				array.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	//获取可兑换的商品
	public static ArrayList<CreditToGoods> getCreditToGoods(String xml) {
		// integral and maxnum must be integers; begindate is read last, so an entry lacking it
		// fails after all other keys were read and is not added.
		ArrayList<CreditToGoods> array = new ArrayList<CreditToGoods>();
		try {
			JSONArray body = (JSONArray)new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				CreditToGoods ctg= new CreditToGoods();
				ctg.setRid(body.getJSONObject(i).getString("rid"));
				ctg.setActiontype(body.getJSONObject(i).getString("actiontype"));
				ctg.setScope(body.getJSONObject(i).getString("scope"));
				ctg.setGoodcode(body.getJSONObject(i).getString("goodcode"));
				ctg.setGoodname(body.getJSONObject(i).getString("goodname"));
				ctg.setIntegral(body.getJSONObject(i).getInt("integral"));
				ctg.setMaxnum(body.getJSONObject(i).getInt("maxnum"));
				ctg.setState(body.getJSONObject(i).getString("state"));
				ctg.setEnddate(body.getJSONObject(i).getString("enddate"));
				ctg.setBegindate(body.getJSONObject(i).getString("begindate"));
				array.add(ctg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	//获取家电价格
	public static ArrayList<Appliances> getAppliancesPrice(String xml) {
		// Each entry carries lower, upper and average prices as doubles, copied as sent, with no
		// check that lowerPrice ≤ avgPrice ≤ upperPrice.
		ArrayList<Appliances> array = new ArrayList<Appliances>();
		try {
			JSONArray body = (JSONArray)new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				Appliances a = new Appliances();
				a.setGtid(body.getJSONObject(i).getString("gtid"));
				a.setTypename(body.getJSONObject(i).getString("typename"));
				a.setTypecode(body.getJSONObject(i).getString("typecode"));
				a.setFarthercode(body.getJSONObject(i).getString("farthercode"));
				a.setCreatetime(body.getJSONObject(i).getLong("createtime"));
				a.setOrderid(body.getJSONObject(i).getString("orderid"));
				a.setLowerPrice(body.getJSONObject(i).getDouble("lowerPrice"));
				a.setUpperPrice(body.getJSONObject(i).getDouble("upperPrice"));
				a.setAvgPrice(body.getJSONObject(i).getDouble("avgPrice"));
				a.setUnit(body.getJSONObject(i).getString("unit"));
				array.add(a);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	//累计收益数据统计
	public static ArrayList<Statistics> getTotal(String xml) {
		// Builds one Statistics row per body entry for the earnings summary; every row needs
		// goodcode, quantity and totalearn.
		ArrayList<Statistics> array = new ArrayList<Statistics>();
		try {
			JSONArray body = (JSONArray)new JSONObject(xml).get("body");
			for (int i = 0; i < body.length(); i++) {
				Statistics statis = new Statistics();
				statis.setGoodcode(body.getJSONObject(i).getString("goodcode"));
				String goodcode = body.getJSONObject(i).getString("goodcode");
				// Two category codes get a fixed unit instead of the server's: "其他" uses "元" and
				// "家电" uses "台". Only the other codes read unit, so rows with these two codes may
				// omit it.
				if(goodcode.equals("其他")){
					statis.setUnit("元");
				}else if (goodcode.equals("家电")) {
					statis.setUnit("台");
				}else {
					statis.setUnit(body.getJSONObject(i).getString("unit"));
				}
				// quantity and totalearn must be numeric; a bad value ends the loop and drops this
				// row, even though its code and unit were already set.
				statis.setQuantity(body.getJSONObject(i).getDouble("quantity"));
				statis.setTotalearn(body.getJSONObject(i).getDouble("totalearn"));
				array.add(statis);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
	
	//获取时间
	public static ChooseTimeOptions getChooseTimeOptions(String xml) {
		// Reads the booking-day and time-slot flags for one cell. The object is returned even on
		// failure, filled up to the first missing key, and never null.
		ChooseTimeOptions cto = new ChooseTimeOptions();
		try {
			JSONObject jsb = new JSONObject(xml);
			JSONObject body = (JSONObject)jsb.get("body");
			cto.setCellcode(body.getString("cellcode"));
			cto.setCellname(body.getString("cellname"));
			cto.setUid(body.getString("uid"));
			cto.setCurrentdate(body.getString("currentdate"));
			
			// Each day flag and its three time-slot flags are normalised the same way: only the
			// exact string "Y" stays "Y", while "N", "y", "" or any other text becomes "N". A
			// missing key throws and skips every later flag.
			if(body.getString("mon") == null || !body.getString("mon").equals("Y")){
				cto.setMon("N");
			}else{
				cto.setMon("Y");
			}
			if(body.getString("montime1") == null || !body.getString("montime1").equals("Y")){
				cto.setMontime1("N");
			}else{
				cto.setMontime1("Y");
			}
			if(body.getString("montime2") == null || !body.getString("montime2").equals("Y")){
				cto.setMontime2("N");
			}else{
				cto.setMontime2("Y");
			}
			if(body.getString("montime3") == null || !body.getString("montime3").equals("Y")){
				cto.setMontime3("N");
			}else{
				cto.setMontime3("Y");
			}
			if(body.getString("tue") == null || !body.getString("tue").equals("Y")){
				cto.setTue("N");
			}else{
				cto.setTue("Y");
			}
			if(body.getString("tuetime1") == null || !body.getString("tuetime1").equals("Y")){
				cto.setTuetime1("N");
			}else{
				cto.setTuetime1("Y");
			}
			if(body.getString("tuetime2") == null || !body.getString("tuetime2").equals("Y")){
				cto.setTuetime2("N");
			}else{
				cto.setTuetime2("Y");
			}
			if(body.getString("tuetime3") == null || !body.getString("tuetime3").equals("Y")){
				cto.setTuetime3("N");
			}else{
				cto.setTuetime3("Y");
			}
			if(body.getString("wed") == null || !body.getString("wed").equals("Y")){
				cto.setWed("N");
			}else{
				cto.setWed("Y");
			}
			if(body.getString("wedtime1") == null || !body.getString("wedtime1").equals("Y")){
				cto.setWedtime1("N");
			}else{
				cto.setWedtime1("Y");
			}
			if(body.getString("wedtime2") == null || !body.getString("wedtime2").equals("Y")){
				cto.setWedtime2("N");
			}else{
				cto.setWedtime2("Y");
			}
			if(body.getString("wedtime3") == null || !body.getString("wedtime3").equals("Y")){
				cto.setWedtime3("N");
			}else{
				cto.setWedtime3("Y");
			}
			if(body.getString("thu") == null || !body.getString("thu").equals("Y")){
				cto.setThu("N");
			}else{
				cto.setThu("Y");
			}
			if(body.getString("thutime1") == null || !body.getString("thutime1").equals("Y")){
				cto.setThutime1("N");
			}else{
				cto.setThutime1("Y");
			}
			if(body.getString("thutime2") == null || !body.getString("thutime2").equals("Y")){
				cto.setThutime2("N");
			}else{
				cto.setThutime2("Y");
			}
			if(body.getString("thutime3") == null || !body.getString("thutime3").equals("Y")){
				cto.setThutime3("N");
			}else{
				cto.setThutime3("Y");
			}
			if(body.getString("fri") == null || !body.getString("fri").equals("Y")){
				cto.setFri("N");
			}else{
				cto.setFri("Y");
			}
			if(body.getString("fritime1") == null || !body.getString("fritime1").equals("Y")){
				cto.setFritime1("N");
			}else{
				cto.setFritime1("Y");
			}
			if(body.getString("fritime2") == null || !body.getString("fritime2").equals("Y")){
				cto.setFritime2("N");
			}else{
				cto.setFritime2("Y");
			}
			if(body.getString("fritime3") == null || !body.getString("fritime3").equals("Y")){
				cto.setFritime3("N");
			}else{
				cto.setFritime3("Y");
			}
			if(body.getString("sat") == null || !body.getString("sat").equals("Y")){
				cto.setSat("N");
			}else{
				cto.setSat("Y");
			}
			if(body.getString("sattime1") == null || !body.getString("sattime1").equals("Y")){
				cto.setSattime1("N");
			}else{
				cto.setSattime1("Y");
			}
			if(body.getString("sattime2") == null || !body.getString("sattime2").equals("Y")){
				cto.setSattime2("N");
			}else{
				cto.setSattime2("Y");
			}
			if(body.getString("sattime3") == null || !body.getString("sattime3").equals("Y")){
				cto.setSattime3("N");
			}else{
				cto.setSattime3("Y");
			}
			if(body.getString("sun") == null || !body.getString("sun").equals("Y")){
				cto.setSun("N");
			}else{
				cto.setSun("Y");
			}
			if(body.getString("suntime1") == null || !body.getString("suntime1").equals("Y")){
				cto.setSuntime1("N");
			}else{
				cto.setSuntime1("Y");
			}
			if(body.getString("suntime2") == null || !body.getString("suntime2").equals("Y")){
				cto.setSuntime2("N");
			}else{
				cto.setSuntime2("Y");
			}
			if(body.getString("suntime3") == null || !body.getString("suntime3").equals("Y")){
				cto.setSuntime3("N");
			}else{
				cto.setSuntime3("Y");
			}
			//都是不可预约的时候默认都是可预约
			if(cto.getMon().equals("N") && cto.getWed().equals("N") && cto.getTue().equals("N")
					&& cto.getThu().equals("N") && cto.getFri().equals("N") && cto.getSat().equals("N")
					&& cto.getSun().equals("N")){
				// Only the seven day flags are tested, not the time slots: when every day is "N"
				// the object is rebuilt with every flag "Y", and the slot values read above are
				// dropped. E.g. all days "N" but montime1 "Y" still resets everything to "Y".
				// cellcode, cellname, currentdate and uid are read from body again for the
				// constructor.
				cto = new ChooseTimeOptions(body.getString("cellcode"), body.getString("cellname"),
						body.getString("currentdate"), "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y",
						"Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", "Y", body.getString("uid"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cto;
	}
}
