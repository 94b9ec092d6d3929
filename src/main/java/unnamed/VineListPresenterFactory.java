package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * Dagger factory of a vine page's refresh use case over its card list source, for the vine
 * modules that have no method of their own for it (CardPresenterModule2).
 */
public final class VineListPresenterFactory implements Factory<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> {
    public final nv6<CardListDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public VineListPresenterFactory(nv6<CardListDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineListPresenterFactory create(nv6<CardListDataSource> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new VineListPresenterFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> get() {
        return new BaseListPresenter<>(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
