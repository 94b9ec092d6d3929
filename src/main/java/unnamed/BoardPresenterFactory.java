/*
 * Provider that builds a new BoardPresenter each time get() is called. The constructor and create
 * only keep the four providers. newInstance pulls one value from each, passes the data source and
 * the two schedulers to the BoardPresenter constructor, and then injects the transformer set
 * through BoardPresenterInjector.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public final class BoardPresenterFactory implements TypedProvider<BoardPresenter> {
    public final Provider<ChannelNewsPresenter> dataProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider;

    public BoardPresenterFactory(Provider<ChannelNewsPresenter> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static BoardPresenterFactory create(Provider<ChannelNewsPresenter> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new BoardPresenterFactory(dataProvider, schedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static BoardPresenter newInstance(Provider<ChannelNewsPresenter> dataProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        // The presenter is constructed first and given its transformers afterwards, so it has none
        // until this method returns.
        BoardPresenter result = new BoardPresenter(dataProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
        BoardPresenterInjector.injectTransformers(result, transformersProvider.get());
        return result;
    }

    @Override
    public BoardPresenter get() {
        // Each call goes through newInstance, so every get() yields a separate presenter and calls
        // get() on all four providers.
        return newInstance(dataProvider, schedulerProvider, mainSchedulerProvider, transformersProvider);
    }
}
