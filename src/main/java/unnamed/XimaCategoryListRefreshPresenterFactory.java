package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the category list's refresh presenter from its refresh use case (the view
 * model) and its load-more use case.
 */
public final class XimaCategoryListRefreshPresenterFactory implements TypedProvider<XimaCategoryListRefreshPresenter> {
    public final Provider<AlbumListViewModel> viewModelProvider;
    public final Provider<AlbumLoader> loaderProvider;

    public XimaCategoryListRefreshPresenterFactory(Provider<AlbumListViewModel> viewModelProvider, Provider<AlbumLoader> loaderProvider) {
        this.viewModelProvider = viewModelProvider;
        this.loaderProvider = loaderProvider;
    }

    public static XimaCategoryListRefreshPresenterFactory create(Provider<AlbumListViewModel> viewModelProvider,
                                                                 Provider<AlbumLoader> loaderProvider) {
        return new XimaCategoryListRefreshPresenterFactory(viewModelProvider, loaderProvider);
    }

    @Override
    public XimaCategoryListRefreshPresenter get() {
        return new XimaCategoryListRefreshPresenter(viewModelProvider.get(), loaderProvider.get());
    }
}
