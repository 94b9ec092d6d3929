package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;

import java.util.List;

/**
 * Request of removing comics from the favourites: the favourites to remove.
 */
public class DislikeParams {

    private final List<ComicFavoriteBean> favoriteBeans;

    public DislikeParams(List<ComicFavoriteBean> favoriteBeans) {
        this.favoriteBeans = favoriteBeans;
    }

    public List<ComicFavoriteBean> getFavoriteBeans() {
        return favoriteBeans;
    }
}
