/*
 * Builds a NewsPayload for logging from two optional sources: doc id, card type, media type and
 * display type from the JSON, and impression id, log meta and page id from the Card. Either source
 * may be null, and its fields are then left unset.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * 从JSON和Card中收集额外的log字段，例如ctype、imp_id等
 */
public class DocLogParamsBuilder implements ActionEvent2<WebViewLauncherNews.NewsPayload> {
    public JSONObject json;
    public Card card;

    public DocLogParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public WebViewLauncherNews.NewsPayload getData() {
        WebViewLauncherNews.NewsPayload newsPayload = new WebViewLauncherNews.NewsPayload();
        if (json != null) {
            // optString and optInt return defaults instead of throwing when a key is missing.
            newsPayload.docId = json.optString("docid");
            newsPayload.cardType = json.optString("ctype");
            newsPayload.mediaType = json.optInt("mtype");
            newsPayload.displayType = json.optInt("dtype");
        }

        if (card != null) {
            newsPayload.impId = card.impId;
            newsPayload.logMeta = card.log_meta;
            newsPayload.pageId = card.pageId;
        }
        return newsPayload;
    }
}
