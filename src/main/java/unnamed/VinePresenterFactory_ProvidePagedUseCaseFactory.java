package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's load-more use case, built by its VinePresenterFactory module.
 */
public final class VinePresenterFactory_ProvidePagedUseCaseFactory implements Factory<PagedUseCase<Card, CardGroup, PagedItemList<Card>>> {
    public final VinePresenterFactory module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePresenterFactory_ProvidePagedUseCaseFactory(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePresenterFactory_ProvidePagedUseCaseFactory create(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePresenterFactory_ProvidePagedUseCaseFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createSecondaryTransformer on every get(). */
    @Override
    public PagedUseCase<Card, CardGroup, PagedItemList<Card>> get() {
        return module.createSecondaryTransformer(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
