/*
 * Dependency-injection factory for FollowedItemRepository. create stores four providers. Each get
 * call resolves the data source and both schedulers into a new repository, then resolves the
 * transformer set and injects it through FollowedItemTransformerInjector before returning.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class FollowedItemRepository_Factory implements TypedProvider<FollowedItemRepository> {
    public final Provider<FollowedItemDataSource> provider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    /**
     * Provider of the set of paged card-list transformers, which provide injects after
     * construction rather than through the constructor.
     */
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers;

    public FollowedItemRepository_Factory(Provider<FollowedItemDataSource> provider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        this.provider = provider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    public static FollowedItemRepository_Factory create(Provider<FollowedItemDataSource> provider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        return new FollowedItemRepository_Factory(provider, ioScheduler, mainScheduler, transformers);
    }

    public static FollowedItemRepository provide(Provider<FollowedItemDataSource> provider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformers) {
        FollowedItemRepository presenter = new FollowedItemRepository(
                provider.get(), ioScheduler.get(), mainScheduler.get());
        // Transformers are set after construction, so the repository's constructor runs without
        // them; their provider is resolved only here, after the other three.
        FollowedItemTransformerInjector.injectTransformers(presenter, transformers.get());
        return presenter;
    }

    @Override
    public FollowedItemRepository get() {
        return provide(provider, ioScheduler, mainScheduler, transformers);
    }
}
