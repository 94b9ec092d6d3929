package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news API's app-wide paths: the client's latest version (settings, update check), the
 * lock-screen stories, the pool of pushed stories that the client pulls, the story shown after the
 * screen is unlocked, the experiments this server runs, the points mall's logon url, the
 * push-interest task, the reading task (its coins for each round read, which make the user's
 * balance), the check-in promotion's entrance and the hybrid pages'
 * package (its newest version, offered to an older client, and the zip under /webapp/). Its data
 * is data/appwide.json.
 */
final class AppWide {
    private final Store store;
    private final JsonObject data;
    /** The reading task's paid rounds of each user (by user id), one date a round. */
    private final Map<Long, List<String>> readRounds = new HashMap<>();

    AppWide(Store store) {
        this.store = store;
        try (InputStream in = AppWide.class.getResourceAsStream("data/appwide.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", store.base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject route(Req r, JsonObject user) {
        switch (r.path) {
            case "version/get-latest":
                return latestVersion(r);
            case "lockscreen/get-list":
                return lockScreenList();
            case "push/get-client-pull-pool":
                return pullPool();
            case "push/get-fake-push":
                return fakePush();
            case "config/abtest":
                return experiments();
            case "duiba/escape-logon-url":
                return mallLogon(user);
            case "activity/task-interest-push":
                return interestPush(r, user);
            case "activity/task-read":
                return taskRead(user);
            case "transfer/account":
                return account(r, user);
            default:
                return null;
        }
    }

    /**
     * version/get-latest: the newest release for the asking client's platform (its "platform"
     * parameter, 1 for Android), with its version, package url and notes.
     */
    private JsonObject latestVersion(Req r) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("releases")) {
            JsonObject rel = e.getAsJsonObject();
            if (Store.str(rel, "_platform").equals(r.get("platform").isEmpty() ? "1" : r.get("platform"))
                    && (best == null || Store.num(rel, "version_code") > Store.num(best, "version_code"))) {
                best = rel;
            }
        }
        if (best == null) {
            return Req.fail(404, "no release for this platform");
        }
        JsonObject o = Req.ok();
        Store.open(best).entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
        return o;
    }

    /** The pushed stories, latest push first. */
    private List<JsonObject> pushed() {
        List<JsonObject> pushed = new ArrayList<>();
        store.docs.values().stream().filter(d -> !Store.str(d, "_push").isEmpty()).forEach(pushed::add);
        pushed.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "_push")).reversed());
        return pushed;
    }

    /** push/get-client-pull-pool: the pushed stories for a client that pulls its pushes itself. */
    private JsonObject pullPool() {
        JsonArray result = new JsonArray();
        for (JsonObject d : pushed()) {
            JsonObject card = new JsonObject();
            for (String key : new String[]{"docid", "title", "date"}) {
                card.addProperty(key, Store.str(d, key));
            }
            result.add(card);
        }
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /** push/get-fake-push: the latest pushed story, shown as a banner after the screen is unlocked. */
    private JsonObject fakePush() {
        List<JsonObject> pushed = pushed();
        if (pushed.isEmpty()) {
            return Req.fail(404, "no pushed story");
        }
        JsonObject doc = new JsonObject();
        for (String key : new String[]{"docid", "title", "summary", "image", "url"}) {
            doc.addProperty(key, Store.str(pushed.get(0), key));
        }
        JsonObject o = Req.ok();
        o.add("result", doc);
        return o;
    }

    /**
     * duiba/escape-logon-url: the points mall's logon url for the asking user. The mall is another
     * company's site, which can't be had: the url names its host from the data, the user and the time.
     */
    private JsonObject mallLogon(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject o = Req.ok();
        o.addProperty("result", Store.str(data, "mall_logon") + "?uid=" + user.get("userid").getAsLong()
                + "&timestamp=" + System.currentTimeMillis());
        return o;
    }

    /**
     * activity/task-interest-push: the push-interest task, done with the interests the user picked
     * (content_interest, ids joined by commas); none picked does not do it.
     */
    private JsonObject interestPush(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonArray picked = new JsonArray();
        for (String id : r.get("content_interest").split(",")) {
            if (!id.isEmpty()) {
                picked.add(id);
            }
        }
        if (picked.size() == 0) {
            return Req.fail(31, "no interest picked");
        }
        JsonObject o = Req.ok();
        o.add("content_interest", picked);
        return o;
    }

    /**
     * The reading task of the start-up report (find_me): its window, state and page, with the
     * data's private keys left out.
     */
    JsonObject readingTask() {
        return Store.open(data.getAsJsonObject("reading_task"));
    }

    /**
     * The check-in promotion of the start-up report (checkin_activity): its entrance (on with 1)
     * turns on the app's promotion views.
     */
    JsonObject checkinActivity() {
        return Store.open(data.getAsJsonObject("checkin_activity"));
    }

    /**
     * activity/task-read: a round read pays the task's coins (_coins_per_round) up to the day's
     * rounds (_rounds_per_day); the answer gives the user's reading coins before and after. Past
     * the day's rounds it answers a failure code.
     */
    private JsonObject taskRead(JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        JsonObject task = data.getAsJsonObject("reading_task");
        int coins = Store.num(task, "_coins_per_round");
        List<String> rounds = readRounds.computeIfAbsent(user.get("userid").getAsLong(), k -> new ArrayList<>());
        String today = LocalDate.now().toString();
        if (rounds.stream().filter(today::equals).count() >= Store.num(task, "_rounds_per_day")) {
            return Req.fail(35, "today's reading rounds are paid");
        }
        JsonObject score = new JsonObject();
        score.addProperty("score_start", coins * rounds.size());
        rounds.add(today);
        score.addProperty("score_add", coins);
        score.addProperty("score_end", coins * rounds.size());
        score.addProperty("type", 1);
        JsonObject result = new JsonObject();
        result.add("score_list", score);
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }

    /**
     * transfer/account with action=get: the user's balance (info.point), the coins of the reading
     * rounds paid to him.
     */
    private JsonObject account(Req r, JsonObject user) {
        if (user == null) {
            return Req.fail(401, "login required");
        }
        if (!"get".equals(r.get("action"))) {
            return Req.fail(400, "unknown action");
        }
        JsonObject info = new JsonObject();
        info.addProperty("point", Store.num(data.getAsJsonObject("reading_task"), "_coins_per_round")
                * readRounds.getOrDefault(user.get("userid").getAsLong(), List.of()).size());
        JsonObject o = Req.ok();
        o.add("info", info);
        return o;
    }

    /**
     * The hybrid pages' package of the start-up report (hbpack): offered (num 1, its zip's address
     * and md5) when the client's version (hid) is older than the data's, else num 0.
     */
    JsonObject hybridPack(Req r) {
        JsonObject pack = new JsonObject();
        int version = Store.num(data.getAsJsonObject("hybrid_app"), "version");
        boolean newer = r.getInt("hid", -1) < version;
        pack.addProperty("num", newer ? 1 : 0);
        if (newer) {
            pack.addProperty("name", store.base + "/webapp/www_" + version + ".zip");
            try {
                pack.addProperty("md5", String.format("%032x", new java.math.BigInteger(1,
                        java.security.MessageDigest.getInstance("MD5").digest(hybridZip()))));
            } catch (java.security.NoSuchAlgorithmException | IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return pack;
    }

    /** /webapp/: the hybrid pages' zip, its config.json naming its version and its files. */
    void sendHybridZip(com.sun.net.httpserver.HttpExchange ex) throws IOException {
        byte[] zip = hybridZip();
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, zip.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(zip);
        }
    }

    private byte[] hybridZip() throws IOException {
        JsonObject app = data.getAsJsonObject("hybrid_app");
        JsonObject config = new JsonObject();
        config.add("version", app.get("version"));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zipEntry(zip, "config.json", config.toString());
            for (java.util.Map.Entry<String, JsonElement> f : app.getAsJsonObject("files").entrySet()) {
                zipEntry(zip, f.getKey(), f.getValue().getAsString());
            }
        }
        return bytes.toByteArray();
    }

    private static void zipEntry(java.util.zip.ZipOutputStream zip, String name, String text) throws IOException {
        java.util.zip.ZipEntry e = new java.util.zip.ZipEntry(name);
        e.setTime(0);
        zip.putNextEntry(e);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /** config/abtest: the experiments this server runs, each key with its config, and the bucket. */
    private JsonObject experiments() {
        JsonObject o = Req.ok();
        data.getAsJsonObject("experiments").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /**
     * lockscreen/get-list: the pushed stories, latest push first, as lock-screen cards that are
     * good for a day from now, with how many to show and how many minutes apart.
     */
    private JsonObject lockScreenList() {
        JsonObject lock = data.getAsJsonObject("lock_screen");
        List<JsonObject> pushed = pushed();
        JsonArray list = new JsonArray();
        long until = System.currentTimeMillis() + 24L * 60 * 60 * 1000;
        for (JsonObject d : pushed.subList(0, Math.min(Store.num(lock, "show_nums"), pushed.size()))) {
            JsonObject card = new JsonObject();
            for (String key : new String[]{"docid", "title", "summary", "image"}) {
                card.addProperty(key, Store.str(d, key));
            }
            card.addProperty("date", until);
            list.add(card);
        }
        JsonObject result = new JsonObject();
        result.add("show_interval", lock.get("show_interval"));
        result.add("show_nums", lock.get("show_nums"));
        result.add("push_list", list);
        JsonObject o = Req.ok();
        o.add("result", result);
        return o;
    }
}
