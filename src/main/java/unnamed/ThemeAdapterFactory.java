package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of the theme discover list's load-more use case: each get() builds a new
 * {@link ThemeDiscoverListTransformerSet} over the data source and the two schedulers and gives it the graph's
 * transformer set.
 */
public final class ThemeAdapterFactory implements TypedProvider<ThemeDiscoverListTransformerSet> {
    public final nv6<ThemeDiscoverDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;
    public final nv6<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider;

    public ThemeAdapterFactory(nv6<ThemeDiscoverDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider, nv6<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ThemeAdapterFactory create(nv6<ThemeDiscoverDataSource> dataSourceProvider, nv6<Scheduler> ioSchedulerProvider,
            nv6<Scheduler> uiSchedulerProvider, nv6<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider) {
        return new ThemeAdapterFactory(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    @Override
    public ThemeDiscoverListTransformerSet get() {
        ThemeDiscoverListTransformerSet useCase = new ThemeDiscoverListTransformerSet(dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
