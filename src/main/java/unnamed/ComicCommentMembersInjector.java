/*
 * Static helpers that assign a presenter, a refresh list view and a comment adapter directly into
 * public fields of a ComicCommentFragment, overwriting whatever each field held without any null
 * check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

public final class ComicCommentMembersInjector implements MembersInjector2<ComicCommentFragment> {
  public static void injectPresenter(ComicCommentFragment instance, ComicCommentPresenter presenterProvider) {
    instance.commentPresenter = presenterProvider;
  }

  public static void injectListView(ComicCommentFragment instance, ComicCommentRefreshListView listViewProvider) {
    instance.commentListView = listViewProvider;
  }

  /**
   * The CommentAdapter2 argument is stored in the fragment's refreshAdapter field.
   */
  public static void injectCommentHelper(ComicCommentFragment instance, CommentAdapter2 helperProvider) {
    instance.refreshAdapter = helperProvider;
  }
}
