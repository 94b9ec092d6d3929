/*
 * Supplies report data that takes docId from a JSON's docid and the impression, log and page ids
 * from a card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ReportParamsProvider implements ActionEvent2<ReportPresenter.ReportData> {

    public JSONObject json;
    public Card card;

    public ReportParamsProvider(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    /**
     * Each call builds a fresh ReportData; a null json or card leaves its fields at their
     * defaults, and a missing docid gives an empty string.
     */
    @Override
    public ReportPresenter.ReportData getData() {
        ReportPresenter.ReportData d = new ReportPresenter.ReportData();
        if (json !=null) {
            d.docId = json.optString("docid");
        }
        if (card !=null) {
            d.impId = card.impId;
            d.logMeta = card.log_meta;
            d.pageId = card.pageId;
        }
        return d;
    }
}
