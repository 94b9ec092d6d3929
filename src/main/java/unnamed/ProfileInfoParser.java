/*
 * Turns profile JSON into a ProfileInfo, returning null when the card or the JSON is null. A
 * wemedia_info object in the JSON selects WemediaProfileInfo, which also gets the card's id as
 * feedId; otherwise a plain ProfileInfo is returned without feedId set.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.WemediaProfileInfo;

import org.json.JSONObject;

public final class ProfileInfoParser {

    public ProfileInfoParser() {
    }

    @Nullable
    public static ProfileInfo parseProfileInfo(Card card, JSONObject json) {
        if (card != null && json != null) {
            ProfileInfo profileInfo;
            if (json.optJSONObject("wemedia_info") != null) {
                profileInfo = WemediaProfileInfo.fromJSON(json);
                profileInfo.feedId = card.id;
                return profileInfo;
            } else {
                ProfileInfo profileInfo1 = ProfileInfo.fromJSON(json);
                return profileInfo1;
            }
        } else {
            return null;
        }
    }
}
