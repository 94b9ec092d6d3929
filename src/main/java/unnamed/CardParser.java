/*
 * Turns a JSON object into a Card using the factory looked up by its "ctype" string; null JSON, or
 * a lookup that returns no CardFactory, gives null.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class CardParser {
    @Nullable
    public static Card parseCard(JSONObject json) {
        if (json == null) {
            return null;
        }
        String cardTypeName = json.optString("ctype");
        Object cardFactory = CardFactory2.getCard(cardTypeName);
        if (cardFactory instanceof CardFactory) {
            return ((CardFactory)cardFactory).createFrom(json);
        }
        return null;
    }
}
