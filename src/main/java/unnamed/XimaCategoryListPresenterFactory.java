/*
 * Provider that builds a new XimaCategoryListPresenter on every get from a refresh presenter and a
 * category id, each read from its own Provider at that moment. Nothing is cached, so repeated gets
 * give separate presenters; whether they share a refresh presenter depends on
 * refreshPresenterProvider.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListRefreshPresenter;
import javax.inject.Provider;

public final class XimaCategoryListPresenterFactory
        implements TypedProvider<XimaCategoryListPresenter> {
    public final Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider;

    public final Provider<String> categoryIdProvider;

    public XimaCategoryListPresenterFactory(Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider, Provider<String> categoryIdProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.categoryIdProvider = categoryIdProvider;
    }

    /**
     * Returns a new factory holding the two providers.
     */
    public static XimaCategoryListPresenterFactory create(
                                                          Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider,
                                                          Provider<String> categoryIdProvider) {
        return new XimaCategoryListPresenterFactory(refreshPresenterProvider,
                categoryIdProvider);
    }

    /**
     * Static form of get. The refresh presenter is fetched before the category id, because Java
     * evaluates arguments left to right.
     */
    public static XimaCategoryListPresenter provide(
                                                    Provider<XimaCategoryListRefreshPresenter> refreshPresenterProvider,
                                                    Provider<String> categoryIdProvider) {
        return new XimaCategoryListPresenter(
                refreshPresenterProvider.get(),
                categoryIdProvider.get());
    }

    @Override
    public XimaCategoryListPresenter get() {
        return provide(refreshPresenterProvider, categoryIdProvider);
    }
}
