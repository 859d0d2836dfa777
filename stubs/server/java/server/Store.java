package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement business server (stand-in): the one in-memory user store of both API families,
 * seeded from stubs/server/data.json (users, areas, code tables, goods, promotions, version).
 * Tokens are good for both families and never expire. The SMS gateway is a stand-in: the codes it
 * "sends" are logged and kept in System property "stub.sms" (phone -> code).
 */
public class Store {
    /** One account: the keys of data.json's "users" entries. */
    public static class User {
        public String uid, mobilenum, password, nickname, recommender;
        public String issettlement = "N", ischain = "N", parentid = "", recyclechannel = "", status = "0";
        /** Addresses, the default one first: {uaid, sheng, shi, qu, shangquan, louhao, fangjian, addFull, ...}. */
        public List<JsonObject> addresses = new ArrayList<>();
        /** The pickup-frequency setting in XD0001's shape, null when none. */
        public JsonObject frequency;
        /** Account in XD0011's shape (totalincom, withdrawals, balance, consume, alipay, wechat, bank, ...). */
        public JsonObject account = new JsonObject();
        /** Whatever else a user carries (other endpoint families keep their per-user data here). */
        public JsonObject more = new JsonObject();

        public User() {
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    /** data.json as loaded (areas, codes, goods, promotions, version, users). */
    public static final JsonObject data = file("data.json").getAsJsonObject();

    static {
        for (JsonElement e : data.getAsJsonArray("users")) add(GSON.fromJson(e, User.class));
    }

    public static File dir() {
        return new File(System.getProperty("stub.data.dir", "stubs/server"));
    }

    /** A JSON file of the data directory. */
    public static JsonElement file(String name) {
        return JsonParser.parseString(new String(bytes(name), StandardCharsets.UTF_8));
    }

    /** A file of the data directory, null if there is none. */
    public static byte[] bytes(String name) {
        try {
            return Files.readAllBytes(new File(dir(), name).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized User add(User u) {
        if (u.uid == null) u.uid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        users.put(u.uid, u);
        return u;
    }

    public static synchronized Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    public static synchronized User byUid(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public static synchronized User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.mobilenum != null && u.mobilenum.equals(phone)) return u;
        }
        return null;
    }

    public static User byToken(String token) {
        return token == null ? null : byUid(tokens.get(token));
    }

    /** A new token for u (kept for good). */
    public static String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.uid);
        return t;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> sms() {
        System.getProperties().putIfAbsent("stub.sms", new ConcurrentHashMap<String, String>());
        return (Map<String, String>) System.getProperties().get("stub.sms");
    }

    /** The stand-in SMS gateway: makes a 6-digit code for phone and logs it. */
    public static String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms().put(phone, code);
        System.out.println("stub SMS to " + phone + ": " + code);
        return code;
    }

    public static boolean smsOk(String phone, String code) {
        return code != null && phone != null && code.equals(sms().get(phone));
    }

    /** The entries of data.json's array name whose key equals value (all when key is null). */
    public static JsonArray select(String name, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(name)) {
            if (key == null || (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value))) out.add(e);
        }
        return out;
    }
}
