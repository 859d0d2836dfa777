/*
 * Serves registered handlers over plain HTTP and TLS on one shared single-threaded executor:
 * start() registers the API families once per JVM, and serve() turns each request into a Req,
 * picks the handler by path alone, and wraps its result or an ApiError's code and message in a
 * head/body JSON envelope, passing Raw results through as files, answering unknown paths with 404
 * and runtime failures with 500 plain text.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement of the app's business server (a stand-in written for this build, not the product's
 * server): both API families in one process on stub.ip (127.0.0.1), TLS on stub.https.port (443) with
 * ${tls.dir}/server.p12 and plain HTTP on stub.http.port (80, reached through the http proxy
 * setting). Routes by path alone, for any host. Answers HTTP 200 with
 * {"head":{"rtnCode":..,"rtnMsg":..},"body":..}.
 */
public class StubServer {
    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    public static void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts the server once per JVM (Robolectric may load this class in several class loaders). */
    public static synchronized void start() {
        if (System.getProperties().putIfAbsent("stub.server.started", "1") != null) return;
        OpenApi.register();
        OpenApiOrders.register();
        OldApi.register();
        try {
            // one thread: the handlers share the store without further locking
            ExecutorService pool = Executors.newSingleThreadExecutor();
            HttpHandler h = new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    serve(ex);
                }
            };
            HttpServer http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), Integer.getInteger("stub.http.port", 80)), 50);
            http.createContext("/", h);
            http.setExecutor(pool);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), Integer.getInteger("stub.https.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", h);
            https.setExecutor(pool);
            http.start();
            https.start();
        } catch (Exception e) {
            System.getProperties().remove("stub.server.started");
            throw new RuntimeException("stub server did not start", e);
        }
    }

    private static SSLContext tls() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("tls.dir") + "/server.p12")) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            Req r = new Req(path, ex.getRequestURI().getRawQuery(), in.readAllBytes(), ex.getRequestHeaders());
            Handler h = routes.get(path);
            String code = "000000", msg = "成功";
            Object body = "";
            if (h == null) {
                status = 404;
                code = "404";
                msg = "无此服务";
            } else {
                try {
                    body = h.handle(r);
                } catch (ApiError e) {
                    code = e.code;
                    msg = e.getMessage();
                    // the app's parsers cast body to an object without reading the head: a refusal's body is one too
                    body = new JsonObject();
                }
            }
            System.out.println("stub " + path + " " + GSON.toJson(r.json) + r.form + " -> " + code);
            if (body instanceof Req.Raw) {
                out = ((Req.Raw) body).data;
                type = ((Req.Raw) body).type;
            } else {
                JsonObject head = new JsonObject();
                head.addProperty("rtnCode", code);
                head.addProperty("rtnMsg", msg);
                JsonObject root = new JsonObject();
                root.add("head", head);
                root.add("body", GSON.toJsonTree(body == null ? "" : body));
                out = GSON.toJson(root).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server running");
    }
}
