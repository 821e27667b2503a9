/*
 * Stands in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver + Gson) on
 * 127.0.0.1 and a free port, serving every ApiService endpoint from in-memory state seeded from
 * stubserver/seed.json on the class path (see Backend for the rules). It also serves a placeholder
 * picture for every image address (img/<name>.png), uploaded avatars as sent.
 *
 * Tests start it in-process and point the app at it:
 *   StubServer server = StubServer.start();
 *   System.setProperty("api.base.url", server.baseUrl());
 * The methods after baseUrl() let tests read what the server recorded and set up state; billing
 * stays unpaid unless a test calls markPaid.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static byte[] placeholder;

    private final Backend backend;
    private final String baseUrl;
    private final List<String> failing = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http) throws IOException {
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.backend = new Backend(loadSeed(), baseUrl);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1 and a free port. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer server = new StubServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    // ---------------------------------------------------------------- what tests read and set up

    /** The last code sent to the mobile (also printed to System.out), or null. */
    public String lastSmsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    /** The id of the user with this mobile, 0 if none. */
    public int userId(String mobile) {
        return backend.userId(mobile);
    }

    /** Registers a user with this mobile (or finds it) without an SMS code; returns its id. */
    public int createUser(String mobile, String nickname) {
        return backend.createUser(mobile, nickname);
    }

    /** The user as the app receives it (user_nickname, user_avatar, user_balance ...), or null. */
    public JsonObject user(int userId) {
        return backend.user(userId);
    }

    public void setBalance(int userId, String amount) {
        backend.setBalance(userId, amount);
    }

    public List<Integer> favouriteCourses(int userId) {
        return backend.favouriteCourses(userId);
    }

    public List<Integer> favouriteNews(int userId) {
        return backend.favouriteNews(userId);
    }

    public List<Integer> boughtCourses(int userId) {
        return backend.boughtCourses(userId);
    }

    /** Oldest first: order_id, order_type, order_course_id, order_amount, order_pay_way, order_status ("unpaid"/"paid"). */
    public List<JsonObject> orders(int userId) {
        return backend.orders(userId);
    }

    /** Settles a pending order as a completed payment would (test code only). */
    public void markPaid(int orderId) {
        backend.markPaid(orderId);
    }

    /** Oldest first: bach_type ("charge"/"buy_course"), bach_amount (signed), bach_order_id. */
    public List<JsonObject> balanceRecords(int userId) {
        return backend.balanceRecords(userId);
    }

    /** Sign-ups: regulation_id, name, gender, desire, province, city, area, phone, wechat, qq, identity. */
    public List<JsonObject> enrolments(int userId) {
        return backend.enrolments(userId);
    }

    /** The user's notices as the app receives them (nous_id, nous_readed, noti_type, noti_title ...). */
    public List<JsonObject> notices(int userId) {
        return backend.notices(userId);
    }

    public int unreadCount(int userId) {
        return backend.unread(userId);
    }

    /** Sends a new notice (type 1 or 2) to every user; target ids 0 when none. Returns its noti_id. */
    public int sendNotice(int type, String title, String content, int courseId, int newsId, int regulationId) {
        return backend.sendNotice(type, title, content, courseId, newsId, regulationId);
    }

    public void addInvite(int inviterId, int inviteeId, int point) {
        backend.addInvite(inviterId, inviteeId, point);
    }

    /**
     * Adds a teacher, a course without lessons, a course catalogue or a news item (kind "teachers",
     * "courses", "catalogs" or "news"), spelt as in seed.json, for a test that needs more content
     * than the seed has; removeContent takes it out.
     */
    public void addContent(String kind, JsonObject item) {
        backend.addContent(kind, item);
    }

    public void removeContent(String kind, JsonObject item) {
        backend.removeContent(kind, item);
    }

    /** The next request to the path (as "course/all") fails as a backend outage does: HTTP 503, no reply. Calls add up. */
    public void failNext(String path) {
        failing.add(path);
    }

    /** Feedback sent by the user: content and pics (as sent). */
    public List<JsonObject> feedbacks(int userId) {
        return backend.feedbacks(userId);
    }

    /** Saved position in seconds, 0 if none. */
    public int playProgress(int userId, int lessonId) {
        return backend.playProgress(userId, lessonId);
    }

    /** The lesson last played in the course, 0 if none. */
    public int lastPlayedLesson(int userId, int courseId) {
        return backend.lastPlayedLesson(userId, courseId);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("/+$", "");
            Params params = new Params();
            params.parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            if (failing.remove(path)) {
                send(exchange, 503, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("img/")) {
                String name = path.substring(4).replaceFirst("\\.png$", "");
                byte[] upload = backend.upload(name);
                send(exchange, 200, upload != null ? "image/jpeg" : "image/png", upload != null ? upload : placeholder());
                return;
            }
            JsonObject reply = backend.handle(path, params);
            if (reply == null) {
                send(exchange, 404, "application/json; charset=utf-8", "{\"code\":\"404\",\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** One plain grey picture for every content image. */
    private static synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, new Color(0xC8, 0xCC, 0xD2).getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }
}
