package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement business server (stand-in, not the product's server): the /openapi endpoints of
 * log-in, registration, user, areas, codes, addresses, frequency, prices, promotions and account
 * (com.torremex tree). Real work on Store: registration creates users, log-in checks the password
 * or the SMS code, addresses and frequency settings change what later calls return.
 *
 * Request keys, as com.torremex.json.JsonObjectService writes them. Every request is
 * {"head":{"accessTicket":t},"body":{..}} (head empty when no ticket; a null value leaves its key
 * out); PacHttpClient also sends "Authorization: Bearer <token>" and "app_type". Req.str(key)
 * finds body keys directly.
 *   onlyHeadJsonObj(t), newGetUser(t), getLastVersion(t)   head.accessTicket only
 *   getRecyclePrice()                                      {} (empty request: PUB0002, XD0035)
 *   getCode(phone)                                         mobilenum
 *   recycleCentergetMoney(uid)                             uid
 *   getBigClientAllMoney(uid, begin, end)                  uid, begindate, enddate
 *   JsonObj(t, level, parentKey, parentCode)               level (province|city|area|site|street),
 *                                                          pcode | ccode | areaCode | siteCode = parent code
 *   getAddr(uid, t), getCreditList(t, uid)                 uid
 *   setAddress(t, AddressNew, uaid, uid)                   uid, uaid, PROVINCECODE, CITYCODE, AREACODE,
 *                                                          BDCODE (site), COMMUNITYCODE (street), BUILDINGCODE,
 *                                                          UNITCODE, ROOM, ADTEXTVALUE, ISDEFAULT
 *   getCodes(type)                                         codetype
 *   getFrequencySetting(mobile)                            mobilenum
 *   setFrequency(mobile, type, time, freq, settle, flag)   mobilenum, autodatetype, cometime, frequency,
 *                                                          settlementtype, flag
 *   getGoodsPrice(name, uid)                               goodsname, uid
 *   getUserOrder(t, uid, state, page)                      uid, state ("00".."04"), page (string)
 *   serEvaluated(oid, content, uid, type)                  oid, content, uid, type
 *   getMyOrderDetail(oid)                                  oid
 *   getPromotion(state, type)                              state, type
 *   addRecommend(uname, uphone, unick, rname, rphone, rnick)  uname, uphone, unickname, rname, rphone, rnickname
 *   toCashOrder(oids, uid, flag)                           oid ("a,b,c"), uid, withdrawalstype
 *   bindAlipay(account, t, type, holder, branch)           account, type ("01"|"02"|"03"), accountname, bankaddr
 *   getStatementOrder(uid, "yyyy-M", page)                 uid, month, page (number)
 *   getPaymendStatement(uid, mode, start, end, st, page)   uid, mode ("day"|"month"), begindate, enddate, state, page
 *   getPaymentedOrderStore(bid, sid, paystyle, page)       bid, sid, paystyle, page
 *   getPaymentedOrder(bid, page)                           bid, page
 *   getUnPaymentedStore(uid, sid)                          uid, sid
 *   getHistoryOrder(uid, page)                             uid, page
 * oauth2/token and oauth2/register are form posts (okhttputils) with the fields the screens add.
 */
class OpenApi {
    static final String OAUTH = "/openapi/oauth/auth/oauth2/", MAIN = "/openapi/main/service/",
            CUSTOMER = "/openapi/customer/service/";

    static void register() {
        StubServer.route(OAUTH + "token", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = Store.byPhone(r.str("username"));
                String password = r.str("password");
                if (u == null) throw new ApiError("000007", "账号不存在");
                if ("01".equals(r.str("login_type"))) {
                    if (!Store.smsOk(u.mobilenum, password)) throw new ApiError("000005", "验证码错误");
                } else if (password == null || !password.equals(u.password)) {
                    throw new ApiError("000002", "账号或密码错误");
                }
                return token(u);
            }
        });
        StubServer.route(OAUTH + "register", new Handler() {
            public Object handle(Req r) throws ApiError {
                String phone = r.str("username");
                if (phone == null || phone.isEmpty()) throw new ApiError("000001", "手机号码为空");
                if (Store.byPhone(phone) != null) throw new ApiError("000004", "手机号码已存在");
                if (!Store.smsOk(phone, r.str("captcha"))) throw new ApiError("000005", "验证码错误");
                Store.User u = new Store.User();
                u.mobilenum = phone;
                u.password = r.str("password");
                u.nickname = r.str("nickname");
                u.recommender = r.str("recommendUser");
                u.recyclechannel = "01";
                Store.add(u);
                JsonObject a = address(u, r.str("provinceCode"), r.str("cityCode"), r.str("areaCode"), null, null);
                a.addProperty("fangjian", r.str("addressDetail", ""));
                a.addProperty("addFull", r.str("addressFull", ""));
                u.addresses.add(0, a);
                return token(u);
            }
        });
        StubServer.route(MAIN + "SMS0000", new Handler() {
            public Object handle(Req r) throws ApiError {
                String phone = r.str("mobilenum");
                if (phone == null || phone.isEmpty()) throw new ApiError("000001", "手机号码为空");
                Store.sendSms(phone);
                return "";
            }
        });
        StubServer.route(MAIN + "PUB0001", new Handler() {
            public Object handle(Req r) {
                return Store.data.get("version");
            }
        });
        StubServer.route(MAIN + "PUB0002", new Handler() {
            public Object handle(Req r) {
                Date now = new Date();
                JsonObject o = new JsonObject();
                o.addProperty("currentdate", new SimpleDateFormat("yyyy-MM-dd").format(now));
                o.addProperty("currenttime", new SimpleDateFormat("HH:mm:ss").format(now));
                return o;
            }
        });
        StubServer.route(MAIN + "PUB0005", new Handler() {
            public Object handle(Req r) {
                return Store.select("codes", "codetype", r.str("codetype"));
            }
        });
        StubServer.route(MAIN + "PUB0006", new Handler() {
            public Object handle(Req r) {
                JsonArray nodes = Store.data.getAsJsonArray("areas");
                if (!"province".equals(r.str("level"))) {
                    String parent = null;
                    for (String key : new String[]{"pcode", "ccode", "areaCode", "siteCode"}) {
                        if (parent == null) parent = r.str(key);
                    }
                    JsonObject p = area(nodes, parent);
                    nodes = p != null && p.has("children") ? p.getAsJsonArray("children") : new JsonArray();
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : nodes) {
                    JsonObject o = new JsonObject();
                    o.add("name", e.getAsJsonObject().get("name"));
                    o.add("code", e.getAsJsonObject().get("code"));
                    out.add(o);
                }
                return out;
            }
        });
        StubServer.route(MAIN + "PUB0012", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("nickname", u.nickname);
                o.addProperty("mobilenum", u.mobilenum);
                o.addProperty("adtextvalue", addr(u, "addFull"));
                o.addProperty("uaid", addr(u, "uaid"));
                o.addProperty("status", u.status);
                return o;
            }
        });
        StubServer.route(MAIN + "PUB0013", new Handler() {
            public Object handle(Req r) throws ApiError {
                JsonArray out = new JsonArray();
                for (JsonObject a : r.needWho().addresses) out.add(a);
                return out;
            }
        });
        StubServer.route(MAIN + "PUB0014", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                JsonObject a = address(u, r.str("PROVINCECODE"), r.str("CITYCODE"), r.str("AREACODE"),
                        r.str("BDCODE"), r.str("COMMUNITYCODE"));
                a.addProperty("fangjian", r.str("ROOM", ""));
                a.addProperty("addFull", r.str("ADTEXTVALUE", ""));
                a.addProperty("adtext", r.str("ADTEXTVALUE", ""));
                a.addProperty("showadtext", r.str("ADTEXTVALUE", ""));
                String uaid = r.str("uaid", "");
                for (int i = 0; i < u.addresses.size(); i++) {
                    if (uaid.equals(u.addresses.get(i).get("uaid").getAsString())) {
                        a.addProperty("uaid", uaid);
                        u.addresses.remove(i);
                        break;
                    }
                }
                for (JsonObject other : u.addresses) other.addProperty("isdefault", "0");
                u.addresses.add(0, a);
                return "";
            }
        });
        StubServer.route(CUSTOMER + "XD0000", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = Store.byPhone(r.str("mobilenum"));
                if (u == null) u = r.needWho();
                JsonObject f = u.frequency != null ? u.frequency : new JsonObject();
                if (!f.has("taskid")) f.addProperty("taskid", UUID.randomUUID().toString().replace("-", ""));
                f.addProperty("autodatetype", r.str("autodatetype", ""));
                f.addProperty("mobilenum", u.mobilenum);
                f.addProperty("site", addr(u, "shangquan"));
                f.addProperty("goodtype", "");
                f.addProperty("comedate", "");
                f.addProperty("cometime", r.str("cometime", ""));
                f.addProperty("frequency", r.str("frequency", ""));
                f.addProperty("settlementtype", r.str("settlementtype", ""));
                f.addProperty("adtextvalue", addr(u, "addFull"));
                f.addProperty("state", r.str("flag", "2")); // "2" first application, "3" change: waiting for service staff
                f.addProperty("groupid", "");
                u.frequency = f;
                return "";
            }
        });
        StubServer.route(CUSTOMER + "XD0001", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = Store.byPhone(r.str("mobilenum"));
                if (u == null) u = r.needWho();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"taskid", "autodatetype", "mobilenum", "site", "goodtype", "comedate",
                        "cometime", "frequency", "settlementtype", "adtextvalue", "state", "groupid"}) {
                    o.addProperty(k, u.frequency != null && u.frequency.has(k) ? u.frequency.get(k).getAsString() : "");
                }
                return o;
            }
        });
        StubServer.route(CUSTOMER + "XD0008", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = Store.byPhone(r.str("uphone"));
                if (u == null) u = r.needWho();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"uname", "uphone", "unickname", "rname", "rphone", "rnickname"}) {
                    o.addProperty(k, r.str(k, ""));
                }
                if (!u.more.has("referrals")) u.more.add("referrals", new JsonArray());
                u.more.getAsJsonArray("referrals").add(o);
                return "";
            }
        });
        StubServer.route(CUSTOMER + "XD0010", new Handler() {
            public Object handle(Req r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : Store.select("promotions", "type", r.str("type", "01"))) {
                    if (e.getAsJsonObject().get("state").getAsString().equals(r.str("state", "0"))) out.add(e);
                }
                return out;
            }
        });
        StubServer.route("/files/promotion.png", new Handler() {
            public Object handle(Req r) {
                return Req.raw(Store.bytes("promotion.png"), "image/png");
            }
        });
        StubServer.route(CUSTOMER + "XD0011", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("totalincom", 0);
                o.addProperty("withdrawals", 0);
                o.addProperty("balance", 0);
                o.addProperty("consume", 0);
                o.addProperty("accountpwd", "");
                o.addProperty("state", 0);
                o.addProperty("frozencause", "");
                o.addProperty("frozentime", "");
                o.addProperty("unfrozentime", "");
                o.addProperty("unfrozencause", "");
                o.addProperty("frozentimes", 0);
                o.addProperty("alipay", "");
                o.addProperty("bank", "");
                o.addProperty("wechat", "");
                for (Map.Entry<String, JsonElement> e : u.account.entrySet()) o.add(e.getKey(), e.getValue());
                return o;
            }
        });
        StubServer.route(CUSTOMER + "XD0019", new Handler() {
            public Object handle(Req r) throws ApiError {
                // common users choose how they are paid; settlement stores are billed
                return "Y".equals(r.needWho().issettlement) ? "N" : "Y";
            }
        });
        StubServer.route(CUSTOMER + "XD0020", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.user();
                if (u == null) throw new ApiError("900902", "服务权限检查失败");
                JsonObject o = new JsonObject();
                o.addProperty("uid", u.uid);
                o.addProperty("mobilenum", u.mobilenum);
                o.addProperty("recyclechannel", u.recyclechannel);
                o.addProperty("issettlement", u.issettlement);
                o.addProperty("ischain", u.ischain);
                o.addProperty("nickname", u.nickname);
                o.addProperty("adtextvalue", addr(u, "addFull"));
                o.addProperty("uaid", addr(u, "uaid"));
                return o;
            }
        });
        StubServer.route(CUSTOMER + "XD0021", new Handler() {
            public Object handle(Req r) {
                JsonArray out = new JsonArray();
                for (JsonElement e : Store.data.getAsJsonArray("goods")) {
                    if (e.getAsJsonObject().get("goodsname").getAsString().contains(r.str("goodsname", ""))) out.add(e);
                }
                return out;
            }
        });
    }

    /** The login answer: a new token for u. */
    private static JsonObject token(Store.User u) {
        String t = Store.login(u);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t);
        o.addProperty("auth_user_id", u.uid);
        o.addProperty("auth_status", "1");
        o.addProperty("expires_in", "315360000");
        o.addProperty("refresh_token", t);
        return o;
    }

    /** A key of u's default address, "" when u has none. */
    private static String addr(Store.User u, String key) {
        return u.addresses.isEmpty() || !u.addresses.get(0).has(key) ? "" : u.addresses.get(0).get(key).getAsString();
    }

    /** The area with this code anywhere in the tree, null if none. */
    static JsonObject area(JsonArray nodes, String code) {
        for (JsonElement e : nodes) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("code").getAsString().equals(code)) return o;
            JsonObject c = o.has("children") ? area(o.getAsJsonArray("children"), code) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static String areaName(String code) {
        JsonObject a = area(Store.data.getAsJsonArray("areas"), code);
        return a == null ? "" : a.get("name").getAsString();
    }

    /** A new default address of u from area codes (site and street may be null). */
    private static JsonObject address(Store.User u, String province, String city, String area, String site, String street) {
        JsonObject a = new JsonObject();
        a.addProperty("uaid", UUID.randomUUID().toString().replace("-", ""));
        a.addProperty("uid", u.uid);
        a.addProperty("sheng", areaName(province));
        a.addProperty("shi", areaName(city));
        a.addProperty("qu", areaName(area));
        a.addProperty("shangquan", areaName(site));
        a.addProperty("louhao", areaName(street));
        a.addProperty("danyuan", "");
        a.addProperty("fangjian", "");
        a.addProperty("isdefault", "1");
        a.addProperty("adtext", "");
        a.addProperty("adtype", "01");
        a.addProperty("showadtext", "");
        a.addProperty("timeinterval", "");
        a.addProperty("addFull", "");
        a.addProperty("provincecode", province);
        a.addProperty("citycode", city);
        a.addProperty("areacode", area);
        a.addProperty("bdcode", site);
        a.addProperty("communitycode", street);
        return a;
    }
}
