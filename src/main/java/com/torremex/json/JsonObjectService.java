/*
 * Assembles the JSON request bodies the app sends, with one static factory per server call and all
 * of them routed through build. Each factory passes an optional access ticket for head and a flat
 * list of alternating body keys and values. build nests these into a fresh head and body under a
 * new root object. JsonObj is the one factory that changes the result afterwards, adding a
 * parent-code key to the body. No state is shared between calls, so each call returns an
 * independent object.
 */
package com.torremex.json;

import com.torremex.entity.AddressNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request bodies: {"head":{"accessTicket":..},"body":{key:value,..}}. A null value
 * leaves its key out. The server side reads the same keys (stubs/server OpenApi.java).
 */
public class JsonObjectService {

    /** ticket goes into head (left out when null); keyValues are body key, value pairs. */
    private static JSONObject build(String ticket, Object... keyValues) {
        JSONObject root = new JSONObject();
        try {
            JSONObject head = new JSONObject();
            head.put("accessTicket", ticket);
            JSONObject body = new JSONObject();
            // Walks keyValues two at a time: an even index is the key (cast to String) and the
            // next index is its value, so the arguments must come in pairs. For ("uid", "7",
            // "page", 2) the body gets uid "7" and page 2, and a repeated key keeps the later
            // value.
            for (int i = 0; i < keyValues.length; i += 2) {
                body.put((String) keyValues[i], keyValues[i + 1]);
            }
            root.put("head", head);
            root.put("body", body);
        } catch (JSONException e) {
            // The exception is only printed and root is still returned, so the caller may get an
            // object without head or body.
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Gives a body that is an empty object, because no pairs are passed.
     */
    public static JSONObject onlyHeadJsonObj(String accessTicket) {
        return build(accessTicket);
    }

    // 空请求
    public static JSONObject getRecyclePrice() {
        // With no ticket and no pairs, both head and body come out as empty objects.
        return build(null);
    }

    public static JSONObject getCode(String phone) {
        // Takes no ticket and sends only the phone number, under the key mobilenum.
        return build(null, "mobilenum", phone);
    }

    /**
     * Same shape as onlyHeadJsonObj: the token is placed under head's accessTicket key.
     */
    public static JSONObject newGetUser(String accessToken) {
        return build(accessToken);
    }

    public static JSONObject recycleCentergetMoney(String uid) {
        return build(null, "uid", uid);
    }

    public static JSONObject getBigClientAllMoney(String uid, String begindate, String enddate) {
        return build(null, "uid", uid, "begindate", begindate, "enddate", enddate);
    }

    public static JSONObject getLastVersion(String accessTicket) {
        return build(accessTicket);
    }

    // level: province, city, area, site, street; parentKey names parentCode ("" for provinces)
    public static JSONObject JsonObj(String accessTicket, String level, String parentKey, String parentCode) {
        // Builds with level only, then puts the parent key into the body that already sits inside
        // json. For example, JsonObj(t, "city", "PROVINCECODE", "11") ends with a body of level
        // "city" and PROVINCECODE "11".
        JSONObject json = build(accessTicket, "level", level);
        // A null or empty parentKey skips the extra key, so a province request carries level
        // alone.
        if (parentKey != null && !"".equals(parentKey)) {
            try {
                json.getJSONObject("body").put(parentKey, parentCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * uid goes into the body and the ticket into head, the same shape that getCreditList builds.
     */
    public static JSONObject getAddr(String uid, String accessTicket) {
        return build(accessTicket, "uid", uid);
    }

    public static JSONObject setAddress(String accessTicket, AddressNew address, String uaid, String uid) {
        // Sends up to twelve body keys: uid, uaid and ten fields read through the AddressNew
        // getters, with the ticket in head. A null address throws before build runs.
        return build(accessTicket, "uid", uid, "uaid", uaid,
                "PROVINCECODE", address.getPROVINCECODE(), "CITYCODE", address.getCITYCODE(),
                "AREACODE", address.getAREACODE(), "BDCODE", address.getBDCODE(),
                "COMMUNITYCODE", address.getCOMMUNITYCODE(), "BUILDINGCODE", address.getBUILDINGCODE(),
                "UNITCODE", address.getUNITCODE(), "ROOM", address.getROOM(),
                "ADTEXTVALUE", address.getADTEXTVALUE(), "ISDEFAULT", address.getISDEFAULT());
    }

    public static JSONObject getCodes(String codetype) {
        return build(null, "codetype", codetype);
    }

    public static JSONObject getCreditList(String accessTicket, String uid) {
        return build(accessTicket, "uid", uid);
    }

    public static JSONObject getFrequencySetting(String mobilenum) {
        return build(null, "mobilenum", mobilenum);
    }

    public static JSONObject setFrequency(String mobilenum, String autodatetype, String cometime, String frequency,
                                          String settlementtype, String flag) {
        // Takes no ticket; all six settings go into the body as strings under their own parameter
        // names.
        return build(null, "mobilenum", mobilenum, "autodatetype", autodatetype, "cometime", cometime,
                "frequency", frequency, "settlementtype", settlementtype, "flag", flag);
    }

    public static JSONObject getGoodsPrice(String goodsname, String uid) {
        return build(null, "goodsname", goodsname, "uid", uid);
    }

    public static JSONObject getUserOrder(String accessTicket, String uid, String state, String page) {
        // page is a String here, so it is sent as a JSON string.
        return build(accessTicket, "uid", uid, "state", state, "page", page);
    }

    public static JSONObject serEvaluated(String oid, String content, String uid, String type) {
        return build(null, "oid", oid, "content", content, "uid", uid, "type", type);
    }

    public static JSONObject getMyOrderDetail(String oid) {
        return build(null, "oid", oid);
    }

    public static JSONObject getPromotion(String state, String type) {
        return build(null, "state", state, "type", type);
    }

    public static JSONObject addRecommend(String uname, String uphone, String unickname,
                                          String rname, String rphone, String rnickname) {
        return build(null, "uname", uname, "uphone", uphone, "unickname", unickname,
                "rname", rname, "rphone", rphone, "rnickname", rnickname);
    }

    public static JSONObject toCashOrder(String oid, String uid, String withdrawalstype) {
        return build(null, "oid", oid, "uid", uid, "withdrawalstype", withdrawalstype);
    }

    // type: "01" 支付宝, "02" 微信, "03" 银行卡 (accountname = holder, bankaddr = branch)
    public static JSONObject bindAlipay(String account, String accessTicket, String type, String accountname,
                                        String bankaddr) {
        // Unlike most factories here, this one puts the ticket into head. The account fields are
        // passed unchanged whatever type is given.
        return build(accessTicket, "account", account, "type", type, "accountname", accountname,
                "bankaddr", bankaddr);
    }

    public static JSONObject getStatementOrder(String uid, String month, int page) {
        // page is an int here, so the body carries it as a JSON number; the later statement and
        // order factories do the same.
        return build(null, "uid", uid, "month", month, "page", page);
    }

    public static JSONObject getPaymendStatement(String uid, String mode, String begindate, String enddate,
                                                 String state, int page) {
        return build(null, "uid", uid, "mode", mode, "begindate", begindate, "enddate", enddate,
                "state", state, "page", page);
    }

    public static JSONObject getPaymentedOrderStore(String bid, String sid, String paystyle, int page) {
        return build(null, "bid", bid, "sid", sid, "paystyle", paystyle, "page", page);
    }

    public static JSONObject getPaymentedOrder(String bid, int page) {
        return build(null, "bid", bid, "page", page);
    }

    public static JSONObject getUnPaymentedStore(String uid, String sid) {
        return build(null, "uid", uid, "sid", sid);
    }

    public static JSONObject getHistoryOrder(String uid, int page) {
        return build(null, "uid", uid, "page", page);
    }
}
