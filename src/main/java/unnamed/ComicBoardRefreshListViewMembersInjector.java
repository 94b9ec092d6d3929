/*
 * Injects a ComicAlbumAdapter into a ComicBoardRefreshListView by passing it to the view's
 * setRefreshAdapter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshListView;

public final class ComicBoardRefreshListViewMembersInjector implements MembersInjector2<ComicBoardRefreshListView> {

  public static void injectAdapter(ComicBoardRefreshListView instance, ComicAlbumAdapter adapter) {
    instance.setRefreshAdapter(adapter);
  }
}
