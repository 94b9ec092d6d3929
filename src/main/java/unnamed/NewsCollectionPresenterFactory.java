package unnamed;

import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;
import javax.inject.Provider;

/**
 * Creates a new NewsCollectionPresenter on each get(), around the refresh presenter the provider
 * hands out (NewsCollectionDaggerComponent).
 */
public final class NewsCollectionPresenterFactory implements TypedProvider<NewsCollectionPresenter> {
    public final Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider;

    public NewsCollectionPresenterFactory(Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static NewsCollectionPresenterFactory create(Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider) {
        return new NewsCollectionPresenterFactory(refreshPresenterProvider);
    }

    public static NewsCollectionPresenter newInstance(Provider<NewsCollectionRefreshPresenter> refreshPresenterProvider) {
        return new NewsCollectionPresenter(refreshPresenterProvider.get());
    }

    @Override
    public NewsCollectionPresenter get() {
        return newInstance(refreshPresenterProvider);
    }
}
