/*
 * Paged use case over cards that adds nothing of its own, handing the repository and both
 * schedulers to PagedUseCase.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class CardPresenter8 extends PagedUseCase<Card, CardModel, CardListResult> {

    public CardPresenter8(CardListRepository2 repository,
                       Scheduler schedulerOn,
                       Scheduler observeOn) {
        super(repository, schedulerOn, observeOn);
    }

}
