package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the vine page's refresh use case, built by its VinePlayConfig module.
 */
public final class VinePlayConfig_ProvideListPresenterFactory implements Factory<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> {
    public final VinePlayConfig module;
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayConfig_ProvideListPresenterFactory(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayConfig_ProvideListPresenterFactory create(VinePlayConfig module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayConfig_ProvideListPresenterFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createRemoteSource on every get(). */
    @Override
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> get() {
        return module.createRemoteSource(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
