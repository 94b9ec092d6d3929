/*
 * Maps SearchResultKuaishouCard items to SearchResultKuaishouCardViewHolder: every card gets that
 * holder, which is also the only supported class, and the card class is returned as the fallback.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.SearchResultKuaishouCard;
import com.wellatro.news.ui.newthememode.cardview.SearchResultKuaishouCardViewHolder;

public class SearchResultKuaishouCardBinder extends CardViewHolderFactory<SearchResultKuaishouCard> {
    @Override
    public Class<?> getFallbackClass() {
        return SearchResultKuaishouCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                SearchResultKuaishouCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(SearchResultKuaishouCard searchResultKuaishouCard) {
        return SearchResultKuaishouCardViewHolder.class;
    }
}
