/*
 * Static setters that place a presenter, a refresh list view and an album adapter into a
 * ComicBoardFragment's fields. Each setter writes one field directly and depends on no other, so
 * the three can run in any order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;

public final class ComicBoardPresenter_MembersInjector implements MembersInjector2<ComicBoardFragment> {

    public static void injectPresenter(ComicBoardFragment instance, ComicBoardPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRefreshListView(ComicBoardFragment instance, ComicBoardRefreshListView refreshListView) {
        instance.listView = refreshListView;
    }

    public static void injectListener(ComicBoardFragment instance, ComicAlbumAdapter listener) {
        instance.adapter = listener;
    }
}
