/*
 * Dependency-injection factory for the card list presenter. create stores the module and three
 * providers, and get resolves the data source and both schedulers. provideCardPresenter then asks
 * VinePlayModule.createCardSource to build the presenter and passes the result through a non-null
 * check, so each get asks the module again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Provides the card list presenter through the module.
 */
public final class VinePlayModule_CreateCardSourceFactory implements TypedProvider<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> {
    /**
     * Module whose createCardSource builds the presenter; the module is called directly, not
     * through a provider.
     */
    public final VinePlayModule module;
    public final Provider<CardListDataSource> dataProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public VinePlayModule_CreateCardSourceFactory(VinePlayModule module,
            Provider<CardListDataSource> dataProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public static VinePlayModule_CreateCardSourceFactory create(VinePlayModule module,
            Provider<CardListDataSource> dataProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        return new VinePlayModule_CreateCardSourceFactory(module, dataProvider, ioScheduler, mainScheduler);
    }

    /**
     * Resolves the providers and builds the presenter from the module.
     */
    public static BaseListPresenter<Card, CardGroup, PagedItemList<Card>> provideWithFactories(
            VinePlayModule module,
            Provider<CardListDataSource> dataProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        return provideCardPresenter(module, dataProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    /**
     * Takes already-resolved dependencies, so a caller holding instances rather than providers can
     * build the presenter without going through get.
     */
    public static BaseListPresenter<Card, CardGroup, PagedItemList<Card>> provideCardPresenter(
            VinePlayModule module,
            CardListDataSource dataProvider,
            Scheduler ioScheduler,
            Scheduler mainScheduler) {
        // The module method is the only place the presenter is built; this factory adds only
        // provider resolution and the null check.
        BaseListPresenter<Card, CardGroup, PagedItemList<Card>> result =
                module.createCardSource(dataProvider, ioScheduler, mainScheduler);
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> get() {
        return provideWithFactories(module, dataProvider, ioScheduler, mainScheduler);
    }
}
