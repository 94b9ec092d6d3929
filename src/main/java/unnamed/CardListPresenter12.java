/*
 * Builds a list presenter for Card items from a CardListModel and two schedulers, adding the
 * pre-transformer before the post-transformer.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class CardListPresenter12 extends BaseListPresenter<Card, ChannelPresenter, CardList> {

    public CardListPresenter12(CardListModel model, Scheduler scheduler, Scheduler scheduler2) {
        super(model, scheduler, scheduler2);
        addTransformer(new CardPreTransformer<>());
        addTransformer(new CardPostTransformer<>());
    }

}
