package unnamed;

import android.text.TextUtils;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * The server side of the card actions of the feed and the article page:
 * track - a "not interested" choice (DislikeActivity, DocFeedbackActivity through CardActionUseCase)
 * goes to interact/dislike-news (DislikeNewsAction) with the chosen reasons;
 * deleteCard - the article feedback text (DocFeedbackActivity through DeleteCardUseCase) goes to
 * proxy/feedback (FeedbackRequest) and the card comes back for removal;
 * delete - the user's own posts (UGC list, profile feed) are deleted;
 * fetchBestArticle - the articles recommended after one (channel/recommend-news-card).
 */
public class CardRepository3 {

    /**
     * Sends the dislike of the card: its doc id, channel, source type, whether it came from the
     * article page (flagged), the reasons chosen (sourceFrom, a JSON array, sent as "detail" as
     * NewsApiRequests.dislikeNews sends its removal detail) and the we-media ids blocked
     * (referrer), under the key "dislike_fromids" (named after the card's
     * field of the same ids). The request is fire-and-forget; a failed one is retried by the task.
     */
    public void track(CardActionUseCase.CardActionParams params) {
        Card card = params.card;
        if (card == null || TextUtils.isEmpty(card.id)) {
            return;
        }
        DislikeNewsAction task = new DislikeNewsAction(null);
        task.addDislikeParams(card.id, params.channelId, params.sourceType, -1, params.flagged, card.log_meta,
                card.impId);
        task.addParam("detail", params.sourceFrom);
        task.addParam("dislike_fromids", params.referrer);
        task.dispatch();
    }

    /**
     * Deletes the user's own posts (feed ids) and reports them all deleted once the server agrees.
     * The path ugc/delete-news follows ugc/news-list, which lists them; the keys are ugc_ids /
     * docids (comma-joined, as DeleteImageTask joins its ids).
     */
    public Observable<CardDeleteUseCase.DeleteResult> delete(final CardDeleteUseCase.DeleteParams params) {
        return Observable.create(new ObservableOnSubscribe<CardDeleteUseCase.DeleteResult>() {
            @Override
            public void subscribe(final ObservableEmitter<CardDeleteUseCase.DeleteResult> emitter) {
                PostRequestTask task = new PostRequestTask(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskFinished(BaseTask finished) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        BaseApiTask result = (BaseApiTask) finished;
                        if (!result.getResult().isSuccessful() || !result.getApiResult().isSuccess()) {
                            emitter.onError(new ApiException(result.getApiResult().getCode()));
                            return;
                        }
                        emitter.onNext(CardDeleteUseCase.DeleteResult.ofDeleted(params.cardIds));
                        emitter.onComplete();
                    }
                }, "ugc/delete-news", "ugc-delete-news");
                task.addParam("ugc_ids", TextUtils.join(",", params.cardIds));
                task.addParam("docids", TextUtils.join(",", params.docIds));
                task.dispatch();
            }
        });
    }

    /**
     * Sends the feedback on the card (params.sourceId: the text the user wrote; params.type: the
     * user id, as DocFeedbackActivity passes it) with the card's doc and channel (refId), and
     * emits the card once sent, so the caller can take it out of the favorites and the lists.
     * Without a text nothing is sent and the card comes back at once.
     */
    public Observable<CardHolder> deleteCard(final DeleteCardUseCase.Params params) {
        if (TextUtils.isEmpty(params.sourceId) || UserDataStore.getInstance().getAccount() == null) {
            return Observable.just(CardHolder.ofCard(params.card));
        }
        return Observable.create(new ObservableOnSubscribe<CardHolder>() {
            @Override
            public void subscribe(final ObservableEmitter<CardHolder> emitter) {
                FeedbackRequest task = new FeedbackRequest(new TaskCallback<BaseTask>() {
                    @Override
                    public void onTaskFinished(BaseTask finished) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        FeedbackRequest result = (FeedbackRequest) finished;
                        if (!result.getResult().isSuccessful() || !result.getApiResult().isSuccess()) {
                            emitter.onError(new ApiException(result.getApiResult().getCode()));
                            return;
                        }
                        emitter.onNext(CardHolder.ofCard(params.card));
                        emitter.onComplete();
                    }
                });
                task.setDocAndChannel(params.card == null ? null : params.card.id, params.refId);
                task.setFeedbackAndUsername(params.sourceId, params.type);
                task.dispatch();
            }
        });
    }

    /** The recommended-articles card for the document (collapsed), from channel/recommend-news-card. */
    public Observable<BestArticleRecUseCase.BestArticleRecResponse> fetchBestArticle(
            BestArticleRecUseCase.BestArticleRecRequest request) {
        return ApiClient.create(ChannelApi.class)
                .getRecommendNewsCard(request.docId)
                .map(new Function<JSONObject, BestArticleRecUseCase.BestArticleRecResponse>() {
                    @Override
                    public BestArticleRecUseCase.BestArticleRecResponse apply(JSONObject json) {
                        return BestArticleRecUseCase.BestArticleRecResponse.of(BestArticleRecCard.fromJSON(json, false));
                    }
                });
    }
}
