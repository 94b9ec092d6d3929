/*
 * Supplies PushHistoryPresenter instances for dependency injection by holding three providers and,
 * on each get call, building a new presenter from one value taken from each. Nothing is resolved
 * by the constructor or by create.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import javax.inject.Provider;

public final class PushHistoryPresenterFactory implements TypedProvider<PushHistoryPresenter> {

    /**
     * newPresenter reads these in the order data, cache, refresh presenter, which matches the
     * PushHistoryPresenter constructor's argument order.
     */
    public final Provider<IncreaseRefCountUseCase> dataProvider;
    public final Provider<ReleaseUseCase> cacheProvider;
    public final Provider<PushHistoryRefreshPresenter> refreshPresenterProvider;

    public PushHistoryPresenterFactory(Provider<IncreaseRefCountUseCase> dataProvider, Provider<ReleaseUseCase> cacheProvider, Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    public static PushHistoryPresenterFactory create(Provider<IncreaseRefCountUseCase> dataProvider, Provider<ReleaseUseCase> cacheProvider, Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        return new PushHistoryPresenterFactory(dataProvider, cacheProvider, refreshPresenterProvider);
    }

    public static PushHistoryPresenter newPresenter(Provider<IncreaseRefCountUseCase> dataProvider, Provider<ReleaseUseCase> cacheProvider, Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
        // The refresh presenter is taken from its provider once per presenter built, so each new
        // presenter gets whatever that provider returns at the time.
        return new PushHistoryPresenter(dataProvider.get(), cacheProvider.get(), refreshPresenterProvider.get());
    }

    @Override
    public PushHistoryPresenter get() {
        return newPresenter(dataProvider, cacheProvider, refreshPresenterProvider);
    }
}
