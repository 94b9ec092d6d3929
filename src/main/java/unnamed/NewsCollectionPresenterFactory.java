package unnamed;

import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;

/**
 * Creates a new NewsCollectionPresenter on each get(), around the refresh presenter the provider
 * hands out (NewsCollectionDaggerComponent).
 */
public final class NewsCollectionPresenterFactory implements TypedProvider<NewsCollectionPresenter> {
    public final nv6<NewsCollectionRefreshPresenter> refreshPresenterProvider;

    public NewsCollectionPresenterFactory(nv6<NewsCollectionRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static NewsCollectionPresenterFactory create(nv6<NewsCollectionRefreshPresenter> refreshPresenterProvider) {
        return new NewsCollectionPresenterFactory(refreshPresenterProvider);
    }

    public static NewsCollectionPresenter newInstance(nv6<NewsCollectionRefreshPresenter> refreshPresenterProvider) {
        return new NewsCollectionPresenter(refreshPresenterProvider.get());
    }

    @Override
    public NewsCollectionPresenter get() {
        return newInstance(refreshPresenterProvider);
    }
}
