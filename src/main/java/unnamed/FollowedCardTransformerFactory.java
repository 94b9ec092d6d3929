package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Dagger factory of the followed-items list's card-update use case (FollowedListComponent): a new
 * CardTransformerDelegate over the list's data source, with the card transformers injected after
 * construction.
 */
public final class FollowedCardTransformerFactory implements TypedProvider<CardTransformerDelegate> {
    public final nv6<FollowedItemDataSource> dataSourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;
    public final nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider;

    public FollowedCardTransformerFactory(nv6<FollowedItemDataSource> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.transformersProvider = transformersProvider;
    }

    @Override
    public CardTransformerDelegate get() {
        return provideInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
    }

    public static CardTransformerDelegate provideInstance(nv6<FollowedItemDataSource> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        CardTransformerDelegate instance = new CardTransformerDelegate(dataSourceProvider.get(),
                ioSchedulerProvider.get(), mainSchedulerProvider.get());
        TransformersInjector21.injectTransformers(instance, transformersProvider.get());
        return instance;
    }

    public static FollowedCardTransformerFactory create(nv6<FollowedItemDataSource> dataSourceProvider,
            nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider,
            nv6<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformersProvider) {
        return new FollowedCardTransformerFactory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider,
                transformersProvider);
    }
}
