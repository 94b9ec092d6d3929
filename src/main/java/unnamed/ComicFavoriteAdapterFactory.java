package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.presentation.ComicFavoritePresenter;

/**
 * Builds the comic favorites adapter and gives it the favorites presenter
 * (ComicFavoritePresenterInjector), which its rows ask for their selection.
 */
public final class ComicFavoriteAdapterFactory implements TypedProvider<ComicFavoriteAdapter> {
    public final nv6<ComicFavoritePresenter> presenterProvider;

    public ComicFavoriteAdapterFactory(nv6<ComicFavoritePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static ComicFavoriteAdapterFactory create(nv6<ComicFavoritePresenter> presenterProvider) {
        return new ComicFavoriteAdapterFactory(presenterProvider);
    }

    @Override
    public ComicFavoriteAdapter get() {
        ComicFavoriteAdapter adapter = new ComicFavoriteAdapter();
        ComicFavoritePresenterInjector.injectPresenter(adapter, presenterProvider.get());
        return adapter;
    }
}
