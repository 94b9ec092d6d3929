package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviEditorSpecialCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviHitMovieCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendImageChannelCardMiniViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendImageChannelCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.navi.FullContentNaviRecommendedChannelWithImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.terra.DummyViewHolder;

public class FullContentNaviViewHolderMapper extends CardViewHolderFactory<FullContentNaviCard> {
    @Override
    public Class<?> getFallbackClass() {
        return FullContentNaviCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // Every class getViewHolderClass returns, except DummyViewHolder, is listed here.
        return new Class[]{
                FullContentNaviRecommendedChannelWithImageCardViewHolder.class,
                FullContentNaviCardViewHolder.class,
                FullContentNaviHitMovieCardViewHolder.class,
                FullContentNaviRecommendImageChannelCardViewHolder.class,
                FullContentNaviEditorSpecialCardViewHolder.class,
                FullContentNaviRecommendImageChannelCardMiniViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(FullContentNaviCard fullContentNaviCard) {
        // mDisplayStyle is matched case-insensitively. Null or unknown styles fall through to
        // DummyViewHolder.
        if ("button".equalsIgnoreCase(fullContentNaviCard.mDisplayStyle)) {
            // In button style, only olympic_navigation cards use the with-image holder.
            return fullContentNaviCard.cTypeIs("olympic_navigation") ?
                    FullContentNaviRecommendedChannelWithImageCardViewHolder.class
                    : FullContentNaviCardViewHolder.class;
        }
        if ("icon".equalsIgnoreCase(fullContentNaviCard.mDisplayStyle)) {
            // In icon style, movie_navigation is checked before displayType. Then displayType 155
            // selects the mini holder, and any other value gets the full one.
            if (fullContentNaviCard.cTypeIs("movie_navigation")) {
                return FullContentNaviHitMovieCardViewHolder.class;
            }
            if (fullContentNaviCard.displayType == 155) {
                return FullContentNaviRecommendImageChannelCardMiniViewHolder.class;
            }
            return FullContentNaviRecommendImageChannelCardViewHolder.class;
        }
        if ("editor".equalsIgnoreCase(fullContentNaviCard.mDisplayStyle)) {
            return FullContentNaviEditorSpecialCardViewHolder.class;
        }
        return DummyViewHolder.class;
    }
}
