package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;

public class ThemeChannelCommonHeaderBinder extends CardViewHolderFactory<ThemeChannelCommonHeaderCard> {
    @Override
    public Class<?> getFallbackClass() {
        return ThemeChannelCommonHeaderCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{ThemeChannelCommonHeaderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelCommonHeaderCard card) {
        return ThemeChannelCommonHeaderViewHolder.class;
    }
}
