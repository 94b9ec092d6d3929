package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "doc" card action's parameters (CardFactory3): the article to open, read from the action
 * JSON with the card keys (docid, ctype, mtype, is_gov, meta, impid, pageid, url), the card's own
 * report fields taking over where a card is given. DeepLinkRouter also reads use_from_source,
 * which makes the opened page report the app's stored from-source.
 */
public class DocDeepLinkModel implements ActionEvent2<NewsActionDispatcher.NewsActionParams> {
    public JSONObject json;
    public Card card;

    public DocDeepLinkModel(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public NewsActionDispatcher.NewsActionParams getData() {
        NewsActionDispatcher.NewsActionParams params = new NewsActionDispatcher.NewsActionParams();
        if (json != null) {
            params.docId = json.optString("docid");
            params.cType = json.optString("ctype");
            params.mediaType = json.optInt("mtype");
            params.isGov = json.optBoolean("is_gov");
            params.logMeta = json.optString("meta");
            params.impId = json.optString("impid");
            params.pageId = json.optString("pageid");
            params.url = json.optString("url");
            params.useFromSource = json.optBoolean("use_from_source");
        }
        if (card != null) {
            params.impId = card.impId;
            params.logMeta = card.log_meta;
            params.pageId = card.pageId;
        }
        return params;
    }
}
