/*
 * Serves card lists for a card group as RxJava streams, collecting every delivered card in the
 * inherited localList that each result wraps. fetchNextPage pages a channel feed through
 * requestNewsPage and advances nextOffset after each response. When the group has no channel, it
 * instead loads a fixed range of related cards through requestCardsByCount. fetchItemList either
 * loads one document by docid from the content API or merges the group's own cards, keeping only
 * live video cards. Both request helpers wrap callback-based tasks, so each subscription
 * dispatches one task and emits its result once before completing.
 */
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

public class CardListDataSource extends BaseListDataSource
        implements PagedItemSource<Card, CardGroup, PagedItemList<Card>>, ItemDataSource<Card> {
    /**
     * Start index of the next channel page. It begins at 0 and is rewritten by updateOffset after
     * every channel response, so fetchNextPage calls must run in order for pages to follow each
     * other.
     */
    public int nextOffset = 0;

    public CardListDataSource(CardRepoHelper listDataContext) {
        super(listDataContext);
    }

    @Override
    public Observable<CacheResult<Card>> readCache(CacheRequest cacheRequest) {
        // No cache is read: the stream completes at once without emitting an item.
        return Observable.empty();
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(CardGroup request) {
        if (request == null) {
            // A null group yields a stream that completes without emitting, so subscribers see
            // neither a page nor an error.
            return Observable.empty();
        }
        if (request.channel != null) {
            // Channel mode asks for 15 cards starting at nextOffset; for example, with nextOffset
            // 15 the task sends cstart 15 and cend 30.
            return requestNewsPage(request, nextOffset, 15)
                    .compose(new LocalListTransformer<NewsListRequest2>(localList))
                    .doOnNext(new LocalListConsumer<NewsListRequest2>(localList))
                    .flatMap(new Function<NewsListRequest2, ObservableSource<PagedItemList<Card>>>() {
                        @Override
                        public Observable<PagedItemList<Card>> apply(NewsListRequest2 listResult) throws Exception {
                            // The offset is updated before the page is built, so the next
                            // fetchNextPage call requests the following range. The emitted list is
                            // the whole accumulated localList, not only the new page.
                            handlePageResult(CardListDataSource.this, listResult);
                            return Observable.just(
                                    new PagedItemList<Card>(getNextPageList(CardListDataSource.this),
                                            listResult != null && listResult.hasMore()));
                        }
                    });
        } else {
            // Without a channel, the related-cards request always covers indices 0 to 30 and
            // ignores nextOffset, so repeated calls ask for the same range.
            return requestCardsByCount(30, request)
                    .compose(new LocalListTransformer<RelatedNewsRequest>(localList))
                    .doOnNext(new LocalListConsumer<RelatedNewsRequest>(localList))
                    .flatMap(new Function<RelatedNewsRequest, ObservableSource<PagedItemList<Card>>>() {
                        @Override
                        public Observable<PagedItemList<Card>> apply(RelatedNewsRequest cardRangeTask) throws Exception {
                            return Observable.just((new PagedItemList<Card>(getFullList(CardListDataSource.this),
                                    cardRangeTask != null && cardRangeTask.hasMore())));
                        }
                    });
        }

    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(CardGroup request) {
        if (localList.isEmpty()) {
            // When nothing has been loaded yet, the result is an IgnoreException error rather than
            // an empty list; otherwise the accumulated list is emitted with hasMore set to true.
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new PagedItemList<Card>(localList, true));
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(CardGroup request) {
        // Single-doc mode (a group made from one document: fromCache, with the docid as title)
        // appends only the card whose docid equals it. Other cards in the response are ignored.
        if (request.fromCache) {
            final String docId = request.title;
            Map<String, String> params = new HashMap<>();
            params.put("docid", docId);
            return ApiClient.create(ContentApi.class)
                    .getContent(params)
                    .compose(RxSchedulers.<JSONObject>applySchedulers())
                    .flatMap(new Function<JSONObject, ObservableSource<PagedItemList<Card>>>() {
                        @Override
                        public ObservableSource<PagedItemList<Card>> apply(JSONObject jsonObject) throws Exception {
                            try {
                                JSONArray array = jsonObject.getJSONArray("documents");
                                if (array == null || array.length() < 1) {
                                    // An empty documents array fails here. A missing one makes
                                    // getJSONArray throw JSONException, which the catch below
                                    // turns into the same NullDataException.
                                    return Observable.error(new NullDataException("Can't get card list !"));
                                }
                                // Cards are scanned in order, and the first one with the requested
                                // docid is appended to localList and ends the scan. If none
                                // matches, or parsing throws, the stream fails with
                                // NullDataException.
                                for (int i = 0; i < array.length(); i++) {
                                    Card card = CardParser.parseCard(array.getJSONObject(i));
                                    if (card != null && TextUtils.equals(card.docid, docId)) {
                                        getDocIdList(CardListDataSource.this).add(card);
                                        return Observable.just(new PagedItemList<Card>(getAddedDocList(CardListDataSource.this), true));
                                    }
                                }
                            } catch (JSONException e) {
                                Logger4.logException(e);
                            }
                            return Observable.error(new NullDataException("Can't get card list !"));
                        }
                    });
        } else {
            // mergeCards rewrites request.cards in place, so this call changes the group's own
            // list.
            List<Card> cards = mergeCards(request);
            if (cards == null || cards.isEmpty()) {
                return Observable.error(new NullDataException("Can't get card list !"));
            }
            // Cards already in localList, compared by equals, are dropped before appending, so
            // repeated calls with the same group do not duplicate cards.
            cards.removeAll(localList);
            localList.addAll(cards);
            return Observable.just(new PagedItemList<Card>(localList, true));
        }
    }

    /**
     * Builds the card list for a group. When the group has no cards, extraCards is returned as
     * given, without the live-card filter. Otherwise each extra card replaces the first card with
     * the same id, the replacements move to the front in extras order, and extras with no matching
     * id are dropped. For example, cards [A, B] and extras [B2], with B2.id equal to B.id, become
     * [B2, A] before filtering.
     */
    public final List<Card> mergeCards(CardGroup listRequest) {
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
                        break;
                    }
                }
            }
            listRequest.cards.addAll(0, tmpCards);
        }
        //	only holds the live card
        for (Iterator<Card> iterator = listRequest.cards.iterator(); iterator.hasNext();) {
            Card card = iterator.next();
            if (card instanceof VideoLiveCard) {
                //	Decide the play mode
                card.playType = "full_screen_immersive";
            } else {
                // Removal goes through the iterator, so the list can shrink during the loop
                // without a ConcurrentModificationException.
                iterator.remove();
            }
        }
        return listRequest.cards;
    }

    public static void handlePageResult(CardListDataSource source, NewsListRequest2 result) {
        source.updateOffset(result);
    }

    public final void updateOffset(NewsListRequest2 result) {
        // A page index of -1 falls back to the number of cards collected so far; for example, with
        // 15 cards in localList the next page starts at 15.
        nextOffset = result.getPageIndex();
        if (nextOffset == -1) {
            nextOffset = localList.size();
        }
    }

    public final Observable<RelatedNewsRequest> requestCardsByCount(final int count, final CardGroup request) {
        if (request == null) {
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<RelatedNewsRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsRequest> emitter) {
                RelatedNewsRequest cardRangeTask = new RelatedNewsRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // A disposed subscriber gets nothing. Otherwise the finished task is
                        // emitted once and the stream completes, so each subscription yields at
                        // most one result.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((RelatedNewsRequest) task);
                            emitter.onComplete();
                        }
                    }
                }, request.listener);
                // The range always runs from 0 to count; for example, fetchNextPage sends cstart 0
                // and cend 30.
                cardRangeTask.addIntParam("cstart", 0);
                cardRangeTask.addIntParam("cend", count);
                cardRangeTask.dispatch();
            }
        });
    }

    public final Observable<NewsListRequest2> requestNewsPage(final CardGroup request,
                                                            final int cstart, final int count) {
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) {
                final NewsListRequest2 task = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) baseTask);
                            emitter.onComplete();
                        }
                    }
                });
                final ChannelCardModel listRequest = request.channel;
                // An empty channel apiUrl falls back to the default channel news-list endpoint.
                String url = StringUtils3.isEmpty(listRequest.channel.apiUrl) ?
                        "channel/news-list-for-channel" : listRequest.channel.apiUrl;
                if (!StringUtils3.isEmpty(listRequest.sourceFrom)) {
                    task.addParamIfNotEmpty("sourceFrom", listRequest.sourceFrom);
                }
                task.addParamIfNotEmpty("cstart", String.valueOf(cstart));
                // cend is cstart plus count; for example, 0 and 15 give cend 15.
                task.addParamIfNotEmpty("cend", String.valueOf(cstart + count));
                task.addParamIfNotEmpty("infinite", "true");
                task.addParamIfNotEmpty("refresh", String.valueOf(listRequest.refresh));
                // The channel id is sent when set, otherwise the channel's fromId.
                task.addParamIfNotEmpty("channel_id", StringUtils3.isEmpty(listRequest.channel.id) ?
                        listRequest.channel.fromId : listRequest.channel.id);
                // ChannelCardModel keeps these request values under its own field names (as
                // ChannelNewsListLoader sends them): group from id, ranker, switch_local,
                // force_docid, cursor_doc, before, channel_fake and theme_type.
                task.addParamIfNotEmpty("group_fromid", listRequest.cardGroupName);
                task.addParamIfNotEmpty("ranker", listRequest.sourceName);
                task.addParamIfNotEmpty("switch_local", String.valueOf(listRequest.hasMore));
                task.addParamIfNotEmpty("force_docid", listRequest.category);
                task.addParamIfNotEmpty("cursor_doc", listRequest.title);
                // before is sent only for a positive timestamp, so a zero or negative value leaves
                // it out.
                if (listRequest.timestamp > 0) {
                    task.addParamIfNotEmpty("before", String.valueOf(listRequest.timestamp));
                }
                task.addParamIfNotEmpty("last_docid", listRequest.lastDocId);
                task.addParamIfNotEmpty("channel_fake", listRequest.tag);
                if (!TextUtils.isEmpty(listRequest.footer)) {
                    task.addParamIfNotEmpty("theme_type", listRequest.footer);
                }
                task.addParamIfNotEmpty("every_day_history", String.valueOf(listRequest.everyDayHistory));

                task.addParamIfNotEmpty("cpv", TemplateResourceManager.getInstance().getVersion());
                task.addParamIfNotEmpty("apiv", "030300");

                task.setEndpoint(url);
                task.dispatch();
            }
        });
    }

    /**
     * The four static accessors below return the same localList object, so callers read and change
     * the live accumulated list rather than a copy.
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
