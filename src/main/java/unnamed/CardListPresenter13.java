/*
 * Specializes PagedUseCase to Card, LinkPayload and CardListWrapper, handing the repository and
 * both schedulers to its constructor.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

public class CardListPresenter13 extends PagedUseCase<Card, LinkPayload, CardListWrapper> {

    public CardListPresenter13(CardListRepository repository, Scheduler workingThread, Scheduler uiThread) {
        super(repository, workingThread, uiThread);
    }
}
