/*
 * Serves pages of cards for a hot-subject list as RxJava Observables, keeping loaded cards in the
 * inherited localList and a paging cursor. fetchItemList requests the first 30 items, checks the
 * response, tags it with the source's channel and group, updates localList and then moves the
 * cursor. fetchNextPage requests from the cursor on and merges the response through
 * NewsListTransformer4. Both emit localList with a JSON object reduced from the response.
 * getItemList and readCache return localList without any request, so fetchItemList is what starts
 * paging.
 */
package unnamed;

import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotSubjectDataSource extends BaseListDataSource implements
        PagedItemSource<Card, CardListener4, CardPresenterOutput>, CacheReader<Card> {
    /**
     * Made lazily by getOrCreateJson and then reused as the one fallback object whenever a
     * response has no usable JSON.
     */
    public JSONObject cachedJson;
    public static String[] CHANNEL_IDS = new String[]{"hot_subject"};// Keys kept when copying a response json
    public int cursor;// The key to fetch the next page position

    public HotSubjectDataSource(CardRepoHelper repositoryFactory) {
        super(repositoryFactory);
    }

    @Override
    public Observable<CardPresenterOutput> getItemList(CardListener4 source) {
        // Emits the cards already held, with the shared fallback JSON; no request is made.
        return Observable.just(new CardPresenterOutput(localList, parseObject(null)));
    }

    public final JSONObject parseObject(JSONObject responseObject) {
        JSONObject jsonObject;

        try {
            // A non-null response becomes a new object holding only the CHANNEL_IDS keys. A null
            // response or a failed copy both fall back to cachedJson.
            jsonObject = responseObject == null ? getOrCreateJson() : new JSONObject(responseObject, CHANNEL_IDS);
        } catch (JSONException e) {
            jsonObject = getOrCreateJson();
        }

        return jsonObject;
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest request) {
        // Ignores the request and returns localList flagged false.
        return Observable.<FlaggedList<Card>>just(new CacheResult<>(localList, false));
    }

    @Override
    public Observable<CardPresenterOutput> fetchNextPage(CardListener4 source) {
        // The next page spans the cursor to cursor+30; with a cursor of 45 this asks for cstart=45
        // and cend=75.
        return fetchPage(cursor, cursor + 30, source)
                .compose(new NewsListTransformer4<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(source.channelId, source.groupId, source.groupFromId, source.sourceType))
                .flatMap((Function<RelatedNewsRequest, ObservableSource<CardPresenterOutput>>) r -> {
                    // The cursor moves only after the page is handled, so the next call starts at
                    // the new offset.
                    updateCursor(r);
                    return Observable.just(new CardPresenterOutput(localList, parseObject(r.getJson())));
                });
    }

    @Override
    public Observable<CardPresenterOutput> fetchItemList(CardListener4 source) {
        // The first page is always 0 to 30, whatever the cursor holds.
        return fetchPage(0, 30, source)
                .doOnNext(new ApiResponseErrorChecker<>())
                .doOnNext(new ResponseValidator<>())
                .doOnNext(new ChannelCardGroupSetter<>(source.channelId, source.groupId, source.groupFromId, source.sourceType))
                .doOnNext(new LocalListUpdater<>(localList))
                .flatMap((Function<RelatedNewsRequest, ObservableSource<CardPresenterOutput>>) r -> {
                    updateCursor(r);
                    return Observable.just(new CardPresenterOutput(localList, parseObject(r.getJson())));
                });
    }

    public final JSONObject getOrCreateJson() {
        if (cachedJson == null)
            cachedJson = new JSONObject();
        return cachedJson;
    }

    public final Observable<RelatedNewsRequest> fetchPage(int cstart, int cend, CardListener4 cardListener) {
        return Observable.create(new ObservableOnSubscribe<RelatedNewsRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsRequest> emitter) {
                AdProviderBase<OffsetPosition, TouTiaoFeedAdData> factory = FeedAdFactory.create(4);
                factory.setPosition(new OffsetPosition(4));

                RelatedNewsRequest request = new RelatedNewsRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // A subscriber that disposed before the request finished receives nothing.
                        if (!emitter.isDisposed()) {
                            RelatedNewsRequest r = (RelatedNewsRequest) task;
                            emitter.onNext(r);
                            emitter.onComplete();
                        }
                    }
                }, cardListener);
                request.addStringParam("cstart", String.valueOf(cstart));
                request.addStringParam("cend", String.valueOf(cend));
                request.addStringParam("epidemic", cardListener.epidemic);
                request.dispatch();
            }
        });
    }

    /**
     * The next cursor is the response's "offset" (getPageIndex). When it is -1, the cursor falls
     * back to the number of loaded cards; for example, 45 cards gives a cursor of 45.
     */
    public final void updateCursor(RelatedNewsRequest r) {
        cursor = r.getPageIndex();
        if (cursor == -1) {
            cursor = localList.size();
        }
    }
}
