package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;

/**
 * Both getters take the holder, and inject2 fills the detail activity.
 */
public interface ComicAlbumDetailComponent {
    ResultListener12 getPresenter(ComicAlbumHolder holder);

    void inject2(ComicAlbumDetailActivity activity);

    DataCallback4 getView(ComicAlbumHolder holder);
}
