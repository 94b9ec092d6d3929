/*
 * Builds web-view parameters from a JSON object and a card: the JSON's "url" value becomes the
 * title, and the card's impId and log_meta become source and url.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class CardLogConverter implements ActionEvent2<WebViewActionHandler.WebViewParams> {

    private JSONObject json;
    private Card card;

    public CardLogConverter(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public WebViewActionHandler.WebViewParams getData() {
        WebViewActionHandler.WebViewParams webViewParams = new WebViewActionHandler.WebViewParams();
        // A null JSON or card leaves its fields at their defaults.
        if (this.json != null) {
            webViewParams.title = this.json.optString("url");
        }

        if (this.card != null) {
            webViewParams.source = this.card.impId;
            webViewParams.url = this.card.log_meta;
        }

        return webViewParams;
    }
}
