/*
 * Picks the view holder for a DailySubscribeCard: the empty layout when the card has no daily
 * channels, and the regular one otherwise. Both holders are listed as supported so either one can
 * be created.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyEmptySubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.daily.DailySubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard;

public class ThemeDailyCardBinder extends CardViewHolderFactory<DailySubscribeCard> {

    @Override
    public Class<?> getFallbackClass() {
        return DailySubscribeCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{DailySubscribeCardViewHolder.class, DailyEmptySubscribeCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(DailySubscribeCard card) {
        // An empty channel list selects the empty-state holder, and a list with at least one
        // channel selects the regular holder.
        if (card.getDailyChannelList().isEmpty()) {
            return DailyEmptySubscribeCardViewHolder.class;
        }

        return DailySubscribeCardViewHolder.class;
    }
}
