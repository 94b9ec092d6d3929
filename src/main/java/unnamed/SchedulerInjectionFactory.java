package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a CardListPresenter from four providers. Each get() returns a new presenter; nothing is
 * cached.
 */
public final class SchedulerInjectionFactory implements tt6<CardListPresenter> {
    public final nv6<CardListRepository3> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
            transformersProvider;

    public SchedulerInjectionFactory(
            nv6<CardListRepository3> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
                    transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardListPresenter get() {
        return newInstance(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static SchedulerInjectionFactory create(
            nv6<CardListRepository3> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
                    transformersProvider) {
        return new SchedulerInjectionFactory(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    /**
     * Each argument's get() is called once per presenter. Transformers are injected only after
     * construction, so the presenter has to exist first.
     */
    public static CardListPresenter newInstance(
            nv6<CardListRepository3> dataSourcePrpvider,
            nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        CardListPresenter presenter =
                new CardListPresenter(
                        dataSourcePrpvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        TransformersInjector7.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }
}
