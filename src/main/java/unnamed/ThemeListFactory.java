package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the theme discover list's refresh use case: each get() builds a new
 * {@link ThemeDiscoverRefreshUseCase} over the data source and the two schedulers and gives it the graph's
 * transformer set.
 */
public final class ThemeListFactory implements TypedProvider<ThemeDiscoverRefreshUseCase> {
    public final Provider<ThemeDiscoverDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    public final Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider;

    public ThemeListFactory(Provider<ThemeDiscoverDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static ThemeListFactory create(Provider<ThemeDiscoverDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<PresenterTransformer, PresenterTransformer>>> transformersProvider) {
        return new ThemeListFactory(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    @Override
    public ThemeDiscoverRefreshUseCase get() {
        ThemeDiscoverRefreshUseCase useCase = new ThemeDiscoverRefreshUseCase(dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
