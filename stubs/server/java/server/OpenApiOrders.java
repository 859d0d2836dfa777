package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement business server (stand-in): the /openapi endpoints of orders, ratings, cash-out,
 * bills and store statistics (com.torremex tree), seeded from stubs/server/orders.json. Amounts,
 * totals, date ranges and pages are computed from the stored orders; cash-out and ratings change
 * them. Payout accounts and the money figures are kept in Store.User.account, which XD0011 shows.
 * A chain head (parentid == uid) answers for itself and its branch stores, but for its statistics
 * (XD0012, XD0014-XD0016) every store answers for itself alone.
 */
class OpenApiOrders {
    /** One order of orders.json; created/finished are "days-from-today HH:mm", come a day offset. */
    static class Order {
        String oid, uid, state, created, finished, cometime, uname = "", emnum = "", reason = "", evaluate, bill, comedate;
        int come;
        JsonObject sub = new JsonObject();
        long createtime, finishtime;
    }

    /** One bill (payment record) of orders.json; the orders name the bill they are in. */
    static class Bill {
        String prid, uid, paystyle = "01", created, paid, flowPaid, paperflag = "99", withdrawalstype = "";
        double first = 1;
        boolean history;
        long createtime, finishtime, flowtime;
    }

    static final String[] GOODS = {"books", "others", "bottles", "boxes", "equipments", "badboxes", "blackbasket",
            "bluebasket", "whitbasketTM", "whitbasketPT", "redbasket", "bananaC", "bananaU", "banananopen", "bubble",
            "goodplastic", "badplastic"};
    static final List<Order> orders = new ArrayList<>();
    static final Map<String, Bill> bills = new LinkedHashMap<>();
    static JsonObject goods, contracts;
    static int billNo;

    static void register() {
        Gson gson = new Gson();
        JsonObject seed = Store.file("orders.json").getAsJsonObject();
        goods = seed.getAsJsonObject("goods");
        contracts = seed.getAsJsonObject("contracts");
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            Order o = gson.fromJson(e, Order.class);
            o.createtime = at(o.created);
            o.finishtime = at(o.finished);
            o.comedate = LocalDate.now().plusDays(o.come).toString();
            orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("bills")) {
            Bill b = gson.fromJson(e, Bill.class);
            b.createtime = at(b.created);
            b.finishtime = at(b.paid);
            b.flowtime = at(b.flowPaid);
            bills.put(b.prid, b);
        }
        for (Store.User u : Store.users()) {
            double[] m = money(stores(u));
            u.account.addProperty("totalincom", m[0]);
            u.account.addProperty("withdrawals", m[1]);
            u.account.addProperty("balance", m[2]);
        }
        String c = OpenApi.CUSTOMER;

