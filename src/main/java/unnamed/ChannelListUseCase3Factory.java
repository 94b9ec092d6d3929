package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger-style factory for the FM channel's list use case: the constructor gets the card
 * repository and the two schedulers, then the request transformer set is injected through
 * BaseChannelUseCase_MembersInjector (the use case's setTransformers).
 */
public final class ChannelListUseCase3Factory implements TypedProvider<ChannelListUseCase3> {
    public final Provider<CardPresenter4> repositoryProvider;
    public final Provider<Scheduler> subscribeSchedulerProvider;
    public final Provider<Scheduler> observeSchedulerProvider;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public ChannelListUseCase3Factory(Provider<CardPresenter4> repositoryProvider, Provider<Scheduler> subscribeSchedulerProvider,
                                      Provider<Scheduler> observeSchedulerProvider,
                                      Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ChannelListUseCase3Factory create(Provider<CardPresenter4> repositoryProvider, Provider<Scheduler> subscribeSchedulerProvider,
                                                    Provider<Scheduler> observeSchedulerProvider,
                                                    Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new ChannelListUseCase3Factory(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }

    public static ChannelListUseCase3 newInstance(Provider<CardPresenter4> repositoryProvider, Provider<Scheduler> subscribeSchedulerProvider,
                                                  Provider<Scheduler> observeSchedulerProvider,
                                                  Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        ChannelListUseCase3 useCase = new ChannelListUseCase3(repositoryProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
        BaseChannelUseCase_MembersInjector.injectTransformers(useCase, transformersProvider.get());
        return useCase;
    }

    @Override
    public ChannelListUseCase3 get() {
        return newInstance(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
    }
}
