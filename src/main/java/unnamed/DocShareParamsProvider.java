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
            data.url = json.optString("docid");
            data.title = json.optString("number");
            String action_src = "&action_src=3";
            // Picks the host by useClayHost.
            String url = AppConfig.getInstance().useClayHost() ? HotRankingLauncher.clayHotRankingUrl : HotRankingLauncher.atlasHotRankingUrl;
            data.docId = url + data.url + "&number=" + data.title + action_src;
        }

        if (card != null) {
            data.description = card.impId;
            data.imageUrl = card.log_meta;
            data.card = card;
        }

        return data;
    }
}
