/*
 * Callback that receives a ComicBoardActivity instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;

public interface ComicBoardActivityCallback {
    void onComicBoardActivity(ComicBoardActivity comicBoardActivity);
}
