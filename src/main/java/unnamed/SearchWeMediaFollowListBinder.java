/*
 * Binds SearchWeMediaFollowListCard data to SearchWeMediaFollowListViewHolder. Every card of this
 * type maps to that single holder, which is the only class listed as supported; getFallbackClass
 * reports the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchWeMediaFollowListViewHolder;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard;

public class SearchWeMediaFollowListBinder extends CardViewHolderFactory<SearchWeMediaFollowListCard> {
    @Override
    public Class<?> getFallbackClass() {
        return SearchWeMediaFollowListCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                SearchWeMediaFollowListViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(SearchWeMediaFollowListCard data) {
        return SearchWeMediaFollowListViewHolder.class;
    }

}
