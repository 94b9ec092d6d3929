package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout engine's converter for a title view's bound data: the card's JSON, read into the card
 * of its type (by its "ctype") so the title view can show the title with the card's read state.
 */
public class TitleDataType implements StringConverter<Card> {

    @Override
    public boolean canApply(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** The card the JSON describes; null when the JSON is broken or names no known card type. */
    @Override
    public Card apply(String value) {
        try {
            return CardParser.parseCard(new JSONObject(value));
        } catch (JSONException e) {
            LogUtils3.logException(e);
            return null;
        }
    }
}
