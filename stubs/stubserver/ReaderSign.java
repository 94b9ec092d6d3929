package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The reader's daily sign-in on the shelf (reader.json, "sign"): today's state (Sign.Data), the
 * sign page (Sign.Index) whose link signs in (Sign.Do, once a day, for the coins the data names),
 * the week's reading minutes (Shelf.ReadTime) and the shelf's digests (Shelf.DigestList: the
 * first line of each book of the store, linking to its page).
 */
final class ReaderSign implements ReaderApi.Part {
    private final Store store;
    private final JsonObject sign;
    /** User name to the days he signed in. */
    private final Map<String, Set<LocalDate>> signedDays = new HashMap<>();

    ReaderSign(Store store) {
        this.store = store;
        sign = store.load("reader.json").getAsJsonObject().getAsJsonObject("sign");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Sign.Data":
                r.sendJson(200, Books.readerReply(0, "", data(r)));
                return true;
            case "Sign.Index":
            case "Sign.Jump":
                page(r);
                return true;
            case "Sign.Do":
                signIn(r);
                return true;
            case "Shelf.ReadTime":
                r.sendJson(200, Books.readerReply(0, "", readTime(r)));
                return true;
            case "Shelf.DigestList":
                r.sendJson(200, Books.readerReply(0, "", digests()));
                return true;
            default:
                return false;
        }
    }

    private Set<LocalDate> days(JsonObject u) {
        return signedDays.computeIfAbsent(Store.str(u, "username"), k -> new LinkedHashSet<>());
    }

    private long signedThisMonth(JsonObject u) {
        LocalDate today = LocalDate.now();
        return days(u).stream().filter(d -> d.getMonth() == today.getMonth() && d.getYear() == today.getYear()).count();
    }

    private JsonObject data(Req r) {
        JsonObject u = ReaderAccount.user(store, r);
        boolean signed = u != null && days(u).contains(LocalDate.now());
        JsonObject b = new JsonObject();
        b.addProperty("signed", signed);
        b.addProperty("signString", signed ? "Signed in today" : "Sign in for " + sign.get("coins").getAsInt() + " coins");
        b.addProperty("buttonText", signed ? "Signed in" : "Sign in");
        b.addProperty("buttonUrl", store.base + "/zybook3/app/app.php?ca=Sign.Index");
        b.addProperty("tip", u == null ? "Sign in to collect coins" : signedThisMonth(u) + " days signed in this month");
        b.add("digestItems", new JsonArray());
        b.addProperty("requestInterval", 0);
        return b;
    }

    private void page(Req r) throws IOException {
        JsonObject u = ReaderAccount.user(store, r);
        if (u == null) {
            r.sendHtml("<html><body><p>Please sign in.</p></body></html>");
            return;
        }
        boolean signed = days(u).contains(LocalDate.now());
        r.sendHtml("<html><head><meta charset=\"utf-8\"><title>Daily sign-in</title></head><body><h2>Daily sign-in</h2><p>"
                + signedThisMonth(u) + " days signed in this month</p>"
                + (signed ? "<p>Signed in today</p>" : "<p><a href=\"" + store.base + "/zybook3/app/app.php?ca=Sign.Do&usr="
                + Store.str(u, "username") + "\">Sign in</a></p>") + "</body></html>");
    }

    private void signIn(Req r) throws IOException {
        JsonObject u = ReaderAccount.user(store, r);
        if (u == null) {
            r.sendHtml("<html><body><p>Please sign in.</p></body></html>");
            return;
        }
        boolean fresh = days(u).add(LocalDate.now());
        r.sendHtml("<html><body><p>" + (fresh ? "Signed in: " + sign.get("coins").getAsInt() + " coins" : "Already signed in today")
                + "</p></body></html>");
    }

    private JsonObject readTime(Req r) {
        JsonObject u = ReaderAccount.user(store, r);
        JsonObject minutes = sign.getAsJsonObject("readMinutes");
        JsonObject b = new JsonObject();
        b.addProperty("activityId", "week");
        b.addProperty("jumpUrl", store.base + "/zybook3/app/app.php?ca=Rank.Read");
        b.addProperty("readingTime", u != null && minutes.has(Store.str(u, "username")) ? minutes.get(Store.str(u, "username")).getAsInt() : 0);
        b.addProperty("totalTime", 7 * 24 * 60);
        return b;
    }

    private JsonArray digests() {
        JsonArray list = new JsonArray();
        for (JsonObject b : store.books.values()) {
            String text = Store.str(ReaderStore.chapters(b).get(0), "text");
            int end = text.indexOf('.');
            JsonObject d = new JsonObject();
            d.addProperty("digest", end > 0 ? text.substring(0, end + 1) : text);
            d.addProperty("pic", Store.str(b, "cover"));
            d.addProperty("url", store.base + "/zybook3/app/app.php?ca=Detail.Index&bid=" + Store.str(b, "bid"));
            d.addProperty("dataType", 0);
            list.add(d);
        }
        return list;
    }
}
