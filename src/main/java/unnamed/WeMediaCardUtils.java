/*
 * Helpers that classify cards by a displayScope of "wemedia"; three of them also require a
 * BookButtonDisplay and read its wemedia channel.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

public class WeMediaCardUtils {

    /**
     * Returns "" unless the card is a BookButtonDisplay with display scope "wemedia". A null or
     * empty category also becomes "".
     */
    public static String getCategory(Card card) {
        String category = "";
        if (card instanceof BookButtonDisplay && "wemedia".equals(card.displayScope)) {
            // A BookButtonDisplay card in wemedia scope must also be a WeMediaView, or this cast
            // throws ClassCastException.
            category = ((WeMediaView) card).getWeMediaChannel().category;
        }
        if (TextUtils.isEmpty(category)) {
            category = "";
        }
        return category;
    }

    public static boolean isWeMediaCard(Card card) {
        // Unlike the other helpers, this checks only the scope, not the card type, and treats a
        // null card as false.
        if (card != null && "wemedia".equals(card.displayScope)) {
            return true;
        }
        return false;
    }

    public static boolean isChannelComplete(Card card) {
        boolean result = false;
        if (card instanceof BookButtonDisplay && "wemedia".equals(card.displayScope)) {
            Channel channel = ((WeMediaView) card).getWeMediaChannel();
            // True only when both the channel name and image are non-empty.
            if (!TextUtils.isEmpty(channel.name) && !TextUtils.isEmpty(channel.image)) {
                result = true;
            }
        }
        return result;
    }

    public static boolean canShowBookButton(Card card) {
        boolean result = false;
        if (card instanceof BookButtonDisplay && "wemedia".equals(card.displayScope)) {
            Channel channel = ((WeMediaView) card).getWeMediaChannel();
            // Both the card's own book button flag and a non-empty fromId are required.
            if (((BookButtonDisplay) card).showBookButtuon() && !TextUtils.isEmpty(channel.fromId)){
                result = true;
            }
        }
        return result;
    }
}
