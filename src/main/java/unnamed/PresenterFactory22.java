package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new CardListLoader8 on every get(). Nothing is cached, so each caller receives its own
 * instance.
 */
public final class PresenterFactory22 implements tt6<CardListLoader8> {

    public final nv6<JokeListLoader> presenterProvider;
    public final nv6<Scheduler> ioScheduler;
    public final nv6<Scheduler> mainScheduler;
    public final nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public PresenterFactory22(
            nv6<JokeListLoader> presenterProvider,
            nv6<Scheduler> ioScheduler,
            nv6<Scheduler> mainScheduler,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformersProvider = transformersProvider;
    }

    public static PresenterFactory22 create(
            nv6<JokeListLoader> presenterProvider,
            nv6<Scheduler> ioScheduler,
            nv6<Scheduler> mainScheduler,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        return new PresenterFactory22(presenterProvider, ioScheduler, mainScheduler, transformersProvider);
    }

    /**
     * Each dependency is resolved with get() at call time, in constructor order. The transformer
     * set is injected after construction and before the loader is returned, so callers never get a
     * loader without its transformers.
     */
    public static CardListLoader8 build(
            nv6<JokeListLoader> presenterProvider,
            nv6<Scheduler> ioScheduler,
            nv6<Scheduler> mainScheduler,
            nv6<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        CardListLoader8 presenter = new CardListLoader8(presenterProvider.get(), ioScheduler.get(), mainScheduler.get());
        CardTransformersInjector2.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }

    @Override
    public CardListLoader8 get() {
        return build(presenterProvider, ioScheduler, mainScheduler, transformersProvider);
    }
}
