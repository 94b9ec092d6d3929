/*
 * Builds a CardListUseCase from four providers: get() hands them to provideInstance, which passes
 * the source and both schedulers to the constructor and then injects the transformer set before
 * returning. Each get() call builds a new instance and calls all four providers again, while
 * create() only wraps the providers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class CardListUseCase_Factory implements TypedProvider<CardListUseCase>  {

    public final Provider<CardItemListSource> sourceProvider;

    public final Provider<Scheduler> schedulerIo;

    public final Provider<Scheduler> schedulerMain;

    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers;

    public CardListUseCase_Factory(Provider<CardItemListSource> sourceProvider, Provider<Scheduler> schedulerIo, Provider<Scheduler> schedulerMain, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        this.sourceProvider = sourceProvider;
        this.schedulerIo = schedulerIo;
        this.schedulerMain = schedulerMain;
        this.transformers = transformers;
    }

    @Override
    public CardListUseCase get() {
        return provideInstance(sourceProvider, schedulerIo, schedulerMain, transformers);
    }

    public static CardListUseCase provideInstance(Provider<CardItemListSource> sourceProvider, Provider<Scheduler> schedulerIo, Provider<Scheduler> schedulerMain, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        // Argument order matters here: both scheduler providers share the type Scheduler, so
        // swapping io and main would still compile.
        CardListUseCase instance = new CardListUseCase(sourceProvider.get(), schedulerIo.get(), schedulerMain.get());
        // The transformer set is injected only after construction, so it is not yet set on the
        // instance while its constructor runs.
        CardListUseCaseInjector.injectTransformers13(instance, transformers.get());
        return instance;
    }

    public static CardListUseCase_Factory create(Provider<CardItemListSource> sourceProvider, Provider<Scheduler> schedulerIo, Provider<Scheduler> schedulerMain, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        return new CardListUseCase_Factory(sourceProvider, schedulerIo, schedulerMain, transformers);
    }
}
