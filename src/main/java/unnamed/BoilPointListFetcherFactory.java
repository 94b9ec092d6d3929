package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the boil point channel's refresh use case (KeywordRefreshDelegate) over the channel news
 * repository; the transformer set is injected after construction.
 */
public final class BoilPointListFetcherFactory implements Factory<KeywordRefreshDelegate> {
    public final Provider<ChannelNewsPresenter> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public BoilPointListFetcherFactory(Provider<ChannelNewsPresenter> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static BoilPointListFetcherFactory create(Provider<ChannelNewsPresenter> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new BoilPointListFetcherFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    /** A new use case on every get(), with the channel's transformers set on it. */
    @Override
    public KeywordRefreshDelegate get() {
        KeywordRefreshDelegate useCase = new KeywordRefreshDelegate(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
