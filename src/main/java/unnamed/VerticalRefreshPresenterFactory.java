/*
 * Provider that builds a new VerticalRefreshPresenter on every get() call from three injected
 * providers: a card request source, a card data loader and card list transformers. create is a
 * static constructor. get delegates to the static newInstance, which resolves each provider once
 * at call time and passes the three values to the presenter constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;
import javax.inject.Provider;

public final class VerticalRefreshPresenterFactory implements TypedProvider<VerticalRefreshPresenter> {
    public final Provider<CardRequestSource2> sourceProvider;
    public final Provider<CardDataLoader> cacheProvider;
    public final Provider<CardListTransformers> trackerProvider;

    public VerticalRefreshPresenterFactory(Provider<CardRequestSource2> sourceProvider,
                                           Provider<CardDataLoader> cacheProvider,
                                           Provider<CardListTransformers> trackerProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.trackerProvider = trackerProvider;
    }

    public static VerticalRefreshPresenterFactory create(Provider<CardRequestSource2> sourceProvider,
                                                         Provider<CardDataLoader> cacheProvider,
                                                         Provider<CardListTransformers> trackerProvider) {
        return new VerticalRefreshPresenterFactory(sourceProvider, cacheProvider, trackerProvider);
    }

    public static VerticalRefreshPresenter newInstance(Provider<CardRequestSource2> sourceProvider,
                                                       Provider<CardDataLoader> cacheProvider,
                                                       Provider<CardListTransformers> trackerProvider) {
        // Argument order must match the presenter constructor: request source, data loader, then
        // transformers.
        return new VerticalRefreshPresenter(sourceProvider.get(),
                cacheProvider.get(),
                trackerProvider.get());
    }

    @Override
    public VerticalRefreshPresenter get() {
        // Nothing is cached, so repeated get() calls return distinct presenters that may hold
        // different provider values.
        return newInstance(sourceProvider, cacheProvider, trackerProvider);
    }
}
