package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's load-more use case, built by its VinePlayConfig module.
 */
public final class VinePlayConfig_ProvidePagedUseCaseFactory implements Factory<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> {
    public final VinePlayConfig module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayConfig_ProvidePagedUseCaseFactory(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayConfig_ProvidePagedUseCaseFactory create(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayConfig_ProvidePagedUseCaseFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createCardFetcher on every get(). */
    @Override
    public PagedUseCase<Card, CardGroup, PagedItemList<Card>> get() {
        return module.createCardFetcher(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
