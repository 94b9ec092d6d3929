/*
 * Dagger-style provider for the paged card use case. get() resolves the repository and both
 * schedulers from their providers on each call and passes them to the module's provideCardUseCase.
 * This class caches nothing, so every get() returns whatever the module builds for that call.
 * create() only wraps the constructor so generated code can build the provider in one step.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CardPresenterProvider implements TypedProvider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> {
    public final AdModule module;
    public final Provider<CardListSource> repositoryProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public CardPresenterProvider(AdModule module, Provider<CardListSource> repositoryProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public static CardPresenterProvider create(AdModule module, Provider<CardListSource> repositoryProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new CardPresenterProvider(module, repositoryProvider, ioScheduler, mainScheduler);
    }

    public static PagedUseCase<Card, BaseCardData, PagedItemList<Card>> provideInstance(AdModule module, Provider<CardListSource> repositoryProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // The providers are resolved here, at call time, rather than when the provider is
        // constructed.
        return provideCardHandler(module, repositoryProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static PagedUseCase<Card, BaseCardData, PagedItemList<Card>> provideCardHandler(AdModule instance, CardListSource repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        PagedUseCase<Card, BaseCardData, PagedItemList<Card>> useCase = instance.provideCardUseCase(repository, ioScheduler, mainScheduler);
        // A null from the module fails at once with this message instead of passing null on into
        // the graph.
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
    }

    @Override
    public PagedUseCase<Card, BaseCardData, PagedItemList<Card>> get() {
        return provideInstance(module, repositoryProvider, ioScheduler, mainScheduler);
    }
}
