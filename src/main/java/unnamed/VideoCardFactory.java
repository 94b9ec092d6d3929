/*
 * Parses video card JSON into one of several card classes, chosen from the numeric dtype and the
 * display_scope string.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelVideoCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;

import org.json.JSONObject;

public class VideoCardFactory implements CardFactory {
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parseVideoCard(jsonObject);
    }

    public static Card parseVideoCard(@NonNull JSONObject jsonObject) {
        // A missing dtype reads as 0 and a missing display_scope as an empty string, so neither
        // lookup throws.
        int type = jsonObject.optInt("dtype");
        String display_scope = jsonObject.optString("display_scope", "");
        // The 325 and 322 checks come before the scope checks, so such a card becomes a
        // ProfileVideoLiveCard even with scope "wemedia". dtype 26 applies only when the scope
        // matched neither name, and everything else becomes a VideoLiveCard.
        if (325 == type || 322 == type) {
            return ProfileVideoLiveCard.fromJson(jsonObject);
        }
        if ("wemedia".equals(display_scope)) {
            return WeMeidaVideoCard.fromJSON(jsonObject);
        }
        if ("theme_channel".equals(display_scope)) {
            return ThemeChannelVideoCard.fromJSON(jsonObject);
        }
        if (26 == type) {
            return VideoLiveJikeCard.fromJSON(jsonObject);
        }
        return VideoLiveCard.fromJSON(jsonObject);
    }
}
