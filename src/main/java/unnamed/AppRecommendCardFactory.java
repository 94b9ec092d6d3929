/*
 * Turns an app recommendation JSON object into a card, choosing the card class from its dtype
 * field.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;

import org.json.JSONObject;

public class AppRecommendCardFactory implements CardFactory {
    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return parseCard(object);
    }

    public static Card parseCard(@NonNull JSONObject object) {
        int dType = object.optInt("dtype");
        // dtype 59 or 60 gives a check card; any other value, including 0 when the field is
        // missing, falls through to a plain recommendation card.
        switch (dType) {
            case 59:
            case 60:
                return AppRecommendCheckCard.fromJson(object);
        }
        return AppRecommendCard.fromJson(object);
    }
}
