/*
 * Supplies a CardListPresenter5 built from a channel list fetcher, an I/O scheduler and a UI
 * scheduler, then given its set of FlaggedList<Card> transformers. Both get() and the static
 * newInstance resolve all four providers on each call.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformerInjectingFactory implements TypedProvider<CardListPresenter5> {
    public final Provider<ChannelListFetcher> dataSourceProvider;

    public final Provider<Scheduler> ioSchedulerProvider;

    public final Provider<Scheduler> uiSchedulerProvider;

    public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public TransformerInjectingFactory(
        Provider<ChannelListFetcher> dataSource,
        Provider<Scheduler> ioScheduler,
        Provider<Scheduler> uiScheduler,
        Provider<Set<ObservableTransformer<FlaggedList<Card>,
                FlaggedList<Card>>>> transformers) {
        this.dataSourceProvider = dataSource;
        this.ioSchedulerProvider = ioScheduler;
        this.uiSchedulerProvider = uiScheduler;
        this.transformersProvider = transformers;
    }

    @Override
    public CardListPresenter5 get() {
        // Each call makes a new presenter.
        return newInstance(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider,
                transformersProvider);
    }

    /**
     * Static shortcut for the constructor; no provider is resolved here.
     */
    public static TransformerInjectingFactory create(
        Provider<ChannelListFetcher> dataSource,
        Provider<Scheduler> ioScheduler,
        Provider<Scheduler> uiScheduler,
        Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> t) {
        return new TransformerInjectingFactory(dataSource, ioScheduler, uiScheduler, t);
    }

    public static CardListPresenter5 newInstance(
        Provider<ChannelListFetcher> dataSourceProvider,
        Provider<Scheduler> ioSchedulerProvider,
        Provider<Scheduler> uiSchedulerProvider,
        Provider<Set<ObservableTransformer<FlaggedList<Card>,
                FlaggedList<Card>>>> transformersProvider) {
        // The constructor arguments are, in order, data source, I/O scheduler and UI scheduler,
        // matching the order of the providers.
        CardListPresenter5 instance =
                new CardListPresenter5(dataSourceProvider.get(), ioSchedulerProvider.get(),
                        uiSchedulerProvider.get());

        // Transformers are injected after construction, so they are absent while the constructor
        // runs.
        CardListPresenter5Injector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }
}
