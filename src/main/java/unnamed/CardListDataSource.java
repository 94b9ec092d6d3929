package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages cards into the inherited localList. Channel requests page by nextOffset; the others always
 * fetch a fixed first range.
 */
public class CardListDataSource extends BaseListDataSource
        implements PagedDataSource<Card, CardListRequest, CardItem2<Card>>, ItemDataSource<Card> {
    /**
     * cstart of the next channel page. updateOffset changes it after each page.
     */
    public int nextOffset = 0;

    public CardListDataSource(CardRepoHelper listDataContext) {
        super(listDataContext);
    }

    @Override
    public Observable<CacheResult<Card>> readCache(CacheRequest cacheRequest) {
        // No cache. The empty stream completes without emitting.
        return Observable.empty();
    }

    @Override
    public Observable<CardItem2<Card>> fetchNextPage(CardListRequest request) {
        // A null request emits nothing and sends no request.
        if (request == null) {
            return Observable.empty();
        }
        if (request.channel != null) {
            // Page size 15: with nextOffset 30 this asks for cstart 30, cend 45.
            return requestNewsPage(request, nextOffset, 15)
                    .compose(new LocalListTransformer<CardListResult>(localList))
                    .doOnNext(new LocalListConsumer<CardListResult>(localList))
                    .flatMap(new Function<CardListResult, ObservableSource<CardItem2<Card>>>() {
                        @Override
                        public Observable<CardItem2<Card>> apply(CardListResult listResult) throws Exception {
                            // The offset must be updated before emitting, so a following
                            // fetchNextPage continues after this page.
                            handlePageResult(CardListDataSource.this, listResult);
                            // Emits the whole localList. A null result reports no more pages.
                            return Observable.just(
                                    new CardItem2<>(getNextPageList(CardListDataSource.this),
                                            listResult != null && listResult.hasMore()));
                        }
                    });
        } else {
            // Always asks for the first 30 cards (cstart 0, cend 30), whatever nextOffset is.
            return requestCardsByCount(30, request)
                    .compose(new LocalListTransformer<CardRangeTask>(localList))
                    .doOnNext(new LocalListConsumer<CardRangeTask>(localList))
                    .flatMap(new Function<CardRangeTask, ObservableSource<CardItem2<Card>>>() {
                        @Override
                        public Observable<CardItem2<Card>> apply(CardRangeTask cardRangeTask) throws Exception {
                            return Observable.just((new CardItem2<>(getFullList(CardListDataSource.this),
                                    cardRangeTask != null && cardRangeTask.hasMore())));
                        }
                    });
        }

    }

    @Override
    public Observable<CardItem2<Card>> getItemList(CardListRequest request) {
        // An empty local list is reported as IgnoreException, not as an empty item.
        if (localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new CardItem2<>(localList, true));
    }

    @Override
    public Observable<CardItem2<Card>> fetchItemList(CardListRequest request) {
        // Single-doc mode appends only the card whose docid equals request.docId. Other cards in
        // the response are ignored.
        if (request.singleDoc) {
            Map<String, String> params = new HashMap<>();
            params.put("docid", request.docId);
            return ApiClient.create(DocumentService.class)
                    .getContent(params)
                    .compose(RxSchedulers.<JSONObject>applySchedulers())
                    .flatMap(new Function<JSONObject, ObservableSource<CardItem2<Card>>>() {
                        @Override
                        public ObservableSource<CardItem2<Card>> apply(JSONObject jsonObject) throws Exception {
                            try {
                                JSONArray array = jsonObject.getJSONArray("documents");
                                // getJSONArray throws JSONException when the key is missing, which
                                // also ends in the error below.
                                if (array == null || array.length() < 1) {
                                    return Observable.error(new NullDataException("Can't get card list !"));
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    Card card = CardParser.parseCard(array.getJSONObject(i));
                                    if (card != null && TextUtils.equals(card.docid, request.docId)) {
                                        getDocIdList(CardListDataSource.this).add(card);
                                        // Stops at the first match and emits the whole localList
                                        // with the card appended.
                                        return Observable.just(new CardItem2<>(getAddedDocList(CardListDataSource.this), true));
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is logged and reported as the same
                                // NullDataException as "no match".
                                Logger4.logException(e);
                            }
                            return Observable.error(new NullDataException("Can't get card list !"));
                        }
                    });
        } else {
            List<Card> cards = mergeCards(request);
            if (cards == null || cards.isEmpty()) {
                return Observable.error(new NullDataException("Can't get card list !"));
            }
            // New cards that equal a held card are dropped, so localList holds no duplicates. Held
            // cards keep their position.
            cards.removeAll(localList);
            localList.addAll(cards);
            return Observable.just(new CardItem2<>(localList, true));
        }
    }

    /**
     * Extra cards replace same-id entries and move to the front, then only VideoLiveCard entries
     * are kept. Mutates listRequest.cards. Example: cards [A,B,C], extras [C',X] gives [C',A,B],
     * and X is dropped. With empty cards, extraCards is returned unfiltered and its playType is
     * left unset.
     */
    public final List<Card> mergeCards(CardListRequest listRequest) {
        if (listRequest.cards.isEmpty()) {
            return listRequest.extraCards;
        }
        if (!listRequest.extraCards.isEmpty()) {
            List<Card> tmpCards = new ArrayList<>();
            for (Card extra : listRequest.extraCards) {
                for (Iterator<Card> iterator = listRequest.cards.iterator(); iterator.hasNext();) {
                    Card card = iterator.next();
                    if (card != null && card.id.equals(extra.id)) {
                        iterator.remove();
                        tmpCards.add(extra);
                        // Only the first card with that id is replaced.
                        break;
                    }
                }
            }
            // Replacements are prepended in extraCards order.
            listRequest.cards.addAll(0, tmpCards);
        }
        //	only holds the live card
        for (Iterator<Card> iterator = listRequest.cards.iterator(); iterator.hasNext();) {
            Card card = iterator.next();
            if (card instanceof VideoLiveCard) {
                //	Decide the play mode
                card.playType = "full_screen_immersive";
            } else {
                iterator.remove();
            }
        }
        return listRequest.cards;
    }

    public static void handlePageResult(CardListDataSource source, CardListResult result) {
        source.updateOffset(result);
    }

    public final void updateOffset(CardListResult result) {
        nextOffset = result.getNextOffset();
        // -1 means the server gave no offset, so the next page starts at the count of held cards.
        if (nextOffset == -1) {
            nextOffset = localList.size();
        }
    }

    /**
     * Emits the finished task once, then completes. Nothing is emitted if disposed first.
     */
    public final Observable<CardRangeTask> requestCardsByCount(final int count, final CardListRequest request) {
        if (request == null) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<CardRangeTask>() {
            @Override
            public void subscribe(final ObservableEmitter<CardRangeTask> emitter) {
                CardRangeTask cardRangeTask = new CardRangeTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((CardRangeTask) task);
                            emitter.onComplete();
                        }
                    }
                }, request.sourceId);
                cardRangeTask.addParam("cstart", String.valueOf(0));
                cardRangeTask.addParam("cend", String.valueOf(count));
                cardRangeTask.dispatch();
            }
        });
    }

    /**
     * Asks for the range cstart to cstart + count. Emits the finished task once, then completes.
     */
    public final Observable<CardListResult> requestNewsPage(final CardListRequest request,
                                                            final int cstart, final int count) {
        return Observable.create(new ObservableOnSubscribe<CardListResult>() {
            @Override
            public void subscribe(final ObservableEmitter<CardListResult> emitter) {
                final CardListResult task = new CardListResult(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((CardListResult) baseTask);
                            emitter.onComplete();
                        }
                    }
                });
                final ListRequest listRequest = request.channel;
                // An empty apiUrl falls back to the default channel endpoint.
                String url = StringUtils3.isEmpty(listRequest.channel.apiUrl) ?
                        "channel/news-list-for-channel" : listRequest.channel.apiUrl;
                if (!StringUtils3.isEmpty(listRequest.sourceFrom)) {
                    task.addParam("sourceFrom", listRequest.sourceFrom);
                }
                task.addParam("cstart", String.valueOf(cstart));
                task.addParam("cend", String.valueOf(cstart + count));
                task.addParam("infinite", "true");
                task.addParam("refresh", String.valueOf(listRequest.refresh));
                // Falls back to fromId when the channel id is empty.
                task.addParam("channel_id", StringUtils3.isEmpty(listRequest.channel.id) ?
                        listRequest.channel.fromId : listRequest.channel.id);
                task.addParam("group_fromid", listRequest.groupFromId);
                task.addParam("ranker", listRequest.ranker);
                task.addParam("switch_local", String.valueOf(listRequest.switchLocal));
                task.addParam("force_docid", listRequest.forceDocId);
                task.addParam("cursor_doc", listRequest.cursorDoc);
                // before is sent only when positive.
                if (listRequest.before > 0) {
                    task.addParam("before", String.valueOf(listRequest.before));
                }
                task.addParam("last_docid", listRequest.lastDocId);
                task.addParam("channel_fake", listRequest.channelFake);
                if (!TextUtils.isEmpty(listRequest.themeType)) {
                    task.addParam("theme_type", listRequest.themeType);
                }
                task.addParam("every_day_history", String.valueOf(listRequest.everyDayHistory));

                task.addParam("cpv", AppInfo.getInstance().getVersion());
                task.addParam("apiv", "030300");

                task.setEndpoint(url);
                task.dispatch();
            }
        });
    }

    /**
     * All four accessors return the same localList.
     */
    public static List getDocIdList(CardListDataSource source) {
        return source.localList;
    }

    public static List getAddedDocList(CardListDataSource source) {
        return source.localList;
    }

    public static List getNextPageList(CardListDataSource source) {
        return source.localList;
    }

    public static List getFullList(CardListDataSource source) {
        return source.localList;
    }
}
