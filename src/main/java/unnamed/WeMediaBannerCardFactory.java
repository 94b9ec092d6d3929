/*
 * Holder factory for WeMediaBannerCard that maps every card to WeMediaBannerViewHolder, which the
 * inherited createHolder builds through its ViewGroup constructor. The fallback class it returns
 * is the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaBannerViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

public class WeMediaBannerCardFactory extends CardViewHolderFactory<WeMediaBannerCard> {
    @Override
    public Class<?> getFallbackClass() {
        return WeMediaBannerCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{WeMediaBannerViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaBannerCard card) {
        return WeMediaBannerViewHolder.class;
    }
}
