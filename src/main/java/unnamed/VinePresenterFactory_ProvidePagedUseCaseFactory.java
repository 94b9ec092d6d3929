package unnamed;

import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine page's load-more use case, built by its VinePresenterFactory module.
 */
public final class VinePresenterFactory_ProvidePagedUseCaseFactory implements Factory<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> {
    public final VinePresenterFactory module;
    public final nv6<CardListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VinePresenterFactory_ProvidePagedUseCaseFactory(VinePresenterFactory module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePresenterFactory_ProvidePagedUseCaseFactory create(VinePresenterFactory module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VinePresenterFactory_ProvidePagedUseCaseFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createSecondaryTransformer on every get(). */
    @Override
    public PagedUseCase<Card, CardGroup, PagedItemList<Card>> get() {
        return module.createSecondaryTransformer(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
