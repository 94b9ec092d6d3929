/*
 * Parses through HotpointLargeCard.fromJSON. createFrom forwards to the static parseCard, so
 * callers can go through CardFactory or call directly.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;

import org.json.JSONObject;

/**
 * 热点大图卡片
 */
public class HotpointCardParser implements CardFactory {
    public static Card parseCard(@NonNull JSONObject json) {
        return HotpointLargeCard.fromJSON(json);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parseCard(json);
    }
}
