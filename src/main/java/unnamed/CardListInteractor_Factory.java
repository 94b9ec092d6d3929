/*
 * Dagger factory that builds a CardListInteractor from four providers. It only stores the
 * providers, and each get() call goes through provideInstance, which resolves them again and
 * builds a new interactor. The source and both schedulers go into the constructor, and the
 * transformer set is then injected into the new instance before it is returned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListInteractor_Factory implements Factory<CardListInteractor> {


    public final Provider<? extends ChangedItemListSource<Card>> apiProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers;

    public CardListInteractor_Factory(Provider<? extends ChangedItemListSource<Card>> apiProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        this.apiProvider = apiProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    /**
     * Only wraps the providers; none of them is resolved until get() or provideInstance runs.
     */
    public static CardListInteractor_Factory create(Provider<? extends ChangedItemListSource<Card>> apiProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        return new CardListInteractor_Factory(apiProvider, ioScheduler, mainScheduler, transformers);
    }

    public static CardListInteractor provideInstance(Provider<? extends ChangedItemListSource<Card>> apiProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        // The constructor takes the source and the two schedulers only, so the transformer set
        // cannot be supplied here and has to be injected in the next step.
        CardListInteractor instance = new CardListInteractor(apiProvider.get(),ioScheduler.get(), mainScheduler.get());
        // Injection happens before the return, so an interactor from this factory already has its
        // transformers when the caller gets it.
        CardTransformersMembersInjector.injectTransformers(instance, transformers.get());
        return instance;
    }

    @Override
    public CardListInteractor get() {
        // Delegates to the static method, so each call resolves the providers afresh and returns a
        // new interactor rather than a cached one.
        return provideInstance(apiProvider, ioScheduler, mainScheduler, transformers);
    }
}
