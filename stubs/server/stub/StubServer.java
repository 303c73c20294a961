/*
 * StubServer: a stand-in for the shop's backend, for the tests and the README's start command.
 * The real server can't be had, so this small JDK HttpServer on 127.0.0.1 answers the app's
 * JSON-RPC calls (POST {"method","data","parameters",...} -> {"statusCode","data","parameters"})
 * from the seed file /seed.json (stubs/data/seed.json on the class path) and in-memory state
 * (sessions and tokens, carts, favourites, requests, user filters, profile changes). Every
 * answer is computed from the seed, the request and that state. The RPC methods live in Shop.
 * Plain GETs: /country, /files/<name> (Range aware), /images/<name>, /pages/<name> and /pay/<id>
 * (the billing stand-in behind InitPayment: unpaid unless setOrderPaid(id) was called).
 */
package stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** Every product and promotion image: a small solid blue-grey picture (96×72), so photo areas show. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAGAAAABICAIAAACGBWc0AAAAqElEQVR4Xu3QsQkAIADAMP+fPMLZG10FwT4QyNSxY67Nx3gTN4OCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDAoGBYOCQcGgYFAwKBgUDlRB2O8VIuMiAAAAAElFTkSuQmCC");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject seed;
    private volatile Shop shop;
    private volatile boolean failing;

    private StubServer(HttpServer http, ExecutorService pool, JsonObject seed, Shop shop) {
        this.http = http;
        this.pool = pool;
        this.seed = seed;
        this.shop = shop;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed from the class path resource /seed.json. */
    public static StubServer start(int port) {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("/seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            StubServer server = new StubServer(http, pool, seed.deepCopy(), new Shop(seed, base));
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            Shop.log("listening on " + base);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The base URL the app should use, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return shop.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seed's state (sessions, carts, favourites, requests, page size...), answering normally. */
    public void reset() {
        shop = new Shop(seed.deepCopy(), shop.base);
        failing = false;
    }

    /** When true every request answers HTTP 500 with a JSON error body. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** The billing stand-in: marks a fact order (or every unpaid order of a request) paid. */
    public void setOrderPaid(String orderId) {
        shop.setOrderPaid(orderId);
    }

    /** The last confirmation code sent (sign-up, recovery or e-mail change), or null. */
    public String lastCode() {
        return shop.lastCode;
    }

    /** Items per list page, until reset(). */
    public void setPageSize(int pageSize) {
        shop.setPageSize(pageSize);
    }

    /** Makes every issued access token expire now (refresh tokens stay valid). */
    public void expireAccessTokens() {
        shop.expireAccessTokens();
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (failing) {
                send(ex, 500, "application/json", Shop.GSON.toJson(Shop.envelope(500, Shop.errorData(
                        "Server failure (stub switched to failing)"), "Сервер временно недоступен")), null);
            } else if ("POST".equals(method)) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Shop.Reply reply = shop.rpc(body, ex.getRequestHeaders().getFirst("Authorization"));
                send(ex, reply.http, "application/json", Shop.GSON.toJson(reply.body), null);
            } else if (path.toLowerCase().endsWith("/country")) {
                JsonObject o = new JsonObject();
                o.addProperty("countryCode", shop.countryCode());
                send(ex, 200, "application/json", Shop.GSON.toJson(o), null);
            } else if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", PNG, null);
            } else if (path.startsWith("/pages/") && shop.page(path.substring(7)) != null) {
                send(ex, 200, "text/html; charset=utf-8", html(shop.page(path.substring(7))), null);
            } else if (path.startsWith("/pay/")) {
                pay(ex, path.substring(5));
            } else {
                send(ex, 404, "application/json", Shop.GSON.toJson(Shop.envelope(404, Shop.errorData("Not found: " + path), null)), null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Shop.GSON.toJson(Shop.envelope(500, Shop.errorData(String.valueOf(e)), "Внутренняя ошибка сервера")), null);
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] all = shop.fileBytes(name);
        if (all == null) {
            send(ex, 404, "application/json", Shop.GSON.toJson(Shop.envelope(404, Shop.errorData("No file " + name), null)), null);
            return;
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, type, all, Map.of("Accept-Ranges", "bytes"));
            return;
        }
        int total = all.length;
        int from, to;
        if (m.group(1).isEmpty()) { // suffix range: the last n bytes
            from = Math.max(0, total - Integer.parseInt(m.group(2)));
            to = total - 1;
        } else {
            from = Integer.parseInt(m.group(1));
            to = m.group(2).isEmpty() ? total - 1 : (int) Math.min(Long.parseLong(m.group(2)), total - 1);
        }
        if (from >= total || from > to) {
            send(ex, 416, "application/json", Shop.GSON.toJson(Shop.envelope(416, Shop.errorData("Range not satisfiable"), null)),
                    Map.of("Content-Range", "bytes */" + total));
            return;
        }
        byte[] part = java.util.Arrays.copyOfRange(all, from, to + 1);
        send(ex, 206, type, part, Map.of("Content-Range", "bytes " + from + "-" + to + "/" + total, "Accept-Ranges", "bytes"));
    }

    private void pay(HttpExchange ex, String orderId) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        boolean paid = shop.isPaid(orderId);
        String target = paid ? q.get("returnUrl") : q.get("failUrl");
        String text = "<h1>Заказ " + orderId + (paid ? ": оплачен" : ": не оплачен") + "</h1>";
        if (target != null) send(ex, 302, "text/html; charset=utf-8", html(text), Map.of("Location", target));
        else send(ex, 200, "text/html; charset=utf-8", html(text), null);
    }

    private static byte[] html(String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String body, Map<String, String> headers) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), headers);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
