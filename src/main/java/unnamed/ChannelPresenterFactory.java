/*
 * Supplies a CardListView by taking one instance from each of five providers and handing them,
 * together with the module, to VinePresenterFactory.createPresenter. get, provideInstance and
 * providePresenter form a chain: get passes the stored providers on, provideInstance resolves them
 * in field order, and providePresenter builds the view and null-checks it. createPresenter is
 * called again on every get. Whether the providers hand back shared instances is up to them.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import javax.inject.Provider;

public final class ChannelPresenterFactory implements TypedProvider<CardListView> {
    /**
     * The module whose createPresenter builds the view. It is only stored here and is first used
     * when get runs.
     */
    public final VinePresenterFactory module;

    public final Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listFetcherProvider;

    public final Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> listLoaderProvider;

    public final Provider<IncreaseRefCountUseCase> cachePolicyProvider;

    public final Provider<ReleaseUseCase> trackerProvider;

    public final Provider<BaseCardInteractor> pipelineProvider;

    public ChannelPresenterFactory(
            VinePresenterFactory module,
            Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listFetcherProvider,
            Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> listLoaderProvider,
            Provider<IncreaseRefCountUseCase> cachePolicyProvider,
            Provider<ReleaseUseCase> trackerProvider,
            Provider<BaseCardInteractor> pipelineProvider
    ) {
        this.module = module;
        this.listFetcherProvider = listFetcherProvider;
        this.listLoaderProvider = listLoaderProvider;
        this.cachePolicyProvider = cachePolicyProvider;
        this.trackerProvider = trackerProvider;
        this.pipelineProvider = pipelineProvider;
    }

    @Override
    public CardListView get() {
        return provideInstance(
                module,
                listFetcherProvider,
                listLoaderProvider,
                cachePolicyProvider,
                trackerProvider,
                pipelineProvider
        );
    }

    /**
     * Static factory that does exactly what the constructor does.
     */
    public static ChannelPresenterFactory create(
            VinePresenterFactory module,
            Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listFetcherProvider,
            Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> listLoaderProvider,
            Provider<IncreaseRefCountUseCase> cachePolicyProvider,
            Provider<ReleaseUseCase> trackerProvider,
            Provider<BaseCardInteractor> pipelineProvider
    ) {
        return new ChannelPresenterFactory(module,
                listFetcherProvider,
                listLoaderProvider,
                cachePolicyProvider,
                trackerProvider,
                pipelineProvider
        );
    }

    public static CardListView provideInstance(
            VinePresenterFactory module,
            Provider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> listFetcherProvider,
            Provider<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> listLoaderProvider,
            Provider<IncreaseRefCountUseCase> cachePolicyProvider,
            Provider<ReleaseUseCase> trackerProvider,
            Provider<BaseCardInteractor> pipelineProvider
    ) {
        // Each provider's get is called once per call, in argument order: list fetcher, list
        // loader, cache policy, tracker, then pipeline.
        return providePresenter(
                module,
                listFetcherProvider.get(),
                listLoaderProvider.get(),
                cachePolicyProvider.get(),
                trackerProvider.get(),
                pipelineProvider.get()
        );
    }

    /**
     * Builds the view from already-resolved dependencies, so it can be called without any
     * providers.
     */
    public static CardListView providePresenter(
            VinePresenterFactory module,
            BaseListPresenter<Card, CardGroup, PagedItemList<Card>> listFetcher,
            PagedUseCase<Card, CardGroup, PagedItemList<Card>> listLoader,
            IncreaseRefCountUseCase cachePolicy,
            ReleaseUseCase tracker,
            BaseCardInteractor pipeline
    ) {
        CardListView presenter = module.createPresenter(listFetcher, listLoader, cachePolicy, tracker, pipeline);
        // requireNonNull rejects a null presenter from the module with this message, so callers
        // never receive null.
        Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
