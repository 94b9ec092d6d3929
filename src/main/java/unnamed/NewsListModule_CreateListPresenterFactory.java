/*
 * Builds the paged card use case by resolving its three providers (the ad test data source and the
 * io and main schedulers) at call time and passing them to NewsListModule.createListPresenter.
 * Each get() resolves the providers again and calls the module again, so whether callers share one
 * instance depends on those providers and on the module. The result goes through
 * Preconditions4.requireNonNull, and the static create and provide methods offer the same result
 * without keeping a factory instance.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NewsListModule_CreateListPresenterFactory implements TypedProvider<PagedUseCase<Card, BaseCardData, PagedItemList<Card>>> {
    public final NewsListModule module;

    public final Provider<AdTestDataSource> presenterProvider;

    public final Provider<Scheduler> ioScheduler;

    public final Provider<Scheduler> mainScheduler;

    /**
     * Stores providers rather than values, so nothing is resolved until get() is called.
     */
    public NewsListModule_CreateListPresenterFactory(NewsListModule module, Provider<AdTestDataSource> presenterProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.presenterProvider = presenterProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public PagedUseCase<Card, BaseCardData, PagedItemList<Card>> get() {
        return provideCardPresenter(module, presenterProvider, ioScheduler, mainScheduler);
    }

    public static NewsListModule_CreateListPresenterFactory create(NewsListModule module, Provider<AdTestDataSource> presenterProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new NewsListModule_CreateListPresenterFactory(module, presenterProvider, ioScheduler, mainScheduler);
    }

    public static PagedUseCase<Card, BaseCardData, PagedItemList<Card>> provideCardPresenter(NewsListModule instance, Provider<AdTestDataSource> presenterProvider, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // The providers are resolved here left to right, so one that throws stops the build before
        // the module is called.
        return providePresenter(instance, presenterProvider.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static PagedUseCase<Card, BaseCardData, PagedItemList<Card>> providePresenter(NewsListModule module, AdTestDataSource presenter, Scheduler ioScheduler, Scheduler mainScheduler) {
        return Preconditions4.requireNonNull(module.createListPresenter(presenter, ioScheduler, mainScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
