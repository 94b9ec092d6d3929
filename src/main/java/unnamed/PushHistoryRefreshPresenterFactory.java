/*
 * Dependency-injection factory for PushHistoryRefreshPresenter. It keeps four providers; each get
 * calls every provider once and passes the results to the presenter's constructor, so every call
 * returns a new presenter whose dependencies follow the providers' own scoping. The static create
 * wraps the providers in a factory, and newInstance builds a presenter straight from them without
 * one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import javax.inject.Provider;

public final class PushHistoryRefreshPresenterFactory implements TypedProvider<PushHistoryRefreshPresenter> {
    public final Provider<PushHistoryUseCase> dataSourceProvider;
    public final Provider<PushHistoryListPresenter> storeProvider;
    public final Provider<CardListPresenter9> mapperProvider;
    public final Provider<CardPresenter6> viewProvider;

    public PushHistoryRefreshPresenterFactory(Provider<PushHistoryUseCase> dataSourceProvider,
                                              Provider<PushHistoryListPresenter> storeProvider,
                                              Provider<CardListPresenter9> mapperProvider,
                                              Provider<CardPresenter6> viewProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.viewProvider = viewProvider;
    }

    public static PushHistoryRefreshPresenterFactory create(Provider<PushHistoryUseCase> dataSourceProvider,
                                                            Provider<PushHistoryListPresenter> storeProvider,
                                                            Provider<CardListPresenter9> mapperProvider,
                                                            Provider<CardPresenter6> viewProvider) {
        return new PushHistoryRefreshPresenterFactory(dataSourceProvider, storeProvider, mapperProvider, viewProvider);
    }

    public static PushHistoryRefreshPresenter newInstance(
            Provider<PushHistoryUseCase> dataSourceProvider,
            Provider<PushHistoryListPresenter> storeProvider,
            Provider<CardListPresenter9> mapperProvider,
            Provider<CardPresenter6> viewProvider) {
        // Argument order has to match the presenter constructor: use case,
        // PushHistoryListPresenter, CardListPresenter9, CardPresenter6; swapping providers of the
        // same type would fail silently.
        return new PushHistoryRefreshPresenter(dataSourceProvider.get(), storeProvider.get(), mapperProvider.get(), viewProvider.get());
    }

    @Override
    public PushHistoryRefreshPresenter get() {
        // Delegates to newInstance, so the instance path and the static path build presenters the
        // same way.
        return newInstance(dataSourceProvider, storeProvider, mapperProvider, viewProvider);
    }
}
