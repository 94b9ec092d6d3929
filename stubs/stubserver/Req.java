package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * One request as the handlers read it: the path below the handler's prefix, the parameters of the
 * query and of a form body, a JSON body (gzip or plain, as the app sends it), the session cookie;
 * and the ways to answer it.
 */
final class Req {
    final HttpExchange ex;
    final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    JsonObject body;
    final String session;
    /** The request's body as sent (unzipped), e.g. a multipart upload. */
    final byte[] raw;

    Req(HttpExchange ex, String prefix) throws IOException {
        this.ex = ex;
        String p = ex.getRequestURI().getPath();
        path = p.startsWith(prefix) ? p.substring(prefix.length()) : p;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        }
        this.raw = raw;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                body = null;
            }
        } else if (!text.isEmpty()) {
            parseForm(text);
        }
        session = sessionId(ex.getRequestHeaders().getFirst("Cookie"));
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** JSESSIONID from "a=b; JSESSIONID=x", or the whole value when it is a bare key. */
    private static String sessionId(String cookie) {
        if (cookie == null) {
            return "";
        }
        for (String part : cookie.split(";")) {
            String t = part.trim();
            if (t.startsWith("JSESSIONID=")) {
                return t.substring("JSESSIONID=".length());
            }
            if (!t.contains("=")) {
                return t;
            }
        }
        return "";
    }

    /** The first non-empty value among the names, from the parameters or the JSON body. */
    String get(String... names) {
        for (String n : names) {
            List<String> v = params.get(n);
            if (v != null && !v.get(0).isEmpty()) {
                return v.get(0);
            }
            JsonElement e = body == null ? null : body.get(n);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return "";
    }

    int getInt(String name, int def) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String remoteIp() {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    // ---- answers ----

    /** {"status":"success","code":0,"reason":""}, the news API's envelope; payload keys go beside. */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", 0);
        o.addProperty("reason", "");
        return o;
    }

    static JsonObject fail(int code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failed");
        o.addProperty("code", code);
        o.addProperty("reason", reason);
        return o;
    }

    void send(int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    void sendJson(int status, JsonObject o) throws IOException {
        send(status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    void sendHtml(String html) throws IOException {
        send(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
