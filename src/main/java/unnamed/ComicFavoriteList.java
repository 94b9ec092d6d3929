/*
 * Gives a paged list of comic favorites with their history; items and the more-pages flag are
 * stored by PagedItemList.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import java.util.List;

/**
 * A list contains comic favorites.
 */

public class ComicFavoriteList extends PagedItemList<ComicFavoriteWithHistoryBean> {

    public ComicFavoriteList(List<ComicFavoriteWithHistoryBean> items, boolean hasMore) {
        super(items, hasMore);
    }
}
