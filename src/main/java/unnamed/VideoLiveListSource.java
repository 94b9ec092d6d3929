/*
 * Builds the card list for a live video view and keeps it in localList. fetchItemList picks one of
 * two paths: list mode runs prepareCards, which reorders the given cards by the related ones,
 * keeps only live video cards and tags them, while single-card mode uses the given card and
 * fetches it by docid when a live card has no video url. fetchNextPage sends a related-news
 * request for cards 0 to 30 and passes the result through transformers that share localList, then
 * emits localList with the request's hasMore. getItemList returns localList as it stands.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoLiveListSource extends CardListManager2 implements PagedItemSource<Card, CardRequestParams, PagedItemList<Card>> {
    @Override
    public Observable<PagedItemList<Card>> getItemList(CardRequestParams cardRequestParams) {
        // Never reports further pages.
        return Observable.just(new PagedItemList(this.localList, false));
    }

    /**
     * Changes cardRequestParams.cards in place and returns that same list; an empty list comes
     * back untouched.
     */
    public final List<Card> prepareCards(CardRequestParams cardRequestParams) {
        if (cardRequestParams.cards.isEmpty()) {
            return cardRequestParams.cards;
        }
        if (cardRequestParams.relatedCards != null && !cardRequestParams.relatedCards.isEmpty()) {
            int i = 0;
            // Moves cards that are also in the related list to the front, in that list's order.
            for (Card card : cardRequestParams.relatedCards) {
                Iterator<Card> it = cardRequestParams.cards.iterator();
                while (it.hasNext()) {
                    Card next = it.next();
                    if (next != null && card != null && next.id.equals(card.id)) {
                        it.remove();
                        // The related card object replaces the matched one, and related cards with
                        // no match are skipped: cards [A,B,C] with related [C,A] gives [C,A,B].
                        cardRequestParams.cards.add(i, card);
                        i++;
                        break;
                    }
                }
            }
        }
        Iterator<Card> iterator = cardRequestParams.cards.iterator();
        while (iterator.hasNext()) {
            Card current = iterator.next();
            // Anything that is not a VideoLiveCard, nulls included, is dropped; the rest are set
            // to immersive play and take the source key as actionSrc.
            if (!(current instanceof VideoLiveCard)) {
                iterator.remove();
                continue;
            }
            current.playType = "immersive";
            ((VideoLiveCard) current).actionSrc = cardRequestParams.sourceKey;
        }
        for (int i2 = 0; i2 < cardRequestParams.cards.size(); i2++) {
            Card target = cardRequestParams.cards.get(i2);
            String trackId = cardRequestParams.trackId;
            // trackId fills the group-from slot and its group name the group slot, followed by the
            // source id and channel id.
            target.setCardGroupChannelIdAndFromId(trackId, ChannelManager.getInstance().getGroupName(trackId), cardRequestParams.sourceId, cardRequestParams.channelId);
        }
        return cardRequestParams.cards;
    }

    public VideoLiveListSource(CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper);
    }

    public final Observable<PagedItemList<Card>> loadCardList(CardRequestParams cardRequestParams) {
        List<Card> prepareCards = prepareCards(cardRequestParams);
        // An empty result after filtering is an error; otherwise localList is replaced, but the
        // emitted list is the prepared one, with hasMore false.
        if (prepareCards == null || prepareCards.isEmpty()) {
            return Observable.error(new NullDataException("Can't get card list !"));
        }
        this.localList.clear();
        this.localList.addAll(prepareCards);
        return Observable.just(new PagedItemList(prepareCards, false));
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(CardRequestParams cardRequestParams) {
        return cardRequestParams.listMode ? loadCardList(cardRequestParams) : loadLiveCardItems(cardRequestParams);
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(CardRequestParams cardRequestParams) {
        return loadNextPage(cardRequestParams);
    }

    public final Observable<PagedItemList<Card>> loadNextPage(final CardRequestParams cardRequestParams) {
        if (cardRequestParams == null) {
            // Null params give an observable that completes without items.
            return Observable.empty();
        }
        // Asks for the first 30 cards; the transformers and consumers share localList, and the
        // emitted list is localList with hasMore taken from the finished request.
        return requestCardRange(30, cardRequestParams).compose(new NewsListTransformer4<>(this.localList)).doOnNext(new FilterNonAdCardConsumer<>(this.localList)).doOnNext(new ChannelCardGroupSetter<>(cardRequestParams.channelId, cardRequestParams.sourceId, cardRequestParams.trackId, ChannelManager.getInstance().getGroupName(cardRequestParams.trackId))).flatMap(new Function<RelatedNewsRequest, ObservableSource<PagedItemList<Card>>>() {
            @Override
            public Observable<PagedItemList<Card>> apply(RelatedNewsRequest relatedNewsRequest) {
                return Observable.just(new PagedItemList(VideoLiveListSource.this.localList, relatedNewsRequest != null && relatedNewsRequest.hasMore()));
            }
        });
    }

    public final Observable<RelatedNewsRequest> requestCardRange(final int count, final CardRequestParams cardRequestParams) {
        if (cardRequestParams == null) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<RelatedNewsRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsRequest> observableEmitter) {
                // The task calls back once it finishes; the callback emits that task and
                // completes, unless the subscriber has already been disposed.
                RelatedNewsRequest relatedNewsRequest = new RelatedNewsRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        if (observableEmitter.isDisposed()) {
                            return;
                        }
                        observableEmitter.onNext((RelatedNewsRequest) baseTask);
                        observableEmitter.onComplete();
                    }
                }, cardRequestParams.item);
                // cstart is always 0 and cend is count, so every call asks for the range from the
                // start.
                relatedNewsRequest.addStringParam("cstart", String.valueOf(0));
                relatedNewsRequest.addStringParam("cend", String.valueOf(count));
                // Dispatched on each subscription, so subscribing twice sends two requests.
                relatedNewsRequest.dispatch();
            }
        });
    }

    public final Observable<PagedItemList<Card>> loadLiveCardItems(final CardRequestParams cardRequestParams) {
        // Cleared first, so every path leaves at most the one card it adds.
        this.localList.clear();
        Card card = cardRequestParams.card;
        if (card instanceof VideoLiveCard) {
            // A live card without a video url is fetched by its docid; the status check runs
            // before the flatMap.
            if (TextUtils.isEmpty(((VideoLiveCard) card).videoUrl)) {
                Map<String, String> map = new HashMap<>();
                map.put("docid", ((Card) cardRequestParams.card).docid);
                return ApiClient.create(ContentApi.class).getContent(map).compose(RxTransformers.applyIoMain()).compose(RxTransformers.checkStatus()).flatMap(new Function<JSONObject, ObservableSource<PagedItemList<Card>>>() {
                    @Override
                    public Observable<PagedItemList<Card>> apply(JSONObject object) throws Exception {
                        try {
                            // getJSONArray throws when the key is missing, and that is caught
                            // below like any other JSON error.
                            JSONArray jsonArray = object.getJSONArray("documents");
                            if (jsonArray == null || jsonArray.length() < 1) {
                                return Observable.error(new NullDataException("Can't get card list !"));
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Card liveCard = VideoLiveCard.fromJSON(jsonArray.getJSONObject(i));
                                // Only the first document whose docid equals the requested card's
                                // is kept, and it is emitted with hasMore true.
                                if (liveCard != null && TextUtils.equals(liveCard.docid, ((Card) cardRequestParams.card).docid)) {
                                    VideoLiveListSource.this.localList.add(liveCard);
                                    return Observable.just(new PagedItemList(VideoLiveListSource.this.localList, true));
                                }
                            }
                            // No matching document and JSON errors both end in the same
                            // NullDataException; JSON errors are logged first.
                            return Observable.error(new NullDataException("Can't get card list !"));
                        } catch (JSONException e) {
                            LogUtils3.logException(e);
                            return Observable.error(new NullDataException("Can't get card list !"));
                        }
                    }
                });
            }
            // A live card that already has a video url is used as is.
            this.localList.add(cardRequestParams.card);
            return Observable.just(new PagedItemList(this.localList, true));
        }
        // Any other card is added unchanged.
        this.localList.add(card);
        return Observable.just(new PagedItemList(this.localList, true));
    }
}
