package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.CacheSettingsMessage;
import unnamed.ItemListMessage;

/**
 * The optional-stock channel (a channel of type optional_stock in channels.json): its list
 * (channel/news-list-for-channel) is the market's indexes (a stockindex card) and one my_stock card
 * naming the channels the user keeps in his home group, the list the app shows as his stocks. The
 * finance channel's feed opens with the indexes, a stock's channel with its quote (addListCards).
 * And a stand-in for the third party's quote
 * server, which can't be had (hq/summary, the app's HqSummaryTask): it takes the protobuf list of
 * stocks (market, code, category) and answers the quotes of data/stocks.json that match, each
 * computed from the previous close, the last price and the share count (change, change ratio,
 * market value in ten thousands); a halted stock answers its status only.
 */
final class Stocks {
    static final String HOME_GROUP = "g181";

    private final Store store;
    private final JsonObject data;

    Stocks(Store store) {
        this.store = store;
        this.data = store.load("stocks.json").getAsJsonObject();
    }

    JsonObject route(Req r, JsonObject user) {
        if (!r.path.equals("channel/news-list-for-channel")) {
            return null;
        }
        JsonObject channel = store.channel(r.get("channel_id", "fromId", "channel_fromid"));
        if (channel == null || !"optional_stock".equals(Store.str(channel, "type"))) {
            return null;
        }
        JsonArray stocks = new JsonArray();
        List<String> ids = store.subscriptionsOf(user).get(HOME_GROUP);
        for (String id : ids == null ? List.<String>of() : ids) {
            JsonObject c = store.channel(id);
            if (c != null) {
                stocks.add(Store.open(c));
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("ctype", "my_stock");
        card.addProperty("id", "my_stock_" + Store.str(channel, "fromId"));
        card.add("stocks", stocks);
        JsonArray result = new JsonArray();
        result.add(indexCard());
        result.add(card);
        JsonObject o = Req.ok();
        o.addProperty("channel_name", Store.str(channel, "name"));
        o.addProperty("channel_id", Store.str(channel, "id"));
        o.addProperty("fromId", Store.str(channel, "fromId"));
        o.addProperty("channel_type", Store.str(channel, "type"));
        o.addProperty("total_count", 1);
        o.addProperty("fresh_count", 1);
        o.addProperty("offset", 1);
        o.add("result", result);
        return o;
    }

    /**
     * A channel list's first page: the finance channel (index_channel) opens with the market's
     * indexes, a stock's or an index's channel (stock_code) with its quote as an input_stock card.
     */
    void addListCards(Req r, JsonObject ch, JsonObject o) {
        if (ch == null || r.getInt("cstart", r.getInt("offset", 0)) != 0 || !r.get("cursor_doc").isEmpty()) {
            return;
        }
        JsonObject card = Store.str(data, "index_channel").equals(Store.str(ch, "fromId")) ? indexCard() : quoteCard(ch);
        if (card != null) {
            JsonArray result = new JsonArray();
            result.add(card);
            result.addAll(o.getAsJsonArray("result"));
            o.add("result", result);
        }
    }

    /** The channel's stock (its code and market) quoted: last price, change, ratio and the day's figures. */
    private JsonObject quoteCard(JsonObject ch) {
        for (JsonElement e : data.getAsJsonArray("quotes")) {
            JsonObject q = e.getAsJsonObject();
            if (!Store.str(q, "code").equals(Store.str(ch, "stock_code")) || !Store.str(q, "market").equals(Store.str(ch, "stock_market"))) {
                continue;
            }
            double prev = q.get("prev_close").getAsDouble();
            double last = q.get("last").getAsDouble();
            JsonObject card = new JsonObject();
            card.addProperty("ctype", "input_stock");
            card.addProperty("id", "input_stock_" + Store.str(ch, "fromId"));
            card.add("channel", Store.open(ch));
            card.addProperty("security_name", Store.str(ch, "name"));
            card.addProperty("security_code", Store.str(q, "code"));
            card.addProperty("last_px", String.format(Locale.ROOT, "%.2f", last));
            card.addProperty("px_change", String.format(Locale.ROOT, "%+.2f", last - prev));
            card.addProperty("px_change_rate", String.format(Locale.ROOT, "%+.2f%%", (last - prev) * 100 / prev));
            card.addProperty("update_time", Store.str(data, "index_status"));
            card.addProperty("open_px", String.format(Locale.ROOT, "%.2f", q.get("open").getAsDouble()));
            card.addProperty("high_px", String.format(Locale.ROOT, "%.2f", q.get("high").getAsDouble()));
            card.addProperty("low_px", String.format(Locale.ROOT, "%.2f", q.get("low").getAsDouble()));
            card.addProperty("preclose_px", String.format(Locale.ROOT, "%.2f", prev));
            card.addProperty("business_amount", Store.str(q, "volume"));
            card.addProperty("business_balance", Store.str(q, "turnover"));
            card.addProperty("is_halt", q.get("status").getAsInt() != 0);
            return card;
        }
        return null;
    }

    /** The market's indexes (the quotes of type index) as a stockindex card: price, change and change ratio. */
    private JsonObject indexCard() {
        JsonArray indexes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("quotes")) {
            JsonObject q = e.getAsJsonObject();
            if (!"index".equals(Store.str(q, "type"))) {
                continue;
            }
            double prev = q.get("prev_close").getAsDouble();
            double last = q.get("last").getAsDouble();
            JsonObject item = new JsonObject();
            item.addProperty("name", Store.str(q, "name"));
            item.addProperty("code", Store.str(q, "code"));
            item.addProperty("type", "index");
            item.addProperty("from_id", "s" + Store.str(q, "code"));
            item.addProperty("currentPrice", String.format(Locale.ROOT, "%.2f", last));
            item.addProperty("changeAmount", String.format(Locale.ROOT, "%.2f", last - prev));
            item.addProperty("priceChangeRatio", String.format(Locale.ROOT, "%.2f", (last - prev) * 100 / prev));
            indexes.add(item);
        }
        JsonObject card = new JsonObject();
        card.addProperty("ctype", "stockindex");
        card.addProperty("id", "stockindex");
        card.addProperty("status", Store.str(data, "index_status"));
        card.add("indexes", indexes);
        return card;
    }

    /** hq/summary: the quotes of the asked stocks, as a protobuf reply (field 23: the quote list). */
    void quotes(HttpExchange ex) throws IOException {
        ItemListMessage asked;
        try {
            asked = MessageNano.mergeFrom(new ItemListMessage(), ex.getRequestBody().readAllBytes());
        } catch (IOException e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        JsonObject markets = data.getAsJsonObject("markets");
        JsonObject categories = data.getAsJsonObject("categories");
        for (CacheSettingsMessage item : asked.items) {
            for (JsonElement e : data.getAsJsonArray("quotes")) {
                JsonObject q = e.getAsJsonObject();
                int market = markets.get(Store.str(q, "market")).getAsInt();
                int category = categories.get(Store.str(q, "type")).getAsInt();
                if (Store.str(q, "code").equals(item.name) && market == item.priority && category == item.sizeLimit) {
                    list.write(field(1, quote(q, category)));
                }
            }
        }
        byte[] body = field(23, list.toByteArray());
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** One quote: 1 code, 2 category, 3 status, 4 last price, 5 change, 6 change ratio, 7 market value. */
    private static byte[] quote(JsonObject q, int category) throws IOException {
        String code = Store.str(q, "code");
        int status = q.get("status").getAsInt();
        double prev = q.get("prev_close").getAsDouble();
        double last = q.get("last").getAsDouble();
        double change = last - prev;
        double ratio = prev == 0 ? 0 : change / prev;
        double marketValue = last * q.get("shares_wan").getAsDouble();
        int size = CodedOutputByteBufferNano.computeStringSize(1, code)
                + CodedOutputByteBufferNano.computeInt32Size(2, category)
                + CodedOutputByteBufferNano.computeInt32Size(3, status)
                + CodedOutputByteBufferNano.computeDoubleSize(4, last)
                + CodedOutputByteBufferNano.computeDoubleSize(5, change)
                + CodedOutputByteBufferNano.computeDoubleSize(6, ratio)
                + CodedOutputByteBufferNano.computeDoubleSize(7, marketValue);
        byte[] out = new byte[size];
        CodedOutputByteBufferNano o = CodedOutputByteBufferNano.newInstance(out);
        o.writeString(1, code);
        o.writeInt32(2, category);
        o.writeInt32(3, status);
        o.writeDouble(4, last);
        o.writeDouble(5, change);
        o.writeDouble(6, ratio);
        o.writeDouble(7, marketValue);
        return out;
    }

    private static byte[] field(int number, byte[] message) throws IOException {
        byte[] out = new byte[CodedOutputByteBufferNano.computeBytesSize(number, message)];
        CodedOutputByteBufferNano.newInstance(out).writeBytes(number, message);
        return out;
    }
}
