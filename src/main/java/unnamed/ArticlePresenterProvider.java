/*
 * Builds CardTransformersSetter instances from four javax.inject Providers. get forwards the
 * stored Providers to the static provide. provide resolves a ChannelFeedLoader and two Schedulers
 * for the constructor, then hands the resolved transformer set to
 * CardTransformersSetter_MembersInjector.injectTransformers. Every call asks each Provider again
 * and constructs a new setter, so no setter instance is shared between get calls, though the
 * values inside them may be if the Providers cache. create is a static shorthand for the
 * constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ArticlePresenterProvider implements TypedProvider<CardTransformersSetter> {
    /**
     * Held unresolved; none of the four Providers is asked for a value until get or provide runs.
     */
    public final Provider<ChannelFeedLoader> view;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;
    public final Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers;

    public ArticlePresenterProvider(Provider<ChannelFeedLoader> view,
                                      Provider<Scheduler> ioScheduler,
                                      Provider<Scheduler> mainScheduler,
                                      Provider<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> transformers) {
        this.view = view;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.transformers = transformers;
    }

    @Override
    public CardTransformersSetter get() {
        return provide(this.view, this.ioScheduler, this.mainScheduler, this.transformers);
    }

    public static ArticlePresenterProvider create(Provider<ChannelFeedLoader> view,
                                                Provider<Scheduler> ioScheduler,
                                                Provider<Scheduler> mainScheduler,
                                                Provider<Set<ObservableTransformer<ItemListResult<Card>,
                                                ItemListResult<Card>>>> transformers) {
        return new ArticlePresenterProvider(view, ioScheduler, mainScheduler, transformers);
    }

    public static CardTransformersSetter provide(Provider<ChannelFeedLoader> view,
                                               Provider<Scheduler> ioScheduler,
                                               Provider<Scheduler> mainScheduler,
                                               Provider<Set<ObservableTransformer<ItemListResult<Card>,
                                                       ItemListResult<Card>>>> transformers) {
        CardTransformersSetter instance =
                new CardTransformersSetter(view.get(), ioScheduler.get(), mainScheduler.get());
        // The transformer set is injected only after construction, so the instance must not be
        // returned before this line or its transformers stay unset.
        CardTransformersSetter_MembersInjector.injectTransformers(instance, transformers.get());
        return instance;
    }
}
