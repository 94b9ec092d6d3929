package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * The reader's "me" page data (reader.json, "mine"): User.Mine for the signed-in user (profile,
 * VIP and sign-in entries, the voucher card when the user has vouchers about to expire), the
 * operation entries (/zyapi/bookstore/user/menu) and the profile page (User.Info).
 */
final class ReaderMine implements ReaderApi.Part {
    private final Store store;
    private final JsonObject mine;

    ReaderMine(Store store) {
        this.store = store;
        mine = store.load("reader.json").getAsJsonObject().getAsJsonObject("mine");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "User.Mine":
                r.sendJson(200, userMine(r));
                return true;
            case "zyapi/bookstore/user/menu":
                r.sendJson(200, Books.readerReply(0, "", mine.getAsJsonArray("menus")));
                return true;
            case "User.Info":
                userInfo(r);
                return true;
            default:
                return false;
        }
    }

    private String app(String action) {
        return store.base + "/zybook3/app/app.php?ca=" + action;
    }

    /** User.Mine: code 50000 when nobody is signed in. */
    private JsonObject userMine(Req r) {
        JsonObject u = ReaderAccount.user(store, r);
        if (u == null) {
            return Books.readerReply(50000, "not signed in", null);
        }
        String name = Store.str(u, "username");
        JsonObject body = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("avatar", Store.str(u, "profile_url"));
        info.addProperty("homepageUrl", app("User.Home&usr=" + name));
        body.add("userInfo", info);
        JsonObject vip = new JsonObject();
        vip.addProperty("url", app("Vip.Index"));
        body.add("vip", vip);
        JsonObject sign = new JsonObject();
        sign.addProperty("url", app("Sign.Index"));
        body.add("sign", sign);
        JsonObject cards = mine.getAsJsonObject("cards");
        if (cards.has(name)) {
            JsonObject card = cards.getAsJsonObject(name).deepCopy();
            card.addProperty("url", app("Vip.Card"));
            body.add("card", card);
        }
        return Books.readerReply(0, "", body);
    }

    /** User.Info: the signed-in user's profile page. */
    private void userInfo(Req r) throws IOException {
        JsonObject u = ReaderAccount.user(store, r);
        if (u == null) {
            r.sendHtml("<html><body><p>Please sign in.</p></body></html>");
            return;
        }
        String mobile = Store.str(u, "_mobile");
        r.sendHtml("<html><head><meta charset=\"utf-8\"><title>" + Store.str(u, "nickname") + "</title></head><body><h2>"
                + Store.str(u, "nickname") + "</h2><p>" + Store.str(u, "username") + "</p><p>"
                + (mobile.isEmpty() ? "" : mobile.substring(0, 3) + "****" + mobile.substring(7)) + "</p></body></html>");
    }
}
