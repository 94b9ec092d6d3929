package unnamed;

/**
 * A refreshable list page (channel fragments, feed pages) as its presenter sees it: the page
 * hands out the adapter its refresh list shows, so presenters can reset or fill it.
 */
public interface ViewCallback2 {
    ComicAlbumSource createRefreshAdapter();
}
