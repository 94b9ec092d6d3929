/*
 * Creates ComicBoardPresenter instances from two providers. get delegates to the static
 * newPresenter, which asks each provider for a value at call time, so every get builds a new
 * presenter. create is a static shortcut for the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardRefreshPresenter;
import javax.inject.Provider;

public final class ComicBoardPresenter_Factory implements TypedProvider<ComicBoardPresenter> {
    public final Provider<ComicBoardRefreshPresenter> refreshPresenterProvider;
    public final Provider<String> idProvider;

    public ComicBoardPresenter_Factory(Provider<ComicBoardRefreshPresenter> refreshPresenterProvider, Provider<String> idProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.idProvider = idProvider;
    }

    @Override
    public ComicBoardPresenter get() {
        // The providers are queried here, not when the factory is built, so values they supply
        // later are used on each call.
        return newPresenter(this.refreshPresenterProvider, this.idProvider);
    }

    public static ComicBoardPresenter_Factory create(Provider<ComicBoardRefreshPresenter> refreshPresenterProvider, Provider<String> idProvider) {
        return new ComicBoardPresenter_Factory(refreshPresenterProvider, idProvider);
    }

    public static ComicBoardPresenter newPresenter(Provider<ComicBoardRefreshPresenter> refreshPresenterProvider, Provider<String> idProvider) {
        // The argument order follows the presenter's constructor: the refresh presenter first,
        // then the id string.
        return new ComicBoardPresenter(refreshPresenterProvider.get(), idProvider.get());
    }
}
