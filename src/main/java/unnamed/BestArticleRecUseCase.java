/*
 * Fetches one recommended article for a given card and inserts it into the card list currently on
 * top of ListenerStack. buildUserCaseObservable reads that manager's item list and hands each
 * emission to FetchRecFunction. FetchRecFunction checks the request's doc id against the static
 * fetchedDocIds list, records it and calls this instance's repository. InsertRecConsumer then
 * passes the result to the manager. Because fetchedDocIds is static, every instance shares it for
 * the life of the process.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Best article recommend UseCase
 */
public class BestArticleRecUseCase extends LifecycleUseCase<BestArticleRecUseCase.BestArticleRecRequest, BestArticleRecUseCase.BestArticleRecResponse> {

    /**
     * Shared by all instances, and nothing shown removes entries. Once FetchRecFunction adds a doc
     * id, later requests for that id end with a DocException.
     */
    public static final List<String> fetchedDocIds = new ArrayList<>();
    public final CardRepository3 repository;

    public BestArticleRecUseCase(LifecycleOwner lifecycleOwner,
                                 Scheduler subscribeOnScheduler,
                                 Scheduler observeOnScheduler) {
        super(lifecycleOwner, subscribeOnScheduler, observeOnScheduler);
        // Each use case owns its own repository, which FetchRecFunction reaches through
        // getRepository.
        repository = new CardRepository3();

    }
    public static List getFetchedDocIds(){
        return fetchedDocIds;
    }

    public static CardRepository3 getRepository(BestArticleRecUseCase thisObj) {
        return thisObj.repository;
    }

    @Override
    public Observable<BestArticleRecResponse> buildUserCaseObservable(final BestArticleRecRequest request) {
        // Only a manager that is also a PagedItemSource can be used. Any other value, null
        // included, yields an error observable instead of a thrown exception.
        CardListManager cardListManager = ListenerStack.getInstance().current();
        if (cardListManager instanceof PagedItemSource) {
            // getItemList is called with a null request, and the fetch function runs once for each
            // list emission.
            return ((PagedItemSource) cardListManager)
                    .getItemList(null)
                    .flatMap(new FetchRecFunction(BestArticleRecUseCase.this, request, cardListManager));
        }
        return Observable.error(new NullPointerException("Not a IRefreshListRepository"));
    }

    public static final class BestArticleRecRequest {
        public Card card;
        public String docId;

        public static BestArticleRecRequest of(Card card) {
            BestArticleRecRequest request = new BestArticleRecRequest();
            request.card = card;
            // A null card leaves docId null, which FetchRecFunction rejects with an error.
            if (card != null) {
                request.docId = card.id;
            }
            return request;
        }
    }

    public static final class BestArticleRecResponse {
        public BestArticleRecCard article;

        public static BestArticleRecResponse of(BestArticleRecCard article) {
            BestArticleRecResponse response = new BestArticleRecResponse();
            response.article = article;
            return response;
        }
    }


}
