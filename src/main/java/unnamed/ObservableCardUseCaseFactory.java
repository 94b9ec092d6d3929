package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Builds a new ObservableCardUseCase (a channel page's load-more use case) on every get() from the
 * page's fetcher and schedulers, then hands it the transformer set (ObservableCardUseCase_MembersInjector).
 */
public final class ObservableCardUseCaseFactory implements TypedProvider<ObservableCardUseCase> {
    public final Provider<ChannelListFetcher> fetcherProvider;

    public final Provider<Scheduler> subscribeSchedulerProvider;

    public final Provider<Scheduler> observeSchedulerProvider;

    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public ObservableCardUseCaseFactory(Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.fetcherProvider = fetcherProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ObservableCardUseCaseFactory create(Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new ObservableCardUseCaseFactory(fetcherProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static ObservableCardUseCase provideInstance(Provider<ChannelListFetcher> fetcherProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        ObservableCardUseCase useCase = new ObservableCardUseCase(fetcherProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        ObservableCardUseCase_MembersInjector.injectTransformers(useCase, transformersProvider.get());
        return useCase;
    }

    @Override
    public ObservableCardUseCase get() {
        return provideInstance(fetcherProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
