/*
 * Decides, for each card-list emission, whether the recommendation for the request's doc id may be
 * fetched. If so, it fetches it and attaches InsertRecConsumer to put the result into the list.
 * The shared fetchedDocIds list limits each doc id to one attempt per process, and a user
 * preference gates every new attempt.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.DocException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class FetchRecFunction implements Function<PagedItemList<Card>, ObservableSource<BestArticleRecUseCase.BestArticleRecResponse>> {
    public final CardListManager manager;
    public final BestArticleRecUseCase.BestArticleRecRequest request;
    public final BestArticleRecUseCase useCase;

    public FetchRecFunction(final BestArticleRecUseCase thisObj ,final BestArticleRecUseCase.BestArticleRecRequest request, final CardListManager manager) {
        this.useCase = thisObj;
        this.request = request;
        this.manager = manager;
    }

    @Override
    public ObservableSource<BestArticleRecUseCase.BestArticleRecResponse> apply(@io.reactivex.annotations.NonNull PagedItemList<Card> cards)
            throws Exception {
        // Checks run in this order: an empty id, then an unseen id with the allowance granted or
        // refused, and otherwise an already fetched id.
        if (StringUtils.isEmpty(request.docId)) {
            return Observable.error(new NullPointerException("recommend doc id null"));
        }
        if (!useCase.getFetchedDocIds().contains(request.docId)) {
            if (UserPreferences.getInstance().isRecArticleRequestAllowed()) {
                // The id is recorded before the fetch starts, so a fetch that later fails still
                // blocks any retry for the same id.
                useCase.getFetchedDocIds().add(request.docId);
                return useCase.getRepository(useCase).fetchBestArticle(request)
                        .doOnNext(new InsertRecConsumer(this));
            } else {
                return Observable.error(new DocException("recommend doc use out of times"));
            }
        }
        // Reached only when the id is already in fetchedDocIds.
        return Observable.error(new DocException("recommend doc has been fetched"));
    }
}
