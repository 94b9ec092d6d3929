/*
 * Turns card JSON into Card objects by its dtype field, for callers holding either this factory or
 * the static parser.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import org.json.JSONObject;

public class JsonCardFactory implements CardFactory {

    public static Card parseCard(@NonNull JSONObject json) {
        Card card;
        // A missing dtype reads as 0 and falls to FunctionCard.
        int dType = json.optInt("dtype");
        if (dType == 120) {
            card = YoBigNewsCard.fromJson(json);
        } else if (dType == 122) {
            card = MiguTvCard.parseCard(json);
        } else if (dType == 121) {
            card = MiguTvCard.parseCard(json);
        } else {
            card = FunctionCard.fromJSON(json);
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject data) {
        return parseCard(data);
    }

}
