package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The citizen reporter's picture uploads (ugc/upload-image): a multipart form with the user's
 * upload token (see Accounts' user/token) and the picture; the server answers an address for the
 * picture and, under it, its size in bytes and its kind.
 */
final class Paike {
    private final Store store;

    Paike(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        return r.path.equals("ugc/upload-image") ? upload(r, user) : null;
    }

    private JsonObject upload(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return Req.fail(30, "a multipart form is expected");
        }
        Map<String, String> fields = new HashMap<>();
        byte[] picture = null;
        String name = "";
        for (byte[] part : parts(r.raw, "--" + type.substring(type.indexOf("boundary=") + 9).trim())) {
            String head = new String(part, 0, headEnd(part), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(part, headEnd(part) + 4, part.length - 2);
            String field = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                picture = content;
                name = between(head, "filename=\"", "\"");
            } else {
                fields.put(field, new String(content, StandardCharsets.UTF_8));
            }
        }
        if (!Ugc.tokenOf(fields.getOrDefault("token", ""), user.get("userid").getAsLong())) {
            return Req.fail(38, "upload token expired");
        }
        if (picture == null || picture.length == 0) {
            return Req.fail(31, "no picture");
        }
        String url = store.base + "/img/paike/" + store.newId("p") + "-" + name;
        JsonObject score = new JsonObject();
        score.addProperty("size", picture.length);
        score.addProperty("type", fields.getOrDefault("type", ""));
        JsonObject scores = new JsonObject();
        scores.add(url, score);
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject o = Req.ok();
        o.add("image_urls", urls);
        o.add("img_scores", scores);
        return o;
    }

    /** The parts between the boundary lines (each with its head, a blank line and its content). */
    private static List<byte[]> parts(byte[] body, String boundary) {
        List<byte[]> out = new ArrayList<>();
        byte[] b = boundary.getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, b, 0);
        while (start >= 0) {
            int from = start + b.length + 2;
            int next = indexOf(body, b, from);
            if (next < 0 || from >= body.length) {
                break;
            }
            out.add(Arrays.copyOfRange(body, from, next));
            start = next;
        }
        return out;
    }

    private static int headEnd(byte[] part) {
        return Math.max(0, indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            int j = 0;
            while (j < what.length && data[i + j] == what[j]) {
                j++;
            }
            if (j == what.length) {
                return i;
            }
        }
        return -1;
    }

    private static String between(String s, String open, String close) {
        int i = s.indexOf(open);
        return i < 0 ? "" : s.substring(i + open.length(), s.indexOf(close, i + open.length()));
    }
}
