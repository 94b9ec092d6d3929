/*
 * Maps SearchResultWeMediaCard to a single view holder. Every card of this type gets
 * SearchResultWeMediaViewHolder, whatever its content. That holder is the only supported class,
 * and the fallback class is the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchResultWeMediaViewHolder;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;

public class SearchResultWeMediaBinder extends CardViewHolderFactory<SearchResultWeMediaCard>{
    @Override
    public Class<?> getFallbackClass() {
        return SearchResultWeMediaCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                SearchResultWeMediaViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(SearchResultWeMediaCard card) {
        return SearchResultWeMediaViewHolder.class;
    }
}