        // orders of one tab: "00" all, "01" to confirm, "02" to serve, "03" to pay, "04" to rate; ten a page
        StubServer.route(c + "XD0002", new Handler() {
            public Object handle(Req r) throws ApiError {
                List<Order> l = new ArrayList<>();
                for (Order o : ordersOf(Collections.singleton(r.needWho().uid), false)) {
                    if (inTab(o, r.str("state", "00"))) l.add(o);
                }
                JsonArray a = new JsonArray();
                for (Order o : page(l, r)) a.add(order(o));
                return a;
            }
        });
        StubServer.route(c + "XD0003", new Handler() {
            public Object handle(Req r) throws ApiError {
                String[] keys = {"totalOrderCount", "waitingConfirmCount", "waitingServiceCount", "waitingPaidCount",
                        "waitingEvaluatedCount"};
                int[] n = new int[5];
                for (Order o : ordersOf(Collections.singleton(r.needWho().uid), false)) {
                    for (int i = 0; i < 5; i++) {
                        if (inTab(o, "0" + i)) n[i]++;
                    }
                }
                JsonObject j = new JsonObject();
                for (int i = 0; i < 5; i++) j.addProperty(keys[i], n[i]);
                return j;
            }
        });
        // completed orders in no bill yet: these can be cashed out
        StubServer.route(c + "XD0004", new Handler() {
            public Object handle(Req r) throws ApiError {
                JsonArray a = new JsonArray();
                for (Order o : unbilled(Collections.singleton(r.needWho().uid))) a.add(order(o));
                return a;
            }
        });
        // cash-out: the chosen orders ("A,B,C") go into a new, unpaid bill
        StubServer.route(c + "XD0005", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                List<Order> l = new ArrayList<>();
                for (String oid : r.str("oid", "").split(",")) {
                    Order o = find(oid);
                    if (o == null || !o.uid.equals(u.uid) || !"03".equals(o.state) || o.bill != null) {
                        throw new ApiError("100001", "所选订单不能提现");
                    }
                    l.add(o);
                }
                Bill b = new Bill();
                b.prid = "CP" + (++billNo);
                b.uid = u.uid;
                b.createtime = System.currentTimeMillis();
                b.withdrawalstype = r.str("withdrawalstype", "");
                bills.put(b.prid, b);
                for (Order o : l) o.bill = b.prid;
                return "";
            }
        });
        // the user's bills (payment records) made in one month ("2024-3"), ten a page
        StubServer.route(c + "XD0006", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                LocalDate from = date(r.str("month"), false), to = date(r.str("month"), true);
                List<Bill> l = new ArrayList<>();
                for (Bill b : billsOf(u.uid, 0)) {
                    if (in(b.createtime, from, to)) l.add(b);
                }
                JsonArray a = new JsonArray();
                for (Bill b : page(l, r)) {
                    double theory = sum(ordersIn(b.prid, null)), share = paidShare(b);
                    JsonObject j = new JsonObject();
                    j.addProperty("prid", b.prid);
                    j.addProperty("operatename", "");
                    j.addProperty("serialnum", b.prid);
                    j.addProperty("recvuid", b.uid);
                    j.addProperty("creationdate", day(b.createtime));
                    j.addProperty("createtime", String.valueOf(b.createtime));
                    j.addProperty("audittime", ms(b.finishtime));
                    j.addProperty("checktime", ms(b.finishtime));
                    j.addProperty("state", share >= 1 ? "03" : share > 0 ? "02" : "01");
                    j.addProperty("amount", round(theory * share));
                    j.addProperty("finishtime", ms(b.finishtime));
                    j.addProperty("withdrawalstype", b.withdrawalstype);
                    j.addProperty("paystyle", b.paystyle);
                    j.addProperty("recvname", u.nickname);
                    j.addProperty("remark", "");
                    JsonArray ps = new JsonArray();
                    for (Order o : ordersIn(b.prid, null)) {
                        JsonObject p = new JsonObject();
                        p.addProperty("poid", b.prid + o.oid);
                        p.addProperty("oid", o.oid);
                        p.addProperty("prid", b.prid);
                        p.addProperty("orderDate", String.valueOf(o.finishtime));
                        p.addProperty("orderAmount", amount(o));
                        ps.add(p);
                    }
                    j.add("paymentRecordOrders", ps);
                    a.add(j);
                }
                return a;
            }
        });
        StubServer.route(c + "XD0007", new Handler() {
            public Object handle(Req r) throws ApiError {
                Order o = find(r.str("oid"));
                if (o == null) throw new ApiError("100002", "订单不存在");
                return order(o);
            }
        });
        // rating: the order leaves the "to rate" tab
        StubServer.route(c + "XD0009", new Handler() {
            public Object handle(Req r) throws ApiError {
                Order o = find(r.str("oid"));
                if (o == null) throw new ApiError("100002", "订单不存在");
                o.evaluate = r.str("content", "");
                return "";
            }
        });
        // a store's own income for a range of finish days (a chain head's too: XD0013 lists its stores one by one)
        StubServer.route(c + "XD0012", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                return contracted(u, Collections.singletonList(u.uid), r);
            }
        });
        // each store of the chain with its income for the range
        StubServer.route(c + "XD0013", new Handler() {
            public Object handle(Req r) throws ApiError {
                JsonArray a = new JsonArray();
                for (String uid : stores(r.needWho())) {
                    a.add(contracted(Store.byUid(uid), Collections.singletonList(uid), r));
                }
                return a;
            }
        });
        // goods totals for the range ("" when there is nothing)
        StubServer.route(c + "XD0014", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                List<Order> l = finished(Collections.singletonList(u.uid), r);
                return l.isEmpty() ? "" : goodsRow(l, u.nickname, date(r.str("enddate"), true).toString());
            }
        });
        // goods totals per finish day, in date order
        StubServer.route(c + "XD0015", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                Map<String, List<Order>> days = new TreeMap<>();
                for (Order o : finished(Collections.singletonList(u.uid), r)) {
                    String d = day(o.finishtime);
                    if (!days.containsKey(d)) days.put(d, new ArrayList<Order>());
                    days.get(d).add(o);
                }
                JsonArray a = new JsonArray();
                for (Map.Entry<String, List<Order>> e : days.entrySet()) a.add(goodsRow(e.getValue(), u.nickname, e.getKey()));
                return a;
            }
        });
        // with a range: the orders finished in it; without: the state of today's order
        StubServer.route(c + "XD0016", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                if (r.str("begindate") != null) return rows(finished(Collections.singletonList(u.uid), r));
                Order o = today(Collections.singletonList(u.uid));
                JsonObject j = new JsonObject();
                j.addProperty("uid", u.uid);
                j.addProperty("state", o == null ? "无" : "03".equals(o.state) ? "已完成" : "进行中");
                j.addProperty("createdate", o == null ? "" : day(o.createtime));
                j.addProperty("finishdate", o == null || o.finishtime == 0 ? "" : day(o.finishtime));
                return j;
            }
        });
        // payout account by type: "01" Alipay, "02" WeChat, "03" bank card with holder and branch
        StubServer.route(c + "XD0018", new Handler() {
            public Object handle(Req r) throws ApiError {
                JsonObject acc = r.needWho().account;
                String type = r.str("type", "");
                acc.addProperty("01".equals(type) ? "alipay" : "02".equals(type) ? "wechat" : "bank", r.str("account", ""));
                if ("03".equals(type)) {
                    acc.addProperty("accountname", r.str("accountname", ""));
                    acc.addProperty("bankaddr", r.str("bankaddr", ""));
                    acc.addProperty("bankname", com.torremex.util.BankUtils.getNameOfBank(r.str("account", "").replaceFirst("(.{6}).*", "$1")));
                }
                return "";
            }
        });
        StubServer.route(c + "XD0025", new Handler() {
            public Object handle(Req r) throws ApiError {
                double[] m = money(stores(r.needWho()));
                String[] keys = {"totalincom", "withdrawals", "balance", "orderInBillNotPay"};
                JsonObject j = new JsonObject();
                for (int i = 0; i < 4; i++) j.addProperty(keys[i], String.format("%.2f", m[i]));
                return j;
            }
        });
        // bills paid in a range of days ("yyyy-MM-dd") or months ("yyyy-MM"), ten a page, and the payment before bills
        StubServer.route(c + "XD0026", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                LocalDate from = date(r.str("begindate"), false), to = date(r.str("enddate"), true);
                List<Bill> l = new ArrayList<>();
                for (Bill b : billsOf(u.uid, 1)) {
                    if (in(b.finishtime, from, to)) l.add(b);
                }
                Collections.sort(l, new Comparator<Bill>() {
                    public int compare(Bill a, Bill b) {
                        return Long.compare(b.finishtime, a.finishtime);
                    }
                });
                JsonArray a = new JsonArray();
                for (Bill b : page(l, r)) a.add(billRow(b, b.prid, u, ordersIn(b, u)));
                double amount = 0;
                long last = 0;
                for (Bill b : bills.values()) {
                    if (b.history && b.uid.equals(u.uid)) {
                        amount += sum(ordersIn(b.prid, null));
                        last = Math.max(last, b.finishtime);
                    }
                }
                JsonObject h = new JsonObject();
                h.addProperty("historyAmount", String.format("%.2f", amount));
                h.addProperty("historyMaxFinishTime", ms(last));
                JsonObject j = new JsonObject();
                j.add("historyPayMoney", h);
                j.add("bills", a);
                return j;
            }
        });
        // the store parts ("<bill>-<store uid>") of a bill split by store, optionally of one store
        StubServer.route(c + "XD0027", new Handler() {
            public Object handle(Req r) throws ApiError {
                Bill b = bills.get(r.str("bid"));
                if (b == null) throw new ApiError("100003", "账单不存在");
                List<JsonObject> l = new ArrayList<>();
                Map<String, List<Order>> parts = new LinkedHashMap<>();
                for (Order o : ordersIn(b.prid, null)) {
                    if (!parts.containsKey(o.uid)) parts.put(o.uid, new ArrayList<Order>());
                    parts.get(o.uid).add(o);
                }
                for (Map.Entry<String, List<Order>> e : parts.entrySet()) {
                    String sid = r.str("sid");
                    if (sid == null || sid.equals(e.getKey())) {
                        l.add(billRow(b, b.prid + "-" + e.getKey(), Store.byUid(e.getKey()), e.getValue()));
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject j : page(l, r)) a.add(j);
                return a;
            }
        });
        // the orders of a bill or of one store part of it, ten a page
        StubServer.route(c + "XD0028", new Handler() {
            public Object handle(Req r) throws ApiError {
                String[] bid = r.str("bid", "").split("-", 2);
                JsonArray a = new JsonArray();
                for (JsonElement e : rows(page(ordersIn(bid[0], bid.length > 1 ? bid[1] : null), r))) {
                    JsonObject j = e.getAsJsonObject();
                    j.add("finishTime", j.remove("finishtime"));
                    a.add(j);
                }
                return a;
            }
        });
        // bills not paid yet
        StubServer.route(c + "XD0029", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                JsonArray a = new JsonArray();
                for (Bill b : billsOf(u.uid, -1)) a.add(billRow(b, b.prid, u, ordersIn(b, u)));
                return a;
            }
        });
        // completed orders in no bill yet
        StubServer.route(c + "XD0030", new Handler() {
            public Object handle(Req r) throws ApiError {
                return rows(unbilled(stores(r.needWho())));
            }
        });
        // per store of the chain (or the store sid): what is not billed yet
        StubServer.route(c + "XD0031", new Handler() {
            public Object handle(Req r) throws ApiError {
                JsonArray a = new JsonArray();
                for (String uid : stores(r.needWho())) {
                    List<Order> l = unbilled(Collections.singleton(uid));
                    if (l.isEmpty() || (r.str("sid") != null && !r.str("sid").equals(uid))) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("uid", uid);
                    j.addProperty("nickname", Store.byUid(uid).nickname);
                    j.addProperty("ocode", "");
                    j.addProperty("finishtime", "");
                    j.addProperty("amount", sum(l));
                    a.add(j);
                }
                return a;
            }
        });
        StubServer.route(c + "XD0032", new Handler() {
            public Object handle(Req r) throws ApiError {
                JsonArray a = new JsonArray();
                for (String uid : stores(r.needWho())) {
                    JsonObject j = new JsonObject();
                    j.addProperty("uid", uid);
                    j.addProperty("nickname", Store.byUid(uid).nickname);
                    a.add(j);
                }
                return a;
            }
        });
        // orders paid before bills, ten a page
        StubServer.route(c + "XD0033", new Handler() {
            public Object handle(Req r) throws ApiError {
                List<Order> l = new ArrayList<>();
                for (Order o : ordersOf(stores(r.needWho()), true)) {
                    if (o.bill != null && bills.get(o.bill).history) l.add(o);
                }
                return rows(page(l, r));
            }
        });
        // payout accounts and settlement terms
        StubServer.route(c + "XD0034", new Handler() {
            public Object handle(Req r) throws ApiError {
                Store.User u = r.needWho();
                JsonObject acc = new JsonObject();
                for (String k : new String[]{"alipay", "wechat", "bank", "bankname", "bankaddr", "accountname"}) {
                    acc.addProperty(k, text(u.account, k));
                }
                JsonObject base = contracts.has(u.uid) ? contracts.getAsJsonObject(u.uid).deepCopy() : new JsonObject();
                base.addProperty("uid", u.uid);
                JsonObject j = new JsonObject();
                j.add("userAccount", acc);
                j.add("userBase", base);
                return j;
            }
        });
        // the settlement and chain customers, for the super-admin
        StubServer.route(c + "XD0035", new Handler() {
            public Object handle(Req r) {
                JsonArray a = new JsonArray();
                for (Store.User u : Store.users()) {
                    if (!"Y".equals(u.issettlement) && !"Y".equals(u.ischain)) continue;
                    JsonObject j = new JsonObject();
                    j.addProperty("uid", u.uid);
                    j.addProperty("nickname", u.nickname);
                    j.addProperty("mobilenum", u.mobilenum);
                    a.add(j);
                }
                return a;
            }
        });
    }

    /** "-41 10:20" = 41 days before today at 10:20, in epoch ms; 0 for none. */
    static long at(String rel) {
        if (rel == null || rel.isEmpty()) return 0;
        String[] p = rel.split(" ");
        return LocalDate.now().plusDays(Integer.parseInt(p[0])).atTime(LocalTime.parse(p[1]))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    static String ms(long ms) {
        return ms == 0 ? "" : String.valueOf(ms);
    }

    /** "yyyy-M-d" as it is, "yyyy-M" as its first or (end) last day; none = today. */
    static LocalDate date(String s, boolean end) {
        if (s == null || s.isEmpty()) return LocalDate.now();
        String[] p = s.split("-");
        LocalDate d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), 1);
        if (p.length > 2) return d.withDayOfMonth(Integer.parseInt(p[2]));
        return end ? d.withDayOfMonth(d.lengthOfMonth()) : d;
    }

    static boolean in(long ms, LocalDate from, LocalDate to) {
        if (ms == 0) return false;
        LocalDate d = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
        return !d.isBefore(from) && !d.isAfter(to);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The user's stores: itself and, for a chain head, its branch stores. */
    static List<String> stores(Store.User u) {
        List<String> l = new ArrayList<>();
        l.add(u.uid);
        for (Store.User s : Store.users()) {
            if (!s.uid.equals(u.uid) && u.uid.equals(s.parentid)) l.add(s.uid);
        }
        return l;
    }

    static Order find(String oid) {
        for (Order o : orders) {
            if (o.oid.equals(oid)) return o;
        }
        return null;
    }

    /** The orders of the stores, newest first (by finish time when byFinish). */
    static List<Order> ordersOf(Collection<String> uids, final boolean byFinish) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) {
            if (uids.contains(o.uid)) l.add(o);
        }
        Collections.sort(l, new Comparator<Order>() {
            public int compare(Order a, Order b) {
                return byFinish ? Long.compare(b.finishtime, a.finishtime) : Long.compare(b.createtime, a.createtime);
            }
        });
        return l;
    }

    /** The orders of a bill, of one store only when uid is given. */
    static List<Order> ordersIn(String prid, String uid) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) {
            if (prid.equals(o.bill) && (uid == null || uid.equals(o.uid))) l.add(o);
        }
        return l;
    }

    /** The orders of a bill that u sees: all for its owner, a branch store's own for that store. */
    static List<Order> ordersIn(Bill b, Store.User u) {
        return ordersIn(b.prid, b.uid.equals(u.uid) ? null : u.uid);
    }

    static List<Order> unbilled(Collection<String> uids) {
        List<Order> l = new ArrayList<>();
        for (Order o : ordersOf(uids, true)) {
            if ("03".equals(o.state) && o.bill == null) l.add(o);
        }
        return l;
    }

    /** Completed orders of the stores finished between the request's begindate and enddate. */
    static List<Order> finished(Collection<String> uids, Req r) {
        LocalDate from = date(r.str("begindate"), false), to = date(r.str("enddate"), true);
        List<Order> l = new ArrayList<>();
        for (Order o : ordersOf(uids, true)) {
            if ("03".equals(o.state) && in(o.finishtime, from, to)) l.add(o);
        }
        Collections.reverse(l);
        return l;
    }

    /**
     * The bills of uid and, for a branch store, its chain's bills that hold its orders (no history):
     * paid = 1 those with a payment, -1 those without, 0 all; newest first.
     */
    static List<Bill> billsOf(String uid, int paid) {
        List<Bill> l = new ArrayList<>();
        for (Bill b : bills.values()) {
            boolean mine = b.uid.equals(uid) || !ordersIn(b.prid, uid).isEmpty();
            if (mine && !b.history && (paid == 0 || (paid > 0) == (b.finishtime != 0))) l.add(b);
        }
        Collections.sort(l, new Comparator<Bill>() {
            public int compare(Bill a, Bill b) {
                return Long.compare(b.createtime, a.createtime);
            }
        });
        return l;
    }

    /** Today's order of the stores, an unfinished one first; null if none. */
    static Order today(Collection<String> uids) {
        Order found = null;
        for (Order o : ordersOf(uids, false)) {
            boolean today = o.comedate.equals(LocalDate.now().toString()) && !"04".equals(o.state);
            if (today && (found == null || "03".equals(found.state))) found = o;
        }
        return found;
    }

    static boolean inTab(Order o, String tab) {
        if ("01".equals(tab)) return "01".equals(o.state);
        if ("02".equals(tab)) return "02".equals(o.state) || "05".equals(o.state);
        if ("03".equals(tab)) return "03".equals(o.state) && paidShare(bills.get(o.bill)) < 1;
        if ("04".equals(tab)) return "03".equals(o.state) && o.evaluate == null;
        return true;
    }

    static <T> List<T> page(List<T> l, Req r) {
        int from = Math.min(l.size(), Integer.parseInt(r.str("page", "0")) * 10);
        return l.subList(from, Math.min(l.size(), from + 10));
    }

    static double amount(Order o) {
        double s = 0;
        for (Map.Entry<String, JsonElement> e : o.sub.entrySet()) {
            s += e.getValue().getAsDouble() * goods.getAsJsonArray(e.getKey()).get(2).getAsDouble();
        }
        return round(s);
    }

    static double sum(List<Order> l) {
        double s = 0;
        for (Order o : l) s += amount(o);
        return round(s);
    }

    /** The share of a bill paid so far: 0 before the (first) payment, first after it, 1 when all is paid. */
    static double paidShare(Bill b) {
        if (b == null || b.finishtime == 0) return 0;
        return "99".equals(b.paperflag) || b.flowtime != 0 ? 1 : b.first;
    }

    /**
     * {all income, paid, unpaid, billed but unpaid} of the stores' completed orders, as the wallet lists
     * them: a bill with a payment is among the paid ones (XD0026), one without among the unpaid (XD0029).
     */
    static double[] money(Collection<String> uids) {
        double[] m = new double[4];
        for (Order o : ordersOf(uids, false)) {
            if (!"03".equals(o.state)) continue;
            double a = amount(o);
            boolean paid = paidShare(bills.get(o.bill)) > 0;
            m[0] += a;
            if (paid) m[1] += a;
            else if (o.bill != null) m[3] += a;
        }
        m[2] = m[0] - m[1];
        for (int i = 0; i < 4; i++) m[i] = round(m[i]);
        return m;
    }

    /** An order with its sub-orders and rating (XD0002, XD0004, XD0007). */
    static JsonObject order(Order o) {
        Store.User u = Store.byUid(o.uid);
        String address = u.addresses.isEmpty() ? "" : text(u.addresses.get(0), "addFull");
        JsonObject j = new JsonObject();
        j.addProperty("oid", o.oid);
        j.addProperty("ocode", ocode(o));
        j.addProperty("uid", o.uid);
        j.addProperty("type", "01");
        j.addProperty("goodtype", "生活废旧");
        j.addProperty("createtime", String.valueOf(o.createtime));
        j.addProperty("comedate", o.comedate);
        j.addProperty("cometime", o.cometime);
        j.addProperty("state", o.state);
        j.addProperty("amount", amount(o));
        j.addProperty("finishtime", ms(o.finishtime));
        j.addProperty("rid", "");
        j.addProperty("orderadtextvalue", address);
        j.addProperty("orderadtext", address);
        j.addProperty("mobilenum", u.mobilenum);
        j.addProperty("settlementtype", "01");
        j.addProperty("finishday", o.finishtime == 0 ? "" : day(o.finishtime));
        j.addProperty("finishmonth", o.finishtime == 0 ? "" : day(o.finishtime).substring(0, 7));
        j.addProperty("beizhu", "");
        j.addProperty("emnum", o.emnum);
        j.addProperty("uname", o.uname);
        j.addProperty("cid", "");
        j.addProperty("evaluateFlag", o.evaluate == null ? "0" : "1");
        j.addProperty("reason", o.reason);
        j.addProperty("payFlag", paidShare(bills.get(o.bill)) < 1 ? "0" : "1");
        JsonArray subs = new JsonArray();
        double count = 0;
        for (Map.Entry<String, JsonElement> e : o.sub.entrySet()) {
            JsonArray g = goods.getAsJsonArray(e.getKey());
            double n = e.getValue().getAsDouble(), price = g.get(2).getAsDouble();
            JsonObject s = new JsonObject();
            s.addProperty("soid", o.oid + "-" + (subs.size() + 1));
            s.addProperty("oid", o.oid);
            s.addProperty("goodname", g.get(0).getAsString());
            s.addProperty("goodcode", e.getKey());
            s.addProperty("price", price);
            s.addProperty("count", n);
            s.addProperty("totalmoney", round(n * price));
            s.addProperty("unit", g.get(1).getAsString());
            subs.add(s);
            count += n;
        }
        j.addProperty("goodcount", round(count));
        j.add("suborders", subs);
        if (o.evaluate != null) {
            JsonObject ev = new JsonObject();
            ev.addProperty("id", "E" + o.oid);
            ev.addProperty("bid", o.oid);
            ev.addProperty("content", o.evaluate);
            j.add("evaluate", ev);
        }
        return j;
    }

    static String ocode(Order o) {
        return "XD" + day(o.createtime).replace("-", "") + o.oid;
    }

    /** Short order rows {oid, uid, nickname, ocode, finishtime, amount} (XD0016, XD0028, XD0030, XD0033). */
    static JsonArray rows(List<Order> l) {
        JsonArray a = new JsonArray();
        for (Order o : l) {
            JsonObject j = new JsonObject();
            j.addProperty("oid", o.oid);
            j.addProperty("uid", o.uid);
            j.addProperty("nickname", Store.byUid(o.uid).nickname);
            j.addProperty("ocode", ocode(o));
            j.addProperty("finishtime", ms(o.finishtime));
            j.addProperty("amount", amount(o));
            a.add(j);
        }
        return a;
    }

    /** A bill, or the part of it with the orders l, as XD0026, XD0027 and XD0029 show it. */
    static JsonObject billRow(Bill b, String prid, Store.User u, List<Order> l) {
        double theory = sum(l), first = b.finishtime == 0 ? 0 : "99".equals(b.paperflag) ? theory : round(theory * b.first);
        long min = Long.MAX_VALUE, max = 0;
        for (Order o : l) {
            min = Math.min(min, o.finishtime);
            max = Math.max(max, o.finishtime);
        }
        JsonObject j = new JsonObject();
        j.addProperty("prid", prid);
        j.addProperty("paystyle", b.paystyle);
        j.addProperty("nickname", u.nickname);
        j.addProperty("paperflag", b.paperflag);
        j.addProperty("createtime", String.valueOf(b.createtime));
        j.addProperty("finishtime", ms(b.finishtime));
        j.addProperty("theoryamount", String.format("%.2f", theory));
        j.addProperty("amount", String.format("%.2f", first));
        j.addProperty("flowAmount", String.format("%.2f", "99".equals(b.paperflag) ? 0 : theory - first));
        j.addProperty("flowFinishTime", ms(b.flowtime));
        j.addProperty("flowStatus", "99".equals(b.paperflag) ? "" : b.flowtime != 0 ? "03" : "02");
        j.addProperty("minOrderTime", l.isEmpty() ? "" : day(min));
        j.addProperty("maxOrderTime", l.isEmpty() ? "" : day(max));
        return j;
    }

    /** A store's figures for the range (XD0012, XD0013); the stores counted are uids. */
    static JsonObject contracted(Store.User u, List<String> uids, Req r) {
        List<Order> l = finished(uids, r);
        Order o = today(uids);
        JsonObject j = new JsonObject();
        j.addProperty("totalcount", String.format("%.2f", sum(l)));
        j.addProperty("uid", u.uid);
        j.addProperty("mobilenum", u.mobilenum);
        j.addProperty("totalorder", String.valueOf(l.size()));
        j.addProperty("issettlement", u.issettlement);
        j.addProperty("ischain", u.ischain);
        j.addProperty("username", u.nickname);
        j.addProperty("parentid", u.parentid);
        j.addProperty("storename", u.nickname);
        j.addProperty("orderstate", o == null ? "无" : "03".equals(o.state) ? "已完成" : "进行中");
        return j;
    }

    /** Goods money and quantity per kind of the orders l, in XD0014's keys. */
    static JsonObject goodsRow(List<Order> l, String site, String belong) {
        JsonObject j = new JsonObject();
        j.addProperty("site", site);
        j.addProperty("belong_time", belong);
        for (String k : GOODS) {
            double n = 0, money = 0;
            for (Order o : l) {
                if (!o.sub.has(k)) continue;
                n += o.sub.get(k).getAsDouble();
                money += o.sub.get(k).getAsDouble() * goods.getAsJsonArray(k).get(2).getAsDouble();
            }
            j.addProperty(k, round(money));
            j.addProperty((k.startsWith("whitbasket") ? "whitebasket" + k.substring(10) : k) + "_quantity", round(n));
        }
        j.addProperty("total_cost", sum(l));
        return j;
    }
}
