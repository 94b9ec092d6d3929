/*
 * Creates CardListLoader8 instances for dependency injection. The factory holds four providers,
 * and each get() builds a new loader in two steps: the JokeListLoader and the two schedulers go to
 * the constructor, then the transformer set is handed to CardListLoader8_MembersInjector. A loader
 * is fully set up only after both steps, so callers should obtain it through get() or build()
 * rather than the constructor alone.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardListLoader8_Factory implements Factory<CardListLoader8> {

    public final Provider<JokeListLoader> presenterProvider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    public final Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider;

    public CardListLoader8_Factory(
            Provider<JokeListLoader> presenterProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        this.presenterProvider = presenterProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformersProvider = transformersProvider;
    }

    public static CardListLoader8_Factory create(
            Provider<JokeListLoader> presenterProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        return new CardListLoader8_Factory(presenterProvider, ioScheduler, mainScheduler, transformersProvider);
    }

    /**
     * Reads every provider once per call, so no loader instance is shared between calls here.
     */
    public static CardListLoader8 build(
            Provider<JokeListLoader> presenterProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler,
            Provider<Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>>> transformersProvider) {
        CardListLoader8 presenter = new CardListLoader8(presenterProvider.get(), ioScheduler.get(), mainScheduler.get());
        // Injection runs after construction, so the constructor itself cannot see the transformer
        // set.
        CardListLoader8_MembersInjector.injectTransformers(presenter, transformersProvider.get());
        return presenter;
    }

    @Override
    public CardListLoader8 get() {
        // Delegates to the static build, so the same two-step setup applies here.
        return build(presenterProvider, ioScheduler, mainScheduler, transformersProvider);
    }
}
