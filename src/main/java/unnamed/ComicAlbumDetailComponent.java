package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;

/**
 * Both getters take the holder, and inject fills the detail activity.
 */
public interface ComicAlbumDetailComponent {
    ResultListener12 getPresenter(ComicAlbumHolder holder);

    void inject(ComicAlbumDetailActivity activity);

    DataCallback4 getView(ComicAlbumHolder holder);
}
