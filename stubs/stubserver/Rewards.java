package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Readers' rewards to we-media authors (an article's reward button, PayFeeActivity). A we-media
 * channel that takes rewards (its amounts in yuan as "_reward_fee", channels.json) gives its
 * documents a related_wemedia block with them; wemedia/alipay-order makes the Alipay order of one
 * reward from the document, its author and the amount (fee, in fen) the request names. Alipay
 * can't be had and this server takes no payment, so every order stays unpaid.
 */
final class Rewards {
    private final Store store;
    /** The orders made, by their trade number; none is ever paid. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    Rewards(Store store) {
        this.store = store;
    }

    JsonObject route(Req r, JsonObject user) {
        return r.path.equals("wemedia/alipay-order") ? order(r) : null;
    }

    /** The related_wemedia block of a document of this we-media, when it takes rewards. */
    static void relate(JsonObject card, JsonObject media) {
        if (!media.has("_reward_fee")) {
            return;
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", Store.str(media, "id"));
        w.addProperty("fromId", Store.str(media, "fromId"));
        w.addProperty("name", Store.str(media, "name"));
        w.addProperty("image", Store.str(media, "image"));
        w.addProperty("reward", true);
        w.addProperty("media_id", Store.str(media, "id"));
        w.add("fee", media.get("_reward_fee").deepCopy());
        card.add("related_wemedia", w);
    }

    /**
     * wemedia/alipay-order: pay_uid, media_id, doc_id, title, fee (fen), pay_name, is_anonymous,
     * date. The document must be by the named author, who takes rewards, and the fee positive.
     */
    private JsonObject order(Req r) {
        JsonObject doc = store.docs.get(r.get("doc_id"));
        JsonObject media = doc == null ? null : store.channel(Store.str(doc, "_wemedia"));
        if (media == null || !media.has("_reward_fee") || !Store.str(media, "id").equals(r.get("media_id"))) {
            return Req.fail(404, "no reward for this document");
        }
        int fee = r.getInt("fee", 0);
        if (fee <= 0) {
            return Req.fail(400, "invalid fee");
        }
        JsonObject o = new JsonObject();
        o.addProperty("service", "mobile.securitypay.pay");
        o.addProperty("partner", "stand-in-partner");
        o.addProperty("sellerId", "stand-in-seller");
        o.addProperty("inputCharset", "utf-8");
        o.addProperty("paymentType", "1");
        o.addProperty("outTradeNo", "R" + (orders.size() + 1) + "-" + Store.str(doc, "docid") + "-" + r.get("pay_uid"));
        o.addProperty("subject", Store.str(doc, "title"));
        o.addProperty("body", ("1".equals(r.get("is_anonymous")) ? "" : r.get("pay_name") + " ") + "rewards " + Store.str(media, "name"));
        o.addProperty("totalFee", String.format("%d.%02d", fee / 100, fee % 100));
        o.addProperty("itBPay", "30m");
        o.addProperty("notifyUrl", store.base + NewsApi.PREFIX + "wemedia/alipay-notify");
        o.addProperty("signType", "RSA");
        // No merchant key here: the order's digest stands in for its signature.
        o.addProperty("sign", sha256(o.toString()));
        JsonObject kept = o.deepCopy();
        kept.addProperty("paid", false);
        orders.put(Store.str(o, "outTradeNo"), kept);
        JsonObject out = Req.ok();
        out.add("data", o);
        return out;
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
