/*
 * Picks a card class for a feed JSON object and hands the object to that class's static parser.
 * The checks run in a fixed order: dtype 220 wins over any display_scope, "theme_channel" and
 * "wemedia" win over ugc, and anything unmatched becomes a JikeCard.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelJikeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJikeCard;

import org.json.JSONObject;

public class CardFactory5 implements CardFactory {
    public static Card parseCard(JSONObject json) {
        String displayScope = json.optString("display_scope", "");
        String from = json.optString("from", "");
        if (220 == json.optInt("dtype", -1)) {
            return ProfileJikeCard.fromJson(json);
        }
        if ("theme_channel".equals(displayScope)) {
            return ThemeChannelJikeCard.fromJSON(json);
        }
        if ("wemedia".equals(displayScope)) {
            return WeMediaJikeCard.fromJSON(json);
        }
        // display_scope matches ugc in any letter case, from only as exact lowercase ugc.
        if ("ugc".equalsIgnoreCase(displayScope) || "ugc".equals(from)) {
            return UgcJikeCard.fromJSON(json);
        }
        return JikeCard.fromJSON(json);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return parseCard(json);
    }
}
