package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter;

/**
 * Dagger factory of the category list's refresh presenter from its refresh use case (the view
 * model) and its load-more use case.
 */
public final class XimaCategoryListRefreshPresenterFactory implements TypedProvider<XimaCategoryListRefreshPresenter> {
    public final nv6<AlbumListViewModel> viewModelProvider;
    public final nv6<AlbumLoader> loaderProvider;

    public XimaCategoryListRefreshPresenterFactory(nv6<AlbumListViewModel> viewModelProvider, nv6<AlbumLoader> loaderProvider) {
        this.viewModelProvider = viewModelProvider;
        this.loaderProvider = loaderProvider;
    }

    public static XimaCategoryListRefreshPresenterFactory create(nv6<AlbumListViewModel> viewModelProvider,
                                                                 nv6<AlbumLoader> loaderProvider) {
        return new XimaCategoryListRefreshPresenterFactory(viewModelProvider, loaderProvider);
    }

    @Override
    public XimaCategoryListRefreshPresenter get() {
        return new XimaCategoryListRefreshPresenter(viewModelProvider.get(), loaderProvider.get());
    }
}
