/*
 * Builds a new CardDataLoader from a CardListLoader7 and two schedulers, then injects the
 * transformer set. The constructor runs first, and injectTransformers runs after it returns, so
 * the transformers are not supplied during construction. The constructor and create only store the
 * providers. Each get creates a new loader and queries every provider again, including the
 * transformer set.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformingPresenterFactory implements TypedProvider<CardDataLoader> {
    public final Provider<CardListLoader7> provider;
    public final Provider<Scheduler> workScheduler;
    public final Provider<Scheduler> uiScheduler;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers;

    public TransformingPresenterFactory(Provider<CardListLoader7> provider,
                                        Provider<Scheduler> workScheduler,
                                        Provider<Scheduler> uiScheduler,
                                        Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        this.provider = provider;
        this.workScheduler = workScheduler;
        this.uiScheduler = uiScheduler;
        this.transformers = transformers;
    }

    public static TransformingPresenterFactory create(Provider<CardListLoader7> provider,
                                                      Provider<Scheduler> workScheduler,
                                                      Provider<Scheduler> uiScheduler,
                                                      Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        return new TransformingPresenterFactory(provider, workScheduler, uiScheduler, transformers);
    }

    public static CardDataLoader provideInstance(Provider<CardListLoader7> provider,
                                                 Provider<Scheduler> workScheduler,
                                                 Provider<Scheduler> uiScheduler,
                                                 Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        // Argument order is work scheduler, then UI scheduler. Both share one type, so swapping
        // them still compiles.
        CardDataLoader cardDataLoader = new CardDataLoader(provider.get(),
                workScheduler.get(),
                uiScheduler.get()
        );
        // Must follow construction, because it needs the finished instance.
        CardDataLoader_MembersInjector.injectTransformers(
                cardDataLoader,
                transformers.get()
        );
        return cardDataLoader;
    }

    @Override
    public CardDataLoader get() {
        return provideInstance(provider, workScheduler, uiScheduler, transformers);
    }
}
