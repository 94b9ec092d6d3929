/*
 * Sets the comic comment presenter on a CommentAdapter2 by writing its commentPresenter field
 * directly, with no checks.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;

public final class ComicCommentInjector implements MembersInjector2<CommentAdapter2> {

    public static void injectPresenter(CommentAdapter2 instance, ComicCommentPresenter presenter) {
        instance.commentPresenter = presenter;
    }
}
