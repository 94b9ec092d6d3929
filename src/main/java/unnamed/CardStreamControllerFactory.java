package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of the FM content list's refresh use case (CardStreamController) over the list config source.
 */
public final class CardStreamControllerFactory implements Factory<CardStreamController> {
    public final nv6<CardListConfig> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public CardStreamControllerFactory(nv6<CardListConfig> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardStreamControllerFactory create(nv6<CardListConfig> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider, nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        return new CardStreamControllerFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    /** A new use case on every get(), with the page's transformers set on it. */
    @Override
    public CardStreamController get() {
        CardStreamController useCase = new CardStreamController(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        useCase.transformers = transformersProvider.get();
        return useCase;
    }
}
