/*
 * Pairs RecommendChannelCard data with CardSearchChannelViewHolder; getViewHolderClass ignores the
 * card it is given, and getSupportedClasses builds a new one-element array on each call.
 */
package unnamed;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelViewHolder;

public class RecommendChannelCardBinder extends CardViewHolderFactory<RecommendChannelCard> {
    @Override
    public Class<?> getFallbackClass() {
        return RecommendChannelCard.class;
    }

    @Override
    public Class<?> getViewHolderClass(RecommendChannelCard dataCard) {
        return CardSearchChannelViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{CardSearchChannelViewHolder.class};
    }
}
