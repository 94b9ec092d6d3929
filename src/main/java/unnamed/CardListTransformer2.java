/*
 * Attaches four side-effect steps to a stream of CardListResult: preprocessing, processing,
 * postprocessing, then matching against the cards supplied at construction. doOnNext passes the
 * same result object downstream, so a step changes what later steps see only by mutating that
 * object, and the steps run in the order of this chain.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class CardListTransformer2 implements ObservableTransformer<CardListResult, CardListResult> {

    public final List<Card> cards;

    public CardListTransformer2(List<Card> matchedCard) {
        this.cards = matchedCard;
    }

    @Override
    public ObservableSource<CardListResult> apply(Observable<CardListResult> upstream) {
        return upstream
                .doOnNext(new CardListPreprocessor())
                .doOnNext(new CardListProcessor())
                .doOnNext(new CardListPostprocessor())
                .doOnNext(new MatchedCardsProcessor(cards))
                ;
    }
}
