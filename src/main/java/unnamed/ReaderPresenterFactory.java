/*
 * Provider that builds a new CardListPresenter6 each time get() is called. The constructor and
 * create only keep the four providers. newInstance pulls one value from each, passes the data
 * source and the two schedulers to the presenter constructor, and then hands over the transformer
 * set through setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ReaderPresenterFactory implements TypedProvider<CardListPresenter6> {
    public final Provider<BoilPointDataSource> dataProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<CardList2, CardList2>>> transformersProvider;

    public ReaderPresenterFactory(Provider<BoilPointDataSource> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardList2, CardList2>>> transformersProvider) {
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ReaderPresenterFactory create(Provider<BoilPointDataSource> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardList2, CardList2>>> transformersProvider) {
        return new ReaderPresenterFactory(dataProvider, schedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter6 newInstance(Provider<BoilPointDataSource> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<CardList2, CardList2>>> transformersProvider) {
        CardListPresenter6 result = new CardListPresenter6(dataProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
        // Transformers are set after construction, so the presenter has none until this method
        // returns.
        result.setTransformers(transformersProvider.get());
        return result;
    }

    @Override
    public CardListPresenter6 get() {
        // Each call goes through newInstance, so every get() yields a separate presenter and calls
        // get() on all four providers.
        return newInstance(dataProvider, schedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
