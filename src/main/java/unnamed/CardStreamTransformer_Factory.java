/*
 * Builds a CardStreamTransformer for dependency injection. It resolves the card data source and
 * two schedulers from providers, then adds the set of FlaggedList<Card> transformers through
 * SetTransformersInjector. create only stores the four providers; newInstance does the work and
 * get calls it every time, so no built instance is kept.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardStreamTransformer_Factory implements TypedProvider<CardStreamTransformer> {

    public final Provider<CardListRepository3> dataSourceProvider;
    public final Provider<Scheduler> schedulerProvider;
    /**
     * Passed after schedulerProvider. Both are Scheduler providers, so swapping their order still
     * compiles but gives each scheduler the other's constructor slot.
     */
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider;

    public CardStreamTransformer_Factory(
            Provider<CardListRepository3> dataSourceProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardStreamTransformer_Factory create(
            Provider<CardListRepository3> dataSourceProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        return new CardStreamTransformer_Factory(
                dataSourceProvider, schedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardStreamTransformer newInstance(
            Provider<CardListRepository3> dataSourceProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>>> transformersProvider) {
        // Each call runs get on every provider, so each transformer receives whatever those
        // providers return at that moment.
        CardStreamTransformer instance =
                new CardStreamTransformer(
                        dataSourceProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are set after construction, so until this line the new instance has none
        // injected.
        SetTransformersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public CardStreamTransformer get() {
        return newInstance(
                dataSourceProvider, schedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
