package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of the boil point channel's refresh use case (KeywordRefreshDelegate) over the channel news
 * repository; the transformer set is injected after construction.
 */
public final class BoilPointListFetcherFactory implements Factory<KeywordRefreshDelegate> {
    public final nv6<ChannelNewsPresenter> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public BoilPointListFetcherFactory(nv6<ChannelNewsPresenter> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static BoilPointListFetcherFactory create(nv6<ChannelNewsPresenter> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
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
