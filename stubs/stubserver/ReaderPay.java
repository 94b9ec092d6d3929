package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's paid side: the signed-in user's orders page (Order.Index), listing his orders of
 * data/reader_orders.json and those placed here. This stand-in takes no payment: orders placed
 * here stay unpaid.
 */
final class ReaderPay implements ReaderApi.Part {
    private final Store store;
    private final List<JsonObject> orders = new ArrayList<>();

    ReaderPay(Store store) {
        this.store = store;
        store.load("reader_orders.json").getAsJsonObject().getAsJsonArray("orders").forEach(o -> orders.add(o.getAsJsonObject()));
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Order.Index":
                orderPage(r);
                return true;
            default:
                return false;
        }
    }

    private JsonObject book(int bid) {
        return store.books.values().stream().filter(b -> Store.num(b, "bid") == bid).findFirst().orElse(null);
    }

    private void orderPage(Req r) throws IOException {
        JsonObject user = ReaderAccount.user(store, r);
        if (user == null) {
            r.send(401, "text/html; charset=utf-8", "<html><body><p>Sign in to see your orders.</p></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>My orders</title></head><body><h2>My orders</h2><ul>");
        int count = 0;
        for (JsonObject o : orders) {
            if (!Store.str(o, "user").equals(Store.str(user, "username"))) {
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
