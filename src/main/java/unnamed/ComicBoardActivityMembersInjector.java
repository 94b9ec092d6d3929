/*
 * Assigns a ComicBoardListPresenter to a ComicBoardActivity's presenter field; the static
 * injectPresenter keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;

public final class ComicBoardActivityMembersInjector {
  
  public static void injectPresenter(ComicBoardActivity instance, ComicBoardListPresenter presenter) {
    instance.presenter = presenter;
  }
}
