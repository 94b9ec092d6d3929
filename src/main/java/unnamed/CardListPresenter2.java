/*
 * Sets up the shared list presenter for cards with a repository and two schedulers, and registers
 * a NoFavoriteTipHandler transformer at construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class CardListPresenter2 extends BaseListPresenter<Card, CardModel, CardListResult> {

    public CardListPresenter2(CardListRepository2 repository, Scheduler ioScheduler, Scheduler uiScheduler) {
        super(repository, ioScheduler, uiScheduler);

        addTransformer(new NoFavoriteTipHandler());
    }

}
