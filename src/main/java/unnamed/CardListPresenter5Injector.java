package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands a channel page's read-cache use case (CardListPresenter5) its transformer set through
 * setTransformers, after TransformerInjectingFactory has built it.
 */
public final class CardListPresenter5Injector implements MembersInjector2<CardListPresenter5> {
    public static void injectTransformers(CardListPresenter5 instance, Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers) {
        instance.setTransformers(transformers);
    }
}
