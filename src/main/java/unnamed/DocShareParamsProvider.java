/*
 * Builds the launch data for the hot-ranking page from a JSON item and a card; either may be null,
 * and a null one leaves its fields unset.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class DocShareParamsProvider implements ActionEvent2<HotRankingLauncher.HotRankingData> {

    public JSONObject json;
    public Card card;

    public DocShareParamsProvider(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public HotRankingLauncher.HotRankingData getData() {

        HotRankingLauncher.HotRankingData data = new HotRankingLauncher.HotRankingData();

        if (json != null) {
            data.docId = json.optString("docid");
            // The title field holds the item's number value, which is also placed in the URL.
            data.title = json.optString("number");
            String action_src = "&action_src=3";
            // Picks the host by useClayHost; the launcher opens data.url in the web view.
            String url = AppConfig.getInstance().useClayHost() ? HotRankingLauncher.clayHotRankingUrl : HotRankingLauncher.atlasHotRankingUrl;
            // Example: docid "d1" and number "3" give the base followed by
            // "d1&number=3&action_src=3"; a missing key contributes an empty string from
            // optString.
            data.url = url + data.docId + "&number=" + data.title + action_src;
        }

        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.card = card;
        }

        return data;
    }
}
