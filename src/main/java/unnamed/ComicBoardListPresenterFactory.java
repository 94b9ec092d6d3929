package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardListPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the comic board screen's list presenter (DaggerComicBoardComponent): each
 * get() builds a new ComicBoardListPresenter over the list use case that its provider gives.
 */
public final class ComicBoardListPresenterFactory implements TypedProvider<ComicBoardListPresenter> {
    public final Provider<TransformingPresenter2> useCaseProvider;

    public ComicBoardListPresenterFactory(Provider<TransformingPresenter2> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static ComicBoardListPresenterFactory create(Provider<TransformingPresenter2> useCaseProvider) {
        return new ComicBoardListPresenterFactory(useCaseProvider);
    }

    @Override
    public ComicBoardListPresenter get() {
        return new ComicBoardListPresenter(useCaseProvider.get());
    }
}
