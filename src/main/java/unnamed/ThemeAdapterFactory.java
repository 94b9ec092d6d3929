package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the theme discover list's load-more use case: each get() builds a new
 * {@link ThemeDiscoverListTransformerSet} over the data source and the two schedulers and gives it the graph's
 * transformer set.
 */
public final class ThemeAdapterFactory implements TypedProvider<ThemeDiscoverListTransformerSet> {
    public final Provider<ThemeDiscoverDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    public final Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider;

    public ThemeAdapterFactory(Provider<ThemeDiscoverDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ThemeAdapterFactory create(Provider<ThemeDiscoverDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider) {
        return new ThemeAdapterFactory(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    @Override
    public ThemeDiscoverListTransformerSet get() {
        ThemeDiscoverListTransformerSet useCase = new ThemeDiscoverListTransformerSet(dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
