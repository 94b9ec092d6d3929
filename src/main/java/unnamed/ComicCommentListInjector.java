/*
 * Static helpers that hand ComicCommentRefreshListView its collaborators. The comment adapter goes
 * in through setRefreshAdapter and the NightDividerDecoration through addDecoration, each by
 * forwarding to the view's own method.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

public final class ComicCommentListInjector
        implements MembersInjector2<ComicCommentRefreshListView> {

    public static void injectRefreshAdapter(ComicCommentRefreshListView comicCommentRefreshListView,
                                            CommentAdapter2 adapter) {
        comicCommentRefreshListView.setRefreshAdapter(adapter);
    }

    public static void injectListener(ComicCommentRefreshListView comicCommentRefreshListView,
                                      NightDividerDecoration listener) {
        comicCommentRefreshListView.addDecoration(listener);
    }
}
