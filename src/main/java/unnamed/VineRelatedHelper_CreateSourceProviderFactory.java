/*
 * Dependency-injection factory that obtains a BaseListPresenter over Card, ChannelCardModel and
 * NewsListRequest from VineRelatedHelper.createSourceProvider. get passes the stored helper and
 * providers to provideInstance, which resolves the ChannelListFetcher and two schedulers.
 * proxyProvide then calls the helper and passes the result through a null check. Each get call
 * asks the helper again; nothing is cached.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public final class VineRelatedHelper_CreateSourceProviderFactory implements TypedProvider<BaseListPresenter<Card, ChannelCardModel, NewsListRequest>> {

    public final VineRelatedHelper helper;

    public final Provider<ChannelListFetcher> fetcherProvider;

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<Scheduler> secondSchedulerProvider;

    public VineRelatedHelper_CreateSourceProviderFactory(VineRelatedHelper helper, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        this.helper = helper;
        this.fetcherProvider = fetcherProvider;
        this.schedulerProvider = schedulerProvider;
        this.secondSchedulerProvider = secondSchedulerProvider;
    }

    public static VineRelatedHelper_CreateSourceProviderFactory create(VineRelatedHelper helper, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        return new VineRelatedHelper_CreateSourceProviderFactory(helper, fetcherProvider, schedulerProvider, secondSchedulerProvider);
    }

    /**
     * Each provider is read once per call: the fetcher first, then the first and second scheduler,
     * matching the parameter order of createSourceProvider.
     */
    public static BaseListPresenter<Card, ChannelCardModel, NewsListRequest> provideInstance(VineRelatedHelper helper, Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
        return proxyProvide(helper, fetcherProvider.get(), schedulerProvider.get(), secondSchedulerProvider.get());
    }

    /**
     * Callers that already hold resolved values can call this directly and skip the providers;
     * helper must be non-null, since its method is called on it.
     */
    public static BaseListPresenter<Card, ChannelCardModel, NewsListRequest> proxyProvide(VineRelatedHelper helper, ChannelListFetcher fetcher, Scheduler scheduler, Scheduler scheduler2) {
        BaseListPresenter<Card, ChannelCardModel, NewsListRequest> createSourceProvider = helper.createSourceProvider(fetcher, scheduler, scheduler2);
        Preconditions4.requireNonNull(createSourceProvider, "Cannot return null from a non-@Nullable @Provides method");
        return createSourceProvider;
    }

    @Override
    public BaseListPresenter<Card, ChannelCardModel, NewsListRequest> get() {
        return provideInstance(this.helper, this.fetcherProvider, this.schedulerProvider, this.secondSchedulerProvider);
    }
}
