/*
 * Provider that builds the paged card list presenter through NewsListModule. Each get resolves the
 * data source and both schedulers from their providers and calls the module's createPagedPresenter
 * with them. The result is passed through Preconditions4.requireNonNull before it is returned.
 * This class keeps no presenter, so every get asks the module again.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NewsListModule_CreatePagedPresenterFactory implements
        TypedProvider<BaseListPresenter<Card, BaseCardData, PagedItemList<Card>>> {
    public final NewsListModule module;
    public final Provider<AdTestDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public NewsListModule_CreatePagedPresenterFactory(NewsListModule module, Provider<AdTestDataSource> dataSourceProvider,
                                 Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static NewsListModule_CreatePagedPresenterFactory create(NewsListModule module, Provider<AdTestDataSource> dataSourceProvider,
                                               Provider<Scheduler> ioSchedulerProvider,
                                               Provider<Scheduler> mainSchedulerProvider) {

        return new NewsListModule_CreatePagedPresenterFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /**
     * Calls get on each provider at this point, so values are resolved per request, not when the
     * factory is created.
     */
    public static BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> provideCardPresenter(
            NewsListModule module, Provider<AdTestDataSource> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider <Scheduler> mainSchedulerProvider) {

        return providePresenter(module, dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }

    /**
     * Takes already resolved values, so it can be called without providers.
     */
    public static BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> providePresenter(
            NewsListModule instance, AdTestDataSource dataSource,
            Scheduler ioScheduler, Scheduler mainScheduler) {

        BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> presenter =
                instance.createPagedPresenter(dataSource, ioScheduler, mainScheduler);
        Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Delegates with the fields captured at construction; create and the constructor build
     * identical factories.
     */
    @Override
    public BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> get() {
        return provideCardPresenter(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
