package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Scheduler;

/**
 * The read-cache use case of a card list page (the ad test, news list and debug list modules hand
 * it to their RefreshPresenter): reads the cards that the page's card source holds, so a page
 * shows them before the first refresh answers.
 */
public class CardRepository extends CachedReadUseCase<Card> {

    public CardRepository(CacheReader<Card> source, Scheduler executeThread, Scheduler postExecutionThread) {
        super(source, executeThread, postExecutionThread);
    }
}
