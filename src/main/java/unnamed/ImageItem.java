/*
 * Builds the parameters for an image slide view. It combines fields from a JSON object with
 * tracking values from an optional card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageItem implements ActionEvent2<NewsSlideHandler.SlideParams> {

    public Card card;
    public JSONObject commentJson;

    public ImageItem(JSONObject json, Card card) {
        commentJson = json;
        this.card = card;
    }

    @Override
    public NewsSlideHandler.SlideParams getData() {
        NewsSlideHandler.SlideParams slideParams = new NewsSlideHandler.SlideParams();
        if (commentJson != null) {
            slideParams.docId = commentJson.optString("docid");
            slideParams.cardType = commentJson.optString("ctype");
            slideParams.index = commentJson.optInt("imageIndex");
            slideParams.cardJson = commentJson.optString("data");

            // An absent "imageUrls" array still gives an empty list, but only when commentJson
            // itself is non-null; otherwise imageUrls stays unset.
            ArrayList<String> list = new ArrayList<>();
            JSONArray array = commentJson.optJSONArray("imageUrls");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String val = array.optString(i);
                    list.add(val);
                }
            }
            slideParams.imageUrls = list;
        }
        // The tracking fields are copied only when a card was supplied, so a null card leaves them
        // at their defaults.
        if (card != null) {
            slideParams.impId = card.impId;
            slideParams.logMeta = card.log_meta;
            slideParams.pageId = card.pageId;
        }
        return slideParams;
    }
}
