/*
 * Maps ThemeChannelVideoCard data to ThemeChannelVideoLiveCardViewHolder, the single supported
 * holder. The holder is chosen for every card whatever its fields, and the fallback reported is
 * the card class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardViewHolder;
import com.wellatro.news.ui.themechannel.data.ThemeChannelVideoCard;

public class ThemeChannelVideoCardMapper extends CardViewHolderFactory<ThemeChannelVideoCard> {

    @Override
    public Class<?> getFallbackClass() {
        return ThemeChannelVideoCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                ThemeChannelVideoLiveCardViewHolder.class,
                };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelVideoCard card) {
        return ThemeChannelVideoLiveCardViewHolder.class;

    }
}
