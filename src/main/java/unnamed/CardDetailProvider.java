package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * url and the display type (key "fullscreenFlag") come from json, with "" when missing. impId, log meta and the card come
 * from card. Either source may be null.
 */
public class CardDetailProvider implements ActionEvent2<WebViewLauncher.WebViewPayload> {
    public JSONObject json;
    public Card card;

    public CardDetailProvider(JSONObject jsonObject, Card card) {
        this.json = jsonObject;
        this.card = card;
    }

    @Override
    public WebViewLauncher.WebViewPayload getData() {
        WebViewLauncher.WebViewPayload payload = new WebViewLauncher.WebViewPayload();
        if (json != null) {
            payload.url = json.optString("url");
            payload.displayType = json.optString("fullscreenFlag");
        }
        if (card != null) {
            payload.impId = card.impId;
            payload.logMeta = card.log_meta;
            payload.card = card;
        }
        return payload;
    }
}
