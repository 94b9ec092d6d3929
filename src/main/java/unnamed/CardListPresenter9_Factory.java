/*
 * Dependency-injection factory that builds a new CardListPresenter9 on each get(). It reads the
 * data source and the two schedulers from their providers for the constructor, then injects the
 * transformer set from a fourth provider once construction is done. create() only stores the four
 * providers, and none of them is read until get() or newPresenter() runs.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListPresenter9_Factory implements TypedProvider<CardListPresenter9> {
    public final Provider<CardListLoader5> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public CardListPresenter9_Factory(Provider<CardListLoader5> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardListPresenter9_Factory create(Provider<CardListLoader5> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        return new CardListPresenter9_Factory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter9 newPresenter(Provider<CardListLoader5> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        CardListPresenter9 instance = new CardListPresenter9(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are injected only after the constructor returns, so they are not yet set
        // while the CardListPresenter9 constructor runs.
        CardListPresenter9_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public CardListPresenter9 get() {
        // Every call reads each provider again and builds a separate presenter; this factory
        // caches no instance.
        return newPresenter(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
