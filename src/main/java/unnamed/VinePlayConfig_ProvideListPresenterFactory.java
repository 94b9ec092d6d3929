package unnamed;

import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;

/**
 * Dagger factory of the vine page's refresh use case, built by its VinePlayConfig module.
 */
public final class VinePlayConfig_ProvideListPresenterFactory implements Factory<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> {
    public final VinePlayConfig module;
    public final nv6<CardListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VinePlayConfig_ProvideListPresenterFactory(VinePlayConfig module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VinePlayConfig_ProvideListPresenterFactory create(VinePlayConfig module, nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VinePlayConfig_ProvideListPresenterFactory(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createRemoteSource on every get(). */
    @Override
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> get() {
        return module.createRemoteSource(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
