/*
 * Picks the view holder class for a live news card from its displayType, and reports the card
 * class itself as the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboVideoLargeImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.terra.DummyViewHolder;

public class NewsLiveCardBinder extends CardViewHolderFactory<NewsLiveCard> {

    @Override
    public Class<?> getFallbackClass() {
        return NewsLiveCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{ZhiboPictureViewHolder.class, ZhiboVideoLargeImageCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NewsLiveCard data) {
        // 100 maps to the picture holder and 101 to the large-image video holder. Any other value
        // gets DummyViewHolder, which is not in the supported list.
        switch (data.displayType) {
            case 100:
                return ZhiboPictureViewHolder.class;
            case 101:
                return ZhiboVideoLargeImageCardViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
