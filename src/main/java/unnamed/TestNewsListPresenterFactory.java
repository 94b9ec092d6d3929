/*
 * Builds a TestNewsListPresenter from two javax.inject Providers, one for a RefreshPresenter over
 * Card items with BaseCardData and PagedItemList of Card, one for RefreshData. get() delegates to
 * the static newInstance, which asks each provider for a value on every call, so each get() builds
 * a new presenter; create is the static way to make the factory.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.test.newslist.TestNewsListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

public final class TestNewsListPresenterFactory implements TypedProvider<TestNewsListPresenter> {
    public final Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider;

    public final Provider<RefreshData> refreshDataProvider;

    public TestNewsListPresenterFactory(Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider, Provider<RefreshData> refreshDataProvider) {
        this.presenterProvider = presenterProvider;
        this.refreshDataProvider = refreshDataProvider;
    }

    @Override
    public TestNewsListPresenter get() {
        return newInstance(presenterProvider, refreshDataProvider);
    }

    public static TestNewsListPresenter newInstance(Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider, Provider<RefreshData> refreshDataProvider) {
        // The presenter takes the refresh presenter first and the refresh data second.
        return new TestNewsListPresenter(presenterProvider.get(), refreshDataProvider.get());
    }

    public static TestNewsListPresenterFactory create(
            Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider, Provider<RefreshData> refreshDataProvider) {
        return new TestNewsListPresenterFactory(presenterProvider, refreshDataProvider);
    }
}
