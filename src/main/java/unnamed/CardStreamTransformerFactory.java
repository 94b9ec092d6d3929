package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the theme discover list's item update use case: each get() builds a new
 * {@link CardStreamTransformer2} over the data source and the two schedulers and gives it the graph's
 * transformer set.
 */
public final class CardStreamTransformerFactory implements TypedProvider<CardStreamTransformer2> {
    public final Provider<ThemeDiscoverDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public CardStreamTransformerFactory(Provider<ThemeDiscoverDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    public static CardStreamTransformerFactory create(Provider<ThemeDiscoverDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new CardStreamTransformerFactory(dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider, transformersProvider);
    }

    @Override
    public CardStreamTransformer2 get() {
        CardStreamTransformer2 useCase = new CardStreamTransformer2(dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
        useCase.setTransformers(transformersProvider.get());
        return useCase;
    }
}
