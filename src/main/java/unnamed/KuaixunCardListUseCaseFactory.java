package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of the flash-news (kuaixun) channel's cached-list use case (TransformableFeed):
 * the channel loader is its cache reader; the transformer set is injected after construction.
 */
public final class KuaixunCardListUseCaseFactory implements Factory<TransformableFeed> {
    public final nv6<FlashNewsChannelLoader> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public KuaixunCardListUseCaseFactory(nv6<FlashNewsChannelLoader> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static KuaixunCardListUseCaseFactory create(nv6<FlashNewsChannelLoader> repositoryProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        return new KuaixunCardListUseCaseFactory(repositoryProvider, ioSchedulerProvider,
                mainSchedulerProvider, transformersProvider);
    }

    /** A new use case on every get(), with the channel's transformers set on it. */
    @Override
    public TransformableFeed get() {
        TransformableFeed feed = new TransformableFeed(repositoryProvider.get(),
                ioSchedulerProvider.get(), mainSchedulerProvider.get());
        feed.transformers = transformersProvider.get();
        return feed;
    }
}
