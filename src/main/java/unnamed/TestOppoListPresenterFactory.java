/*
 * Dependency-injection factory for TestOppoListPresenter that keeps one provider of a Card
 * RefreshPresenter; each get() asks that provider for a value and wraps it in a new
 * TestOppoListPresenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.test.oppolist.TestOppoListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

public final class TestOppoListPresenterFactory implements TypedProvider<TestOppoListPresenter> {
    public final Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> provider;

    public TestOppoListPresenterFactory(Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> provider) {
        this.provider = provider;
    }

    @Override
    public TestOppoListPresenter get() {
        return newInstance(provider);
    }

    public static TestOppoListPresenterFactory create(Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> provider) {
        return new TestOppoListPresenterFactory(provider);
    }

    /**
     * Static path that get() also uses, so callers holding a provider can build the presenter
     * without creating a factory.
     */
    public static TestOppoListPresenter newInstance(Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> provider) {
        return new TestOppoListPresenter(provider.get());
    }
}
