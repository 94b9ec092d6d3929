/*
 * Wraps a comic JSON entry and the card that holds it, so a click action can read one
 * ComicClickParams built from both sources.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ComicItem implements ActionEvent2<ComicAlbumClickAction.ComicClickParams> {
    public JSONObject json;
    public Card card;

    public ComicItem(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ComicAlbumClickAction.ComicClickParams getData() {
        ComicAlbumClickAction.ComicClickParams data = new ComicAlbumClickAction.ComicClickParams();
        // Either source may be null, which leaves its fields at the params' defaults. A missing
        // isDefaultSetToCatalog reads as false.
        if (json != null) {
            data.docId = json.optString("docid");
            data.needsNavigation = json.optBoolean("isDefaultSetToCatalog", false);
        }
        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
