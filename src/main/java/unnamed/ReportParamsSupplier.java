/*
 * Builds new JokeCardParams on each getData call from two optional sources. The JSON supplies the
 * doc id, the card type and the is_comment flag as pinned. The Card supplies the impression id,
 * log meta and page id. A null source leaves its fields at their defaults.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ReportParamsSupplier implements ActionEvent2<JokeCardPublisher.JokeCardParams> {
    public JSONObject json;
    public Card card;

    public ReportParamsSupplier(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public JokeCardPublisher.JokeCardParams getData() {
        JokeCardPublisher.JokeCardParams params = new JokeCardPublisher.JokeCardParams();
        if (json != null) {
            params.docId = json.optString("docid");
            params.cardType = json.optString("ctype");
            params.pinned = json.optBoolean("is_comment");
        }
        if (card != null) {
            params.impId = card.impId;
            params.logMeta = card.log_meta;
            params.pageId = card.pageId;
        }

        return params;
    }
}
