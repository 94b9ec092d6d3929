package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentRefreshListView;

/**
 * Dagger members injector of ComicCommentRefreshListView (ComicCommentListViewProvider): hands the
 * divider decoration and the comment adapter to the view's own setters.
 */
public final class ComicCommentListViewInjector implements MembersInjector2<ComicCommentRefreshListView> {

    public static void injectListener(ComicCommentRefreshListView instance, NightDividerDecoration decoration) {
        instance.addDecoration(decoration);
    }

    public static void injectRefreshAdapter(ComicCommentRefreshListView instance, CommentAdapter2 adapter) {
        instance.setRefreshAdapter(adapter);
    }
}
