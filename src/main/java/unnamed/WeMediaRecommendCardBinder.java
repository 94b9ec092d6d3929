/*
 * Card binder that maps WeMediaRecommendCard data to RecommendWeMediaCardViewHolder, declaring
 * that holder as the only class it supports.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;

public class WeMediaRecommendCardBinder extends CardViewHolderFactory<WeMediaRecommendCard> {

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaRecommendCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                RecommendWeMediaCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaRecommendCard data) {
        return RecommendWeMediaCardViewHolder.class;
    }
}
