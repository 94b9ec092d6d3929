/*
 * Static setters write the comment use case and the chapter presenter straight into a
 * ComicCommentPresenter's fields, one field per method, so its members can be injected without a
 * constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCommentPresenter;

public final class ComicCommentPresenterInjector
        implements MembersInjector2<ComicCommentPresenter> {
    public static void injectPresenter(ComicCommentPresenter presenter, ObservableUseCase useCase) {
        presenter.commentUseCase = useCase;
    }

    /**
     * Stores the given ComicChapterPresenter into the presenter's readingProgress field.
     */
    public static void injectCommentView(ComicCommentPresenter presenter, ComicChapterPresenter readingProgress) {
        presenter.readingProgress = readingProgress;
    }
}
