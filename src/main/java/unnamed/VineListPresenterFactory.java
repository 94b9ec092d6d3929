package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of a vine page's refresh use case over its card list source, for the vine
 * modules that have no method of their own for it (CardPresenterModule2).
 */
public final class VineListPresenterFactory implements Factory<BaseListPresenter<Card, CardGroup, PagedItemList<Card>>> {
    public final Provider<CardListDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VineListPresenterFactory(Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VineListPresenterFactory create(Provider<CardListDataSource> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VineListPresenterFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public BaseListPresenter<Card, CardGroup, PagedItemList<Card>> get() {
        return new BaseListPresenter<>(dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
