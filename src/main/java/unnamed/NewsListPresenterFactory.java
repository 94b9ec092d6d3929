package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ListPresenter on every get(). Nothing is cached in this factory.
 */
public final class NewsListPresenterFactory implements TypedProvider<ListPresenter> {
    public final Provider<ListDataFetcher> service;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> uiScheduler;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformers;

    public NewsListPresenterFactory(
            Provider<ListDataFetcher> serviceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        this.service = serviceProvider;
        this.ioScheduler = ioSchedulerProvider;
        this.uiScheduler = uiSchedulerProvider;
        this.transformers = transformersProvider;
    }

    public static NewsListPresenterFactory create(
            Provider<ListDataFetcher> serviceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        return new NewsListPresenterFactory(serviceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    /**
     * The fetcher and the schedulers go through the constructor. The transformers are injected
     * afterwards, so they are not yet set while the ListPresenter constructor runs.
     */
    public static ListPresenter createInstance(
            Provider<ListDataFetcher> serviceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        ListPresenter instance = new ListPresenter(
                serviceProvider.get(),
                ioSchedulerProvider.get(),
                uiSchedulerProvider.get()
        );
        ListPresenterInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    @Override
    public ListPresenter get() {
        // Each call asks all four providers again, so the presenter gets whatever they return at
        // that moment.
        return createInstance(
                this.service,
                this.ioScheduler,
                this.uiScheduler,
                this.transformers
        );
    }
}
