package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;

public class ThemeChannelCommonHeaderBinder extends CardViewHolderFactory<ThemeChannelCommonHeaderCard> {
    @Override
    public Class<?> getCardClass() {
        return ThemeChannelCommonHeaderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ThemeChannelCommonHeaderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelCommonHeaderCard card) {
        return ThemeChannelCommonHeaderViewHolder.class;
    }
}
