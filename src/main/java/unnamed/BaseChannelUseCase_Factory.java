/*
 * Dependency-injection factory that builds a BaseChannelUseCase on each get call. It holds four
 * javax.inject providers, and get passes them to provideInstance. provideInstance resolves the
 * fetcher and both schedulers for the constructor, then injects the transformer set through
 * BaseChannelUseCase_MembersInjector. Nothing is cached, so each get call produces a new use case
 * and reads every provider again.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class BaseChannelUseCase_Factory implements TypedProvider<BaseChannelUseCase> {

    public final Provider<ChannelListFetcher> fetcherProvider;

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<Scheduler> secondSchedulerProvider;

    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public BaseChannelUseCase_Factory(Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.fetcherProvider = fetcherProvider;
        this.schedulerProvider = schedulerProvider;
        this.secondSchedulerProvider = secondSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it only stores the providers, and no value
     * is resolved until get is called.
     */
    public static BaseChannelUseCase_Factory create(Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new BaseChannelUseCase_Factory(fetcherProvider, schedulerProvider, secondSchedulerProvider, transformersProvider);
    }

    /**
     * Constructor injection comes first and member injection second, so the transformer set is
     * assigned only once the object exists; providers are read in the order fetcher, scheduler,
     * second scheduler, transformers.
     */
    public static BaseChannelUseCase provideInstance(Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        BaseChannelUseCase baseChannelUseCase = new BaseChannelUseCase(fetcherProvider.get(), schedulerProvider.get(), secondSchedulerProvider.get());
        BaseChannelUseCase_MembersInjector.injectTransformers(baseChannelUseCase, transformersProvider.get());
        return baseChannelUseCase;
    }

    @Override
    public BaseChannelUseCase get() {
        return provideInstance(this.fetcherProvider, this.schedulerProvider, this.secondSchedulerProvider, this.transformersProvider);
    }
}
