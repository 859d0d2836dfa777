package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement business server (stand-in, not the product's server): the older API family (/sso,
 * /verifyserver, /userservice) of the com.quadatec.client tree. Requests are
 * {"head":{"accessTicket"},"body":{...}} as com.quadatec.client.json.JsonObjectService writes them;
 * answers carry every key that com.quadatec.client.json.JsonAnalytical reads. Users and tickets are
 * Store's; each user's orders, wallet history, credits and messages of this family live in
 * User.more "old", seeded from old.json.
 */
class OldApi {
    static final String U = "/userservice/service/";
    static final JsonObject data = Store.file("old.json").getAsJsonObject();
    private static long lastCode;

    static void register() {
        Handler h = new Handler() {
            public Object handle(Req r) throws ApiError {
                return serve(r.path.substring(r.path.lastIndexOf('/') + 1), r);
            }
        };
        StubServer.route("/sso/service/CW6030", h);
        StubServer.route("/verifyserver/service/CW0301", h);
        for (String c : ("USER0006 USERP0001 USERP0009 USERP0010 USERP0011 USERP0012 USERP0013 USERP0014 USERP0015"
                + " USERP0017 USERP0019 USERP0020 USERP0027 USERMSG0001 USERMSG0002 USERMSG0003 USERMSG0004"
                + " USERMSG0005 NOTICE0001 APP0001 GOODS0001 GOODS0006 GOODS0008 LOCAT0001 LOCAT0002 LOCAT0003"
                + " LOCAT0004 LOCAT0005 LOCAT0007 OD0003 OD0004 OD0007").split(" ")) {
            StubServer.route(U + c, h);
        }
        // the pictures that the data names (campaigns, closed days, the shop picture)
        List<JsonElement> files = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) files.add(e.getAsJsonObject().get("imageurl"));
        for (JsonElement e : data.getAsJsonArray("settinginfo")) files.add(e.getAsJsonObject().get("imgurl"));
        for (JsonElement e : files) {
            if (e.getAsString().isEmpty()) continue;
            String path = URI.create(e.getAsString()).getPath();
            final byte[] png = Store.bytes(path.substring(path.lastIndexOf('/') + 1));
            StubServer.route(path, new Handler() {
                public Object handle(Req r) {
                    return Req.raw(png, "image/png");
                }
            });
        }
    }

    static Object serve(String code, Req r) throws ApiError {
        switch (code) {
        case "CW0301":
            Store.sendSms(need(r, "MOBILENUM", "000001", "手机号码为空"));
            return "";
        case "USER0006":
            return register(r);
        case "CW6030":
            return login(r);
        case "NOTICE0001":
            return notices(r.str("STATE", "0"));
        case "APP0001":
            return Store.data.get("version");
        case "USERMSG0003": // closed days and pictures: the home screen asks before anyone logs in
            JsonArray infos = new JsonArray();
            for (JsonElement e : select(data.getAsJsonArray("settinginfo"), "type", r.str("TYPE", ""))) {
                JsonObject i = e.getAsJsonObject().deepCopy();
                i.addProperty("startdate", day(s(i, "startdate")));
                i.addProperty("enddate", day(s(i, "enddate")));
                infos.add(i);
            }
            return infos;
        case "GOODS0006":
            return data.get("appliances");
        case "GOODS0008":
            JsonArray goods = new JsonArray();
            for (JsonElement e : all(Store.data.getAsJsonArray("goods"), data.getAsJsonArray("goods"))) {
                JsonObject g = e.getAsJsonObject();
                if (!s(g, "catalog").equals("家电") && s(g, "goodsname").contains(r.str("GOODSNAME", ""))) goods.add(g);
            }
            return goods;
        case "GOODS0001":
            return select(data.getAsJsonArray("goods"), "typecode", r.str("TYPECODE", ""));
        case "LOCAT0001":
            return areas(Store.data.getAsJsonArray("areas"), "name", "code", true);
        case "LOCAT0004":
            return areas(children(need(r, "pcode", "000018", "您选择的省份为空")), "city", "ccode", false);
        case "LOCAT0002":
            return areas(children(need(r, "ccode", "000019", "您选择的市为空")), "name", "code", true);
        case "LOCAT0005":
            return areas(children(need(r, "areacode", "000020", "您选择的区为空")), "name", "code", false);
        case "LOCAT0003":
            return areas(children(need(r, "bdcode", "000021", "您选择的商圈为空")), "name", "code", false);
        case "LOCAT0007":
            JsonArray served = new JsonArray();
            for (JsonElement p : Store.data.getAsJsonArray("areas")) {
                for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                    served.addAll(areas(c.getAsJsonObject().getAsJsonArray("children"), "name", "code", false));
                }
            }
            return served;
        }
        Store.User u = r.user();
        if (u == null) throw new ApiError("900902", "服务权限检查失败");
        JsonObject old = old(u);
        switch (code) {
        case "USERP0001":
            JsonObject credit = new JsonObject();
            credit.add("integral", old.get("integral"));
            credit.addProperty("totalorder", select(old.getAsJsonArray("orders"), "state", "已完成").size());
            return credit;
        case "USERMSG0001":
            return newest(old.getAsJsonArray("messages"));
        case "USERMSG0002":
            return newest(old.getAsJsonArray("credits"));
        case "USERMSG0004":
            return data.get("creditgoods");
        case "USERMSG0005":
            return redeem(u, old, r);
        case "USERP0027":
            return options(u);
        case "USERP0017":
            JsonArray list = new JsonArray();
            for (JsonObject a : u.addresses) {
                JsonObject o = new JsonObject();
                for (String k : "uaid uid sheng shi qu shangquan louhao danyuan fangjian isdefault adtext adtype showadtext timeinterval".split(" ")) {
                    o.addProperty(k, s(a, k));
                }
                o.addProperty("addressTextValue", s(a, "addFull"));
                list.add(o);
            }
            return list;
        case "USERP0019":
        case "USERP0009":
            JsonObject a = new JsonObject();
            a.addProperty("uaid", "A" + code13());
            a.addProperty("uid", u.uid);
            setAddress(u, a, r, code.equals("USERP0019"));
            return "";
        case "USERP0020":
        case "USERP0010":
            setAddress(u, address(u, r.str("UAID")), r, code.equals("USERP0020"));
            return "";
        case "USERP0011":
            account(u).addProperty("alipay", need(r, "ALIPAY", "000044", "请设置您的支付宝帐号"));
            return "";
        case "USERP0012":
            JsonObject acc = account(u), info = new JsonObject();
            info.addProperty("uid", u.uid);
            for (String k : "totalincom withdrawals balance consume".split(" ")) info.add(k, acc.get(k));
            info.addProperty("accountpwd", "");
            info.addProperty("state", 0);
            for (String k : "frozencause frozentime unfrozentime unfrozencause".split(" ")) info.addProperty(k, "");
            info.addProperty("frozentimes", 0);
            info.add("alipay", acc.get("alipay"));
            return info;
        case "USERP0013":
            String tradType = r.str("TRADTYPE", "");
            return newest(tradType.isEmpty() ? old.getAsJsonArray("ledger") : select(old.getAsJsonArray("ledger"), "type", tradType));
        case "USERP0014":
            return toCash(u, old, r.str("AMOUNT", ""));
        case "USERP0015":
            Map<String, JsonObject> total = new LinkedHashMap<>();
            for (JsonElement o : select(old.getAsJsonArray("orders"), "state", "已完成")) {
                for (JsonElement e : o.getAsJsonObject().getAsJsonArray("lines")) {
                    JsonObject l = e.getAsJsonObject(), t = total.get(s(l, "goodname"));
                    if (t == null) {
                        t = new JsonObject();
                        t.addProperty("goodcode", s(l, "goodname"));
                        t.addProperty("unit", s(l, "unit"));
                        t.addProperty("quantity", 0.0);
                        t.addProperty("totalearn", 0.0);
                        total.put(s(l, "goodname"), t);
                    }
                    t.addProperty("quantity", t.get("quantity").getAsDouble() + l.get("count").getAsDouble());
                    t.addProperty("totalearn", money(t.get("totalearn").getAsDouble() + l.get("totalmoney").getAsDouble()));
                }
            }
            JsonArray stats = new JsonArray();
            for (JsonObject t : total.values()) stats.add(t);
            return stats;
        case "OD0004":
            return createOrder(u, old, r);
        case "OD0007":
            JsonArray orders = new JsonArray();
            for (JsonElement e : newest(old.getAsJsonArray("orders"))) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("lines");
                orders.add(o);
            }
            return orders;
        default: // OD0003
            JsonArray lines = new JsonArray();
            for (JsonElement o : select(old.getAsJsonArray("orders"), "oid", r.str("OID", ""))) {
                lines.addAll(o.getAsJsonObject().getAsJsonArray("lines"));
            }
            return lines;
        }
    }

    /** USER0006: the SMS code opens the account of that phone, a new one if there is none; the body is the uid. */
    static Object register(Req r) throws ApiError {
        String phone = need(r, "MOBILENUM", "000001", "手机号码为空");
        if (!Store.smsOk(phone, need(r, "CODE", "000003", "验证码为空"))) throw new ApiError("000005", "验证码错误");
        Store.User u = Store.byPhone(phone);
        if (u == null) {
            u = new Store.User();
            u.mobilenum = phone;
            u.password = r.str("PASSWORD", "");
            u.nickname = phone;
            u.recommender = r.str("RENUM", "");
            u.recyclechannel = "01";
            Store.add(u);
            account(u);
        }
        // the password this family logs in with after the code (the other family's one stays good)
        old(u).addProperty("password", r.str("PASSWORD", ""));
        return u.uid;
    }

    /** CW6030: phone and password (the account's or the one set by USER0006) give a ticket good for both families. */
    static Object login(Req r) throws ApiError {
        String phone = need(r, "MOBILENUM", "000001", "手机号码为空");
        String pwd = need(r, "PASSWORD", "000002", "密码为空");
        Store.User u = Store.byPhone(phone);
        if (u == null) throw new ApiError("000007", "账号不存在");
        if (!pwd.equals(u.password) && !pwd.equals(s(old(u), "password"))) throw new ApiError("000006", "密码错误");
        JsonObject body = new JsonObject();
        body.addProperty("accessTicket", Store.login(u));
        return body;
    }

    /** NOTICE0001: campaigns running ("0"), past ("1") or to come ("2") on today's date. */
    static Object notices(String state) throws ApiError {
        String today = day("+0");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String s = s(n, "endtime").compareTo(today) < 0 ? "1" : s(n, "begintime").compareTo(today) > 0 ? "2" : "0";
            n.addProperty("state", s);
            if (s.equals(state)) out.add(n);
        }
        if (out.size() == 0) {
            if (state.equals("1")) throw new ApiError("000014", "目前暂无已过期的活动");
            if (state.equals("2")) throw new ApiError("000015", "目前暂无将要进行的活动");
            throw new ApiError("000013", "目前暂无进行中的活动");
        }
        return out;
    }

    /** USERP0027: the week's open days and slots of the user's community (its own table, else the default). */
    static Object options(Store.User u) {
        JsonObject a = u.addresses.isEmpty() ? new JsonObject() : u.addresses.get(0);
        JsonObject table = data.getAsJsonObject("options");
        JsonObject o = table.has(s(a, "communitycode")) ? table.getAsJsonObject(s(a, "communitycode")).deepCopy()
                : table.getAsJsonObject("default").deepCopy();
        o.addProperty("cellcode", s(a, "communitycode"));
        o.addProperty("cellname", s(a, "louhao"));
        o.addProperty("uid", u.uid);
        o.addProperty("currentdate", day("+0"));
        return o;
    }

    /** USERP0019/0020 (standard: codes, names from the area tree) and USERP0009/0010 (free text); the address becomes the default. */
    static void setAddress(Store.User u, JsonObject a, Req r, boolean standard) {
        String text = r.str("ADTEXTVALUE", "");
        String[][] levels = {{"sheng", "provincecode", "PROVINCECODE"}, {"shi", "citycode", "CITYCODE"},
                {"qu", "areacode", "AREACODE"}, {"shangquan", "bdcode", "BDCODE"}, {"louhao", "communitycode", "COMMUNITYCODE"}};
        for (String[] l : levels) {
            String c = standard ? r.str(l[2], "") : "";
            a.addProperty(l[1], c);
            a.addProperty(l[0], c.isEmpty() ? "" : s(node(Store.data.getAsJsonArray("areas"), c), "name"));
        }
        if (standard && s(a, "shangquan").isEmpty()) a.addProperty("shangquan", r.str("BDNAME", ""));
        if (!r.str("BUILDINGCODE", "").isEmpty()) a.addProperty("louhao", r.str("BUILDINGCODE", ""));
        a.addProperty("danyuan", r.str("UNITCODE", ""));
        a.addProperty("fangjian", r.str("ROOM", ""));
        a.addProperty("adtype", standard ? "01" : "02");
        a.addProperty("timeinterval", "");
        for (String k : new String[]{"adtext", "showadtext", "addFull"}) a.addProperty(k, text);
        for (JsonObject o : u.addresses) o.addProperty("isdefault", "0");
        a.addProperty("isdefault", "1");
        u.addresses.remove(a);
        u.addresses.add(0, a);
    }

    static JsonObject address(Store.User u, String uaid) throws ApiError {
        for (JsonObject a : u.addresses) {
            if (s(a, "uaid").equals(uaid)) return a;
        }
        throw new ApiError("000026", "请先设置您的地址");
    }

    /** OD0004: a pick-up order at one of the user's addresses; "100000" while another one is open; the body is the new oid. */
    static Object createOrder(Store.User u, JsonObject old, Req r) throws ApiError {
        JsonObject a = address(u, r.str("ADDRESS_ID"));
        String settlement = need(r, "SETTLEMENT", "000045", "请选择结算方式");
        if (settlement.equals("02") && s(account(u), "alipay").isEmpty()) throw new ApiError("000044", "请设置您的支付宝帐号");
        for (JsonElement e : old.getAsJsonArray("orders")) {
            String state = s(e.getAsJsonObject(), "state");
            if (!state.equals("已完成") && !state.equals("已取消")) return "100000";
        }
        String type = r.str("GOOD_NUM", "9999"), goodtype = "生活废旧";
        for (JsonElement e : select(data.getAsJsonArray("appliances"), "typecode", type)) goodtype = s(e.getAsJsonObject(), "typename");
        String time = r.str("COME_TIME", "");
        String[] slots = {"08:00~12:00", "13:00~17:00", "17:00~19:00"};
        if (time.matches("[123]")) time = slots[Integer.parseInt(time) - 1];
        String ocode = code13();
        JsonObject o = new JsonObject();
        o.addProperty("oid", "O" + ocode);
        o.addProperty("ocode", ocode);
        o.addProperty("uid", u.uid);
        o.addProperty("type", r.str("RETYPE", "01"));
        o.addProperty("goodtype", goodtype);
        o.addProperty("createtime", Long.parseLong(ocode));
        o.addProperty("comedate", r.str("COME_DATE", ""));
        o.addProperty("cometime", time);
        o.addProperty("state", "新建");
        o.addProperty("amount", 0.0);
        o.addProperty("finishtime", ""); // not finished yet
        o.addProperty("rid", "");
        o.addProperty("orderadtextvalue", s(a, "addFull"));
        o.addProperty("orderadtext", s(a, "adtext"));
        o.addProperty("mobilenum", u.mobilenum);
        o.addProperty("settlementtype", settlement);
        for (String k : new String[]{"finishday", "finishmonth", "beizhu", "emnum"}) o.addProperty(k, "");
        o.addProperty("goodcount", 0.0);
        o.addProperty("uname", "null"); // no collector yet: the text a JSON null reads as
        o.add("lines", new JsonArray());
        old.getAsJsonArray("orders").add(o);
        message(u, old, "01", "订单消息", ocode, "您的订单已提交，", "01");
        return "O" + ocode;
    }

    /** USERP0014: a withdrawal to the bound Alipay account lowers the balance and adds a ledger row. */
    static Object toCash(Store.User u, JsonObject old, String amount) throws ApiError {
        JsonObject acc = account(u);
        double amt;
        try {
            amt = money(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            amt = 0;
        }
        if (amt <= 0) throw new ApiError("100002", "请输入正确的提现金额");
        if (s(acc, "alipay").isEmpty()) throw new ApiError("000044", "请设置您的支付宝帐号");
        if (amt > acc.get("balance").getAsDouble()) throw new ApiError("100001", "余额不足");
        acc.addProperty("balance", money(acc.get("balance").getAsDouble() - amt));
        acc.addProperty("withdrawals", money(acc.get("withdrawals").getAsDouble() + amt));
        String serial = code13();
        Date now = new Date(Long.parseLong(serial));
        JsonObject row = new JsonObject();
        row.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        row.addProperty("amount", amt);
        row.addProperty("uid", u.uid);
        row.addProperty("serialnum", serial);
        row.addProperty("state", "01");
        row.addProperty("arid", "L" + serial);
        row.addProperty("ordertype", "支出");
        row.addProperty("accountmonth", Integer.parseInt(new SimpleDateFormat("yyyyMM").format(now)));
        row.addProperty("type", "02");
        old.getAsJsonArray("ledger").add(row);
        message(u, old, "02", "资金消息", serial, "您已申请提现" + String.format("%.2f", amt) + "元，", "");
        return "";
    }

    /** USERMSG0005: goods for credits at the catalogue's prices, within each item's limit and the user's credits. */
    static Object redeem(Store.User u, JsonObject old, Req r) throws ApiError {
        JsonElement list = JsonParser.parseString(r.str("GOODS", "[]"));
        int sum = 0;
        StringBuilder names = new StringBuilder();
        for (JsonElement e : list.getAsJsonArray()) {
            int num = e.getAsJsonObject().get("NUM").getAsInt();
            for (JsonElement g : select(data.getAsJsonArray("creditgoods"), "rid", s(e.getAsJsonObject(), "RID"))) {
                if (num > g.getAsJsonObject().get("maxnum").getAsInt()) throw new ApiError("100004", "超出可兑换数量");
                sum += num * g.getAsJsonObject().get("integral").getAsInt();
                names.append(names.length() == 0 ? "" : "、").append(s(g.getAsJsonObject(), "goodname")).append("×").append(num);
            }
        }
        if (sum <= 0) throw new ApiError("100005", "请至少选择一个物品");
        if (sum > old.get("integral").getAsInt()) throw new ApiError("100003", "积分不足");
        old.addProperty("integral", old.get("integral").getAsInt() - sum);
        String uicode = code13();
        JsonObject row = new JsonObject();
        row.addProperty("actiontype", "04");
        row.addProperty("uiid", "I" + uicode);
        row.addProperty("uid", u.uid);
        row.addProperty("remark", "兑换：" + names);
        row.addProperty("integral", sum);
        row.addProperty("createtime", Long.parseLong(uicode));
        row.addProperty("uicode", uicode);
        old.getAsJsonArray("credits").add(row);
        message(u, old, "03", "积分消息", uicode, "您使用" + sum + "积分兑换了" + names + "，", "");
        return "";
    }

    static void message(Store.User u, JsonObject old, String type, String typeName, String code, String content, String orderStatus) {
        JsonObject m = new JsonObject();
        m.addProperty("msgid", "M" + code);
        m.addProperty("uid", u.uid);
        m.addProperty("msgtypecode", type);
        m.addProperty("msgtypename", typeName);
        m.addProperty("msgcode", code);
        m.addProperty("createtime", Long.parseLong(code));
        m.addProperty("msgcontent", content);
        m.addProperty("state", "01"); // unread
        m.addProperty("orderstatus", orderStatus);
        old.getAsJsonArray("messages").add(m);
    }

    /** This family's data of u (User.more "old"): seeded from old.json's users, else empty. */
    static JsonObject old(Store.User u) {
        if (!u.more.has("old")) {
            JsonObject seed = data.getAsJsonObject("users").getAsJsonObject(u.uid);
            JsonObject o = seed != null ? seed.deepCopy() : new JsonObject();
            if (!o.has("integral")) o.addProperty("integral", 0);
            for (String k : new String[]{"orders", "ledger", "credits", "messages"}) {
                if (!o.has(k)) o.add(k, new JsonArray());
            }
            for (JsonElement e : o.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (s(m, "createtime").startsWith("-")) m.addProperty("createtime", System.currentTimeMillis() + Long.parseLong(s(m, "createtime")) * 86400000L);
            }
            u.more.add("old", o);
        }
        return u.more.getAsJsonObject("old");
    }

    /** The user's account with every key this family reads. */
    static JsonObject account(Store.User u) {
        for (String k : "totalincom withdrawals balance consume".split(" ")) {
            if (!u.account.has(k)) u.account.addProperty(k, 0.0);
        }
        for (String k : "alipay wechat bank".split(" ")) {
            if (!u.account.has(k) || u.account.get(k).isJsonNull()) u.account.addProperty(k, "");
        }
        return u.account;
    }

    /** The children of the area with this code (empty when there is none). */
    static JsonArray children(String code) {
        JsonObject n = node(Store.data.getAsJsonArray("areas"), code);
        return n.has("children") ? n.getAsJsonArray("children") : new JsonArray();
    }

    static JsonObject node(JsonArray level, String code) {
        for (JsonElement e : level) {
            JsonObject n = e.getAsJsonObject();
            if (s(n, "code").equals(code)) return n;
            if (n.has("children")) {
                JsonObject c = node(n.getAsJsonArray("children"), code);
                if (c.has("code")) return c;
            }
        }
        return new JsonObject();
    }

    /** Areas as LOCAT answers them: {nameKey, codeKey} (+ rowNum; + a community's building and cell). */
    static JsonArray areas(JsonArray level, String nameKey, String codeKey, boolean rowNum) {
        JsonArray out = new JsonArray();
        for (JsonElement e : level) {
            JsonObject o = new JsonObject();
            o.addProperty(nameKey, s(e.getAsJsonObject(), "name"));
            o.addProperty(codeKey, s(e.getAsJsonObject(), "code"));
            if (rowNum) o.addProperty("rowNum", String.valueOf(out.size() + 1));
            for (String k : new String[]{"building", "cell"}) if (e.getAsJsonObject().has(k)) o.add(k, e.getAsJsonObject().get(k));
            out.add(o);
        }
        return out;
    }

    static JsonArray select(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (s(e.getAsJsonObject(), key).equals(value)) out.add(e);
        }
        return out;
    }

    static JsonArray all(JsonArray a, JsonArray b) {
        JsonArray out = new JsonArray();
        out.addAll(a);
        out.addAll(b);
        return out;
    }

    /** Rows newest first by createtime. */
    static JsonArray newest(JsonArray rows) {
        List<JsonElement> l = new ArrayList<>(rows.asList());
        Collections.sort(l, new Comparator<JsonElement>() {
            public int compare(JsonElement a, JsonElement b) {
                return s(b.getAsJsonObject(), "createtime").compareTo(s(a.getAsJsonObject(), "createtime"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonElement e : l) out.add(e);
        return out;
    }

    /** A request value or ApiError(code, msg) when it is missing or empty. */
    static String need(Req r, String key, String code, String msg) throws ApiError {
        String v = r.str(key, "");
        if (v.isEmpty()) throw new ApiError(code, msg);
        return v;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** "yyyy-MM-dd" as given, or "+N": N days from today. */
    static String day(String d) {
        if (!d.startsWith("+")) return d;
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + Long.parseLong(d.substring(1)) * 86400000L));
    }

    static double money(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A new 13-digit order, serial or credit number: the current epoch millisecond, unique. */
    static synchronized String code13() {
        lastCode = Math.max(lastCode + 1, System.currentTimeMillis());
        return String.valueOf(lastCode);
    }
}
