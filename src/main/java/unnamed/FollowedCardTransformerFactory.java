package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Dagger factory of the followed-items list's card-update use case (FollowedListComponent): a new
 * CardTransformerDelegate over the list's data source, with the card transformers injected after
 * construction.
 */
public final class FollowedCardTransformerFactory implements TypedProvider<CardTransformerDelegate> {
    public final Provider<FollowedItemDataSource> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public FollowedCardTransformerFactory(Provider<FollowedItemDataSource> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardTransformerDelegate get() {
        return provideInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardTransformerDelegate provideInstance(Provider<FollowedItemDataSource> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        CardTransformerDelegate instance = new CardTransformerDelegate(dataSourceProvider.get(),
                ioSchedulerProvider.get(), mainSchedulerProvider.get());
        CardTransformerDelegate_MembersInjector.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    public static FollowedCardTransformerFactory create(Provider<FollowedItemDataSource> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new FollowedCardTransformerFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider,
                transformersProvider);
    }
}
