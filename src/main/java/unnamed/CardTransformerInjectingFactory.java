/*
 * Dependency-injection factory that builds a new CardUseCase on each get call. The stored
 * providers supply a CardPresenter4 and two schedulers to the constructor.
 * TransformersMembersInjector then injects a set of ObservableTransformer instances that map an
 * ItemListResult of Card to the same type. The factory keeps only its providers and caches no
 * result.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class CardTransformerInjectingFactory implements TypedProvider<CardUseCase> {

    public final Provider<CardPresenter4> presenterProvider;

    public final Provider<Scheduler> schedulerProvider;

    public final Provider<Scheduler> secondSchedulerProvider;

    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public CardTransformerInjectingFactory(Provider<CardPresenter4> presenterProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.secondSchedulerProvider = secondSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    /**
     * Returns a new factory around the same four providers; it resolves nothing itself, and
     * resolution waits until get is called.
     */
    public static CardTransformerInjectingFactory create(Provider<CardPresenter4> presenterProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new CardTransformerInjectingFactory(presenterProvider, schedulerProvider, secondSchedulerProvider, transformersProvider);
    }

    /**
     * Each call reads every provider once, in field order; the transformer set is injected only
     * after construction, so the constructor never receives it.
     */
    public static CardUseCase provideInstance(Provider<CardPresenter4> presenterProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> secondSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        CardUseCase cardUseCase = new CardUseCase(presenterProvider.get(), schedulerProvider.get(), secondSchedulerProvider.get());
        TransformersMembersInjector.injectTransformers(cardUseCase, transformersProvider.get());
        return cardUseCase;
    }

    @Override
    public CardUseCase get() {
        return provideInstance(this.presenterProvider, this.schedulerProvider, this.secondSchedulerProvider, this.transformersProvider);
    }
}
