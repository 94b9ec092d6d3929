/*
 * Turns a feed JSON object into one of three hot-tracking card types, chosen by its "dtype"
 * integer. It returns null when the type is unknown or the parsed card lacks the content it needs
 * to show. Each branch builds the card, lets the card parse the same JSON, then checks the result.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;

import org.json.JSONObject;

public class HotTrackingCardFactory implements CardFactory {

    @Nullable
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // optInt gives 0 when "dtype" is missing or not numeric; 0 matches no branch, so the
        // result is null.
        int displayType = json.optInt("dtype");
        if (displayType == 191) {
            HotTrackingStandpointCard hotTrackingCard = new HotTrackingStandpointCard();
            hotTrackingCard.createFrom(json);
            // A standpoint card that parsed no standpoints is dropped.
            return hotTrackingCard.getStandpoints().isEmpty() ? null : hotTrackingCard;
        } else if (displayType == 192
                || displayType == 193
                || displayType == 194
                || displayType == 195) {
            HotTrackingBigPicCard hotTrackingCard = new HotTrackingBigPicCard();
            hotTrackingCard.createFrom(json);
            // A card whose own displayType field is 195 skips every check below and is returned as
            // parsed. The others need standpoints plus a doc info with a non-empty image and a
            // non-empty imageUrls list. For example, a 193 card whose doc has an image but an
            // empty imageUrls list returns null.
            if (hotTrackingCard.displayType == 195) {
                return hotTrackingCard;
            } else if (hotTrackingCard.getStandpoints().isEmpty()) {
                return null;
            } else if (hotTrackingCard.getDocInfo() == null
                    || TextUtils.isEmpty(((Card) hotTrackingCard.getDocInfo()).image)
                    || ((ContentCard) hotTrackingCard.getDocInfo()).imageUrls == null
                    || ((ContentCard) hotTrackingCard.getDocInfo()).imageUrls.isEmpty()) {
                return null;
            } else {
                return hotTrackingCard;
            }
        } else if (displayType == 190) {
            HotTrackingTimelineCard hotTrackingCard = new HotTrackingTimelineCard();
            hotTrackingCard.createFrom(json);
            // A timeline card with no timelines is dropped.
            return hotTrackingCard.getTimelines().isEmpty() ? null : hotTrackingCard;
        } else {
            return null;
        }
    }
}
