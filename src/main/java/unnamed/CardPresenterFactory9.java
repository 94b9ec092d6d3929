package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardListInteractor on every get call. Nothing is cached, and each provider is asked
 * again each time.
 */
public final class CardPresenterFactory9 implements tt6<CardListInteractor> {


    public final nv6<? extends ChangedItemListSource<Card>> apiProvider;
    public final nv6<Scheduler> ioScheduler;
    public final nv6<Scheduler> mainScheduler;
    public final nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers;

    public CardPresenterFactory9(nv6<? extends ChangedItemListSource<Card>> apiProvider, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        this.apiProvider = apiProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    public static CardPresenterFactory9 create(nv6<? extends ChangedItemListSource<Card>> apiProvider, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        return new CardPresenterFactory9(apiProvider, ioScheduler, mainScheduler, transformers);
    }

    public static CardListInteractor provideInstance(nv6<? extends ChangedItemListSource<Card>> apiProvider, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler, nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        CardListInteractor instance = new CardListInteractor(apiProvider.get(),ioScheduler.get(), mainScheduler.get());
        // The transformers are set after construction, so the constructor runs without them and
        // cannot use them.
        CardTransformersMembersInjector.injectTransformers(instance, transformers.get());
        return instance;
    }

    @Override
    public CardListInteractor get() {
        return provideInstance(apiProvider, ioScheduler, mainScheduler, transformers);
    }
}
