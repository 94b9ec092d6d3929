/*
 * Builds a CardListPresenter for Dagger from four providers. get and newInstance resolve the
 * repository and both schedulers at call time, construct the presenter, and then inject the
 * transformer set through the members injector. Each call therefore yields a new presenter with
 * freshly provided values. create only wraps the providers and resolves none of them.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class SchedulerInjectionFactory implements Factory<CardListPresenter> {
    public final Provider<CardListRepository3> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
            transformersProvider;

    public SchedulerInjectionFactory(
            Provider<CardListRepository3> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
                    transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardListPresenter get() {
        // Delegates so that factory use and direct static calls share one construction path.
        return newInstance(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static SchedulerInjectionFactory create(
            Provider<CardListRepository3> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>>
                    transformersProvider) {
        return new SchedulerInjectionFactory(
                dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardListPresenter newInstance(
            Provider<CardListRepository3> dataSourcePrpvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> transformersProvider) {
        // Providers are resolved in order: repository, IO scheduler, main scheduler. The
        // transformer set is fetched only after the presenter exists.
        CardListPresenter presenter =
                new CardListPresenter(
                        dataSourcePrpvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
        // Field injection has to follow construction, because the presenter must exist before its
        // transformers can be set.
        CardListPresenter_MembersInjector.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }
}
