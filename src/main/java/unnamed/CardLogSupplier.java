/*
 * Builds CardActionHandler3.ActionParams from a news item's JSON and its Card. Each getData call
 * creates a fresh params object. It copies docid, ctype, dtype and url from the JSON, and the
 * impression id, log meta and page id from the card. Either source may be null, and its fields are
 * then left at their defaults.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class CardLogSupplier implements ActionEvent2<CardActionHandler3.ActionParams> {
    public JSONObject json;
    public Card card;

    public CardLogSupplier(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public CardActionHandler3.ActionParams getData() {
        CardActionHandler3.ActionParams extras = new CardActionHandler3.ActionParams();
        if (json != null) {
            extras.id = json.optString("docid");
            extras.cType = json.optString("ctype");
            // A missing "dtype" becomes 0 and missing strings become "".
            extras.displayType = json.optInt("dtype");
            extras.url = json.optString("url");
        }
        if (card != null) {
            extras.impId = card.impId;
            extras.logMeta = card.log_meta;
            extras.pageId = card.pageId;
        }
        return extras;
    }
}
