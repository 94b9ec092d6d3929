package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;

/**
 * Component of the comic album detail page: inject fills the detail activity, and the two
 * getters build the subcomponents of its catalog and comment tabs for the album in the holder.
 */
public interface ComicAlbumDetailComponent {
    ResultListener12 plus(ComicAlbumHolder holder);

    void inject(ComicAlbumDetailActivity activity);

    DataCallback4 catalogComponent(ComicAlbumHolder holder);
}
