/*
 * Passes each fetched article, together with the request's original card, to the list manager's
 * insertCards.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public class InsertRecConsumer implements Consumer<BestArticleRecUseCase.BestArticleRecResponse> {
    public final FetchRecFunction fetchFunction;

    public InsertRecConsumer(final FetchRecFunction fetchRecFunction) {
        this.fetchFunction = fetchRecFunction;
    }

    @Override
    public void accept(BestArticleRecUseCase.BestArticleRecResponse bestArticleRecResponse)
            throws Exception {
        fetchFunction.manager.insertCards(fetchFunction.request.card, bestArticleRecResponse.article);
    }
}
