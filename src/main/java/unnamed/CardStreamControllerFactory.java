package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the FM content list's refresh use case (CardStreamController) over the list config source.
 */
public final class CardStreamControllerFactory implements Factory<CardStreamController> {
    public final Provider<CardListConfig> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public CardStreamControllerFactory(Provider<CardListConfig> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardStreamControllerFactory create(Provider<CardListConfig> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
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
