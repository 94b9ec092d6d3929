/*
 * Chooses a view holder class for each JikeCard. The checks run in order: a channelFromId equal to
 * "-999" (ignoring case) comes first, then a displayType of 222, and any other card gets the
 * picture holder. getSupportedClasses lists those three holders. getFallbackClass returns the card
 * class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.JikeBreakNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikeInPopularChannelViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicViewHolder;
import com.wellatro.news.ui.newslist.data.JikeCard;

public class JikeCardTypeResolver extends CardViewHolderFactory<JikeCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[] {
                JikeInPopularChannelViewHolder.class,
                JikePicViewHolder.class,
                JikeBreakNewsViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(JikeCard itemData) {
        // The channel test comes first, so a "-999" card with a displayType of 222 still gets the
        // popular-channel holder.
        if ("-999".equalsIgnoreCase(itemData.channelFromId)) {
            return JikeInPopularChannelViewHolder.class;
        } else if (itemData.displayType == 222) {
            return JikeBreakNewsViewHolder.class;
        }

        return JikePicViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return JikeCard.class;
    }
}
