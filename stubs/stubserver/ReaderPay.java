package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's paid side, from data/reader_pay.json: the signed-in user's orders (Order.Index),
 * his balance and the top-up amounts (Recharge.Index), his VIP state and its offers (Vip.Index).
 * The pay links of those pages (Recharge.Pay, Vip.Pay) place an order, which this stand-in takes
 * no payment for: it stays unpaid, and the balance and VIP state stay as they are. A book's tip page
 * (Reward.Index&bid=, a store book or a comic) tells what its readers have tipped it ("tips") and
 * offers the signed-in user amounts up to his balance; its link (Reward.Pay) places an unpaid order too.
 */
final class ReaderPay implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> orders = new ArrayList<>();
    private final JsonObject data;
    private final List<JsonObject> comics = new ArrayList<>();

    ReaderPay(Store store) {
        this.store = store;
        data = store.load("reader_pay.json").getAsJsonObject();
        data.getAsJsonArray("orders").forEach(o -> orders.add(o.getAsJsonObject()));
        store.load("reader_comics.json").getAsJsonObject().getAsJsonArray("comics").forEach(c -> comics.add(c.getAsJsonObject()));
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Order.Index":
                orderPage(r);
                return true;
            case "Reward.Index":
            case "Reward.Pay":
                rewardPage(r, action);
                return true;
            case "Recharge.Index":
            case "Vip.Index":
            case "Recharge.Pay":
            case "Vip.Pay":
                payPage(r, action);
                return true;
            default:
                return false;
        }
    }

    private JsonObject book(int bid) {
        return store.books.values().stream().filter(b -> Store.num(b, "bid") == bid).findFirst()
                .orElse(comics.stream().filter(c -> Store.num(c, "bid") == bid).findFirst().orElse(null));
    }

    /** A book's tip page, or its pay link's unpaid order. */
    private void rewardPage(Req r, String action) throws IOException {
        JsonObject b = book(r.getInt("bid", 0));
        if (b == null) {
            r.send(404, "text/plain", ("no such book: " + r.get("bid")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject user = ReaderAccount.user(store, r);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>Tip ")
                .append(Store.str(b, "bookname")).append("</h2><p>by ").append(Store.str(b, "authorname")).append("</p>");
        if (action.equals("Reward.Pay")) {
            int amount = r.getInt("amount", 0);
            if (user == null || amount <= 0) {
                r.send(400, "text/plain", "no user or amount".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject order = new JsonObject();
            order.addProperty("user", Store.str(user, "username"));
            order.addProperty("what", "Tip " + Store.str(b, "bookname") + " " + amount + " coins");
            order.addProperty("status", "unpaid");
            order.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            orders.add(order);
            r.sendHtml(html.append("<p>").append(Store.str(order, "what")).append(": your order is unpaid.</p></body></html>").toString());
            return;
        }
        int readers = 0;
        int coins = 0;
        for (com.google.gson.JsonElement t : data.getAsJsonArray("tips")) {
            if (Store.num(t.getAsJsonObject(), "bid") == Store.num(b, "bid")) {
                readers++;
                coins += Store.num(t.getAsJsonObject(), "amount");
            }
        }
        html.append("<p>").append(readers).append(" readers have tipped ").append(coins).append(" coins</p>");
        if (user == null) {
            r.sendHtml(html.append("<p>Sign in to tip.</p></body></html>").toString());
            return;
        }
        JsonObject wallet = data.getAsJsonObject("wallets").getAsJsonObject(Store.str(user, "username"));
        int balance = wallet == null ? 0 : Store.num(wallet, "balance");
        html.append("<p>Balance: ").append(balance).append(" coins</p><ul>");
        for (com.google.gson.JsonElement a : data.getAsJsonArray("recharge")) {
            if (a.getAsInt() <= balance) {
                html.append("<li><a href=\"").append(store.base).append("/zybook3/app/app.php?ca=Reward.Pay&bid=").append(Store.num(b, "bid"))
                        .append("&amount=").append(a.getAsInt()).append("&usr=").append(Store.str(user, "username"))
                        .append("\">").append(a.getAsInt()).append(" coins</a></li>");
            }
        }
        r.sendHtml(html.append("</ul></body></html>").toString());
    }

    /** The signed-in user of the request, or null after a 401 page was sent. */
    private JsonObject signedIn(Req r) throws IOException {
        JsonObject user = ReaderAccount.user(store, r);
        if (user == null) {
            r.send(401, "text/html; charset=utf-8", "<html><body><p>Sign in first.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return user;
    }

    /** The top-up and VIP pages, and their pay links, which place an unpaid order. */
    private void payPage(Req r, String action) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return;
        }
        String name = Store.str(user, "username");
        JsonObject wallet = data.getAsJsonObject("wallets").getAsJsonObject(name);
        int balance = wallet == null ? 0 : Store.num(wallet, "balance");
        String vipUntil = wallet == null ? "" : Store.str(wallet, "vip_until");
        String base = store.base + (action.startsWith("Recharge") ? "/zytc/public/index.php?ca=Recharge.Pay" : "/zybook3/app/app.php?ca=Vip.Pay")
                + "&usr=" + name + "&zyts=" + r.get("zyts") + "&zysign=" + r.get("zysign");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        switch (action) {
            case "Recharge.Index":
                html.append("<h2>Top up</h2><p>Balance: ").append(balance).append(" coins</p><ul>");
                data.getAsJsonArray("recharge").forEach(a -> html.append("<li><a href=\"").append(base).append("&amount=")
                        .append(a.getAsInt()).append("\">").append(a.getAsInt()).append(" coins</a></li>"));
                html.append("</ul>");
                break;
            case "Vip.Index":
                html.append("<h2>VIP</h2><p>").append(vipUntil.isEmpty() ? "Not a VIP" : "VIP until " + vipUntil).append("</p><ul>");
                data.getAsJsonArray("vip").forEach(v -> html.append("<li><a href=\"").append(base).append("&months=")
                        .append(Store.num(v.getAsJsonObject(), "months")).append("\">").append(Store.num(v.getAsJsonObject(), "months"))
                        .append(" months: ").append(Store.num(v.getAsJsonObject(), "price")).append(" coins</a></li>"));
                html.append("</ul>");
                break;
            default:
                boolean recharge = action.equals("Recharge.Pay");
                int amount = r.getInt(recharge ? "amount" : "months", 0);
                if (amount <= 0) {
                    r.send(400, "text/plain", "no amount".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject order = new JsonObject();
                order.addProperty("user", name);
                order.addProperty("what", recharge ? "Top up " + amount + " coins" : "VIP " + amount + " months");
                order.addProperty("status", "unpaid");
                order.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                orders.add(order);
                html.append("<p>").append(Store.str(order, "what")).append(": your order is unpaid.</p>");
        }
        r.sendHtml(html.append("</body></html>").toString());
    }

    private void orderPage(Req r) throws IOException {
        JsonObject user = signedIn(r);
        if (user == null) {
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>My orders</title></head><body><h2>My orders</h2><ul>");
        int count = 0;
        for (JsonObject o : orders) {
            if (!Store.str(o, "user").equals(Store.str(user, "username"))) {
                continue;
            }
            if (o.has("what")) {
                html.append("<li>").append(Store.str(o, "what")).append(" - ").append(Store.str(o, "status"))
                        .append(" - ").append(Store.str(o, "time")).append("</li>");
                count++;
                continue;
            }
            JsonObject b = book(Store.num(o, "bid"));
            int chapter = Store.num(o, "chapter");
            String chapterName = b == null || chapter < 1 || chapter > b.getAsJsonArray("chapters").size() ? ""
                    : Store.str(b.getAsJsonArray("chapters").get(chapter - 1).getAsJsonObject(), "name");
            html.append("<li>").append(b == null ? "?" : Store.str(b, "bookname")).append(" - ").append(chapterName)
                    .append(" - ").append(Store.num(o, "price")).append(" coins - ").append(Store.str(o, "status"))
                    .append(" - ").append(Store.str(o, "time")).append("</li>");
            count++;
        }
        html.append("</ul>").append(count == 0 ? "<p>No orders yet.</p>" : "").append("</body></html>");
        r.sendHtml(html.toString());
    }
}
