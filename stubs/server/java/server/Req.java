package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement business server (stand-in): one request as a handler sees it: the path, the JSON body
 * (empty object when the body is no JSON), the url-encoded form fields (body or query), the headers.
 */
public class Req {
    public final String path;
    public final JsonObject json;
    public final Map<String, String> form = new HashMap<>();
    public final Headers headers;

    Req(String path, String query, byte[] body, Headers headers) {
        this.path = path;
        this.headers = headers;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject j = new JsonObject();
        if (text.startsWith("{")) {
            try {
                j = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                j = new JsonObject();
            }
        } else {
            parseForm(text);
        }
        if (query != null) parseForm(query);
        json = j;
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The value of key in the form, the JSON top level, its "head" or its "body" object; null if none. */
    public String str(String key) {
        if (form.containsKey(key)) return form.get(key);
        String[] where = {null, "head", "body"};
        for (String w : where) {
            JsonElement o = w == null ? json : json.get(w);
            if (o == null || !o.isJsonObject() || !o.getAsJsonObject().has(key)) continue;
            JsonElement v = o.getAsJsonObject().get(key);
            if (v.isJsonNull()) return null;
            return v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }
        return null;
    }

    /** str(key), or def when it is missing or empty. */
    public String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The caller: the user of the "Authorization: Bearer <token>" header, else of an accessTicket value. */
    public Store.User user() {
        String auth = headers.getFirst("Authorization");
        Store.User u = null;
        if (auth != null && auth.startsWith("Bearer ")) u = Store.byToken(auth.substring(7).trim());
        return u != null ? u : Store.byToken(str("accessTicket"));
    }

    /** The user a request is about: the uid it names (the admin acts for others), else the caller. */
    public Store.User who() {
        Store.User u = Store.byUid(str("uid"));
        return u != null ? u : user();
    }

    /** The user the request is about, or ApiError 000008 (您还未登陆). */
    public Store.User needWho() throws ApiError {
        Store.User u = who();
        if (u == null) throw new ApiError("000008", "您还未登陆");
        return u;
    }

    /** A handler's answer that is a file, not an envelope. */
    public static class Raw {
        final byte[] data;
        final String type;

        Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    public static Raw raw(byte[] data, String contentType) {
        return new Raw(data, contentType);
    }
}
