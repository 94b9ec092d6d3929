package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the flash-news (kuaixun) channel's cached-list use case (TransformableFeed):
 * the channel loader is its cache reader; the transformer set is injected after construction.
 */
public final class KuaixunCardListUseCaseFactory implements Factory<TransformableFeed> {
    public final Provider<FlashNewsChannelLoader> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public KuaixunCardListUseCaseFactory(Provider<FlashNewsChannelLoader> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static KuaixunCardListUseCaseFactory create(Provider<FlashNewsChannelLoader> repositoryProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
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
