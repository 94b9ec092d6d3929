package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;
import javax.inject.Provider;

/**
 * Builds the comic favorites adapter and gives it the favorites presenter
 * (ComicFavoritePresenterInjector), which its rows ask for their selection.
 */
public final class ComicFavoriteAdapterFactory implements TypedProvider<ComicFavoriteAdapter> {
    public final Provider<ComicFavoritePresenter> presenterProvider;

    public ComicFavoriteAdapterFactory(Provider<ComicFavoritePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static ComicFavoriteAdapterFactory create(Provider<ComicFavoritePresenter> presenterProvider) {
        return new ComicFavoriteAdapterFactory(presenterProvider);
    }

    @Override
    public ComicFavoriteAdapter get() {
        ComicFavoriteAdapter adapter = new ComicFavoriteAdapter();
        ComicFavoritePresenterInjector.injectPresenter(adapter, presenterProvider.get());
        return adapter;
    }
}
