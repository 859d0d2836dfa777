/*
 * Builds the request envelopes for the server. Every public method funnels into request, which
 * puts the access ticket into head and the alternating key and value arguments into body. Callers
 * hand the result to an HTTP sender; nothing here touches the network. Most builders are static,
 * but JsonObj, setAddress, updateAddress and toGoodsTypeJson are instance methods and need an
 * object.
 */
package com.quadatec.client.json;

import com.quadatec.client.entity.AddressNew;
import com.quadatec.client.entity.CreateOrder;
import com.quadatec.client.entity.CreditToGoods;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求报文：{"head":{"accessTicket":...},"body":{...}}
 */
public class JsonObjectService {

	// head带accessTicket（可为null），body由键值对组成
	private static JSONObject request(String accessTicket, Object... keyValues) {
		JSONObject obj = new JSONObject();
		try {
			JSONObject head = new JSONObject();
			// org.json's put with a null value removes the key, so a null ticket leaves head as an
			// empty object rather than holding null.
			head.put("accessTicket", accessTicket);
			JSONObject body = new JSONObject();
			// The i + 1 bound drops a trailing key that has no value: with three arguments, only
			// the pair at 0 and 1 is written.
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				// A null value drops its key here as well. For example, setAddress passes uaid
				// null, so UAID is absent from body.
				body.put((String) keyValues[i], keyValues[i + 1]);
			}
			obj.put("head", head);
			obj.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	// 登录
	public static JSONObject login(String phone, String password) {
		return request(null, "MOBILENUM", phone, "PASSWORD", password);
	}

	// 注册
	public static JSONObject regist(String phone, String password, String code, String renum) {
		return request(null, "MOBILENUM", phone, "PASSWORD", password, "CODE", code, "RENUM", renum);
	}

	// 获取手机验证码
	public static JSONObject getCode(String phone) {
		return request(null, "MOBILENUM", phone);
	}

	// 只有head
	public static JSONObject onlyHeadJsonObj(String accessTicket) {
		// With no pairs, body is sent as an empty object.
		return request(accessTicket);
	}

	public static JSONObject getAddr(String uid, String accessTicket) {
		return request(accessTicket, "UID", uid);
	}

	public static JSONObject getSettingInfo(String accessTicket, String type) {
		return request(accessTicket, "TYPE", type);
	}

	/**
	 * Same envelope as onlyHeadJsonObj: only the ticket goes out.
	 */
	public static JSONObject getLastVersion(String accessTicket) {
		return request(accessTicket);
	}

	// 活动：0进行中，1往期，2预告
	public static JSONObject getPromotion(String state) {
		// No ticket is passed, so head goes out empty.
		return request(null, "STATE", state);
	}

	public static JSONObject getCreditList(String accessTicket, String uid) {
		return request(accessTicket, "UID", uid);
	}

	// 积分兑换商品
	public static JSONObject setCreditToGoods(String accessTicket, String uid,
			ArrayList<CreditToGoods> list) {
		// GOODS becomes one JSON object per item. An empty list gives an empty array, and a null
		// list throws NullPointerException at the loop.
		JSONArray goods = new JSONArray();
		try {
			for (CreditToGoods c : list) {
				JSONObject o = new JSONObject();
				o.put("RID", c.getRid());
				o.put("GOODCODE", c.getGoodcode());
				o.put("GOODNAME", c.getGoodname());
				o.put("INTEGRAL", c.getIntegral());
				o.put("NUM", c.getGoodsNumber());
				goods.put(o);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request(accessTicket, "UID", uid, "GOODS", goods);
	}

	public static JSONObject getOrder(String accessTicket) {
		return request(accessTicket);
	}

	public static JSONObject getOrderDetail(String accessTicket, String oid) {
		return request(accessTicket, "OID", oid);
	}

	public static JSONObject bindAlipay(String alipayId, String accessTicket) {
		return request(accessTicket, "ALIPAY", alipayId);
	}

	public static JSONObject getAccountDetail(String tradType, String accessTicket) {
		return request(accessTicket, "TRADTYPE", tradType);
	}

	public static JSONObject toCash(String amount, String accessTicket) {
		return request(accessTicket, "AMOUNT", amount);
	}

	// 提交订单
	public static JSONObject toCreateOrder(CreateOrder order, String accessTicket) {
		// Any getter that returns null leaves its key out of body.
		return request(accessTicket, "RETYPE", order.getRETYPE(), "GOOD_NUM", order.getGOOD_NUM(),
				"COME_DATE", order.getCOME_DATE(), "COME_TIME", order.getCOME_TIME(),
				"ADDRESS_ID", order.getADDRESS_ID(), "SETTLEMENT", order.getSETTLEMENT());
	}

	public static JSONObject getOptionsInfo(String accessTicket, String uid) {
		return request(accessTicket, "UID", uid);
	}

	// 按商品名称关键字取报价
	public static JSONObject getGoodsPrice(String goodsName, String uid) {
		return request(null, "GOODSNAME", goodsName, "UID", uid);
	}

	public static JSONObject getGoodsTvPrice() {
		// Neither a ticket nor pairs: head and body are both empty objects.
		return request(null);
	}

	public static JSONObject setCustomAddress(String accessTicket, String address) {
		return request(accessTicket, "ADTEXTVALUE", address);
	}

	public static JSONObject updateCustomAddress(String accessTicket, String address, String uaid) {
		return request(accessTicket, "ADTEXTVALUE", address, "UAID", uaid);
	}

	// 区域查询：两个键值对由调用处给出
	public JSONObject JsonObj(String accessTicket, String key1, String value1, String key2,
			String value2) {
		// The keys are whatever the caller passes, so the query type is chosen at the call site.
		return request(accessTicket, key1, value1, key2, value2);
	}

	public JSONObject setAddress(String accessTicket, AddressNew address, String bdname) {
		// Creating reuses the update body with uaid null. Because that omits UAID, the missing key
		// is the only difference between create and update.
		return updateAddress(accessTicket, address, null, bdname);
	}

	public JSONObject updateAddress(String accessTicket, AddressNew address, String uaid,
			String bdname) {
		// BDNAME comes from the bdname argument, not from address.
		return request(accessTicket, "UAID", uaid, "PROVINCECODE", address.getPROVINCECODE(),
				"CITYCODE", address.getCITYCODE(), "AREACODE", address.getAREACODE(),
				"BDCODE", address.getBDCODE(), "BDNAME", bdname,
				"COMMUNITYCODE", address.getCOMMUNITYCODE(), "BUILDINGCODE", address.getBUILDINGCODE(),
				"UNITCODE", address.getUNITCODE(), "ROOM", address.getROOM(),
				"ADTEXTVALUE", address.getADTEXTVALUE(), "ISDEFAULT", address.getISDEFAULT());
	}

	// 家电型号：种类及其父类（家电"10"）
	public JSONObject toGoodsTypeJson(String typeCode, String fartherCode, String accessTicket) {
		return request(accessTicket, "TYPECODE", typeCode, "FARTHERCODE", fartherCode);
	}
}
