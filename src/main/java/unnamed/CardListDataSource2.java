/*
 * Abstract base that serves a channel's card list from cache. readCache stores the request's
 * channel, group ids and source type, then zips the cached list (memory first, file when memory is
 * empty) with the channel's offline cards, merges the two, and stamps every emitted card with
 * group and channel ids. localList, inherited from CardListManager2, is the shared state: cache
 * reads fill it, the merge can rewrite and persist it, and getItemList hands it out as a cacheable
 * request. endPosition is reset to -1 on every cache read and later resolved to a page index or
 * the list size.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.IgnoreException;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;
import com.wellatro.thor.domain.exception.ReadMemoryCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class CardListDataSource2<Request extends BaseChannelRequest> extends CardListManager2 implements CardRequestSource<Request> {
    /**
     * Set by updateData; readFileCache, readMemoryCache and readOffline read it, so it must be set
     * before they run, which readCache does.
     */
    public Channel channel;
    /**
     * -1 means not yet resolved; getEndPosition and calculateEndPosition then use localList's
     * size, e.g. 12 cached cards give 12.
     */
    public int endPosition;
    public LocalCardSource<CardRequestFactory, Request> localDataSource;
    public String groupFromId;
    public String groupId;
    public ChannelCardSource offlineDataSource;
    public int sourceType;

    public CardListDataSource2(CardRepoHelper cardRepoHelper, LocalCardSource<CardRequestFactory, Request> localCardSource, ChannelCardSource channelCardSource) {
        super(cardRepoHelper);
        this.localDataSource = localCardSource;
        this.offlineDataSource = channelCardSource;
    }

    /**
     * Uses the page index when there is one; a page index of -1 falls back to the current size of
     * localList.
     */
    public void calculateEndPosition(PagedItems pagedItems) {
        this.endPosition = pagedItems.getPageIndex();
        if (this.endPosition == -1) {
            this.endPosition = this.localList.size();
        }
    }

    // Hook for subclasses; does nothing by default.
    public void insertScaleAd(List<Card> list) {
    }

    /**
     * Meant for a step that combines a page with its request: it saves localList, not the page's
     * own items, under the request and passes the page through unchanged.
     */
    public BiFunction<PagedItems<Card>, Request, PagedItems<Card>> createSaveLocalListCacheFunction() {
        return new BiFunction<PagedItems<Card>, Request, PagedItems<Card>>() {
            @Override
            public PagedItems<Card> apply(PagedItems<Card> pagedItems, Request request) throws Exception {
                CardListDataSource2.this.localDataSource.saveList(CardListDataSource2.this.localList, request);
                return pagedItems;
            }
        };
    }

    public int getEndPosition() {
        if (this.endPosition == -1) {
            this.endPosition = this.localList.size();
        }
        return this.endPosition;
    }

    /**
     * Does nothing unless the PreloadConfig experiment is enabled and the list has cards; the
     * prefetcher gets a shallow copy, so later changes to the caller's list don't alter its input.
     */
    public void prefetchProcess(List<Card> list) {
        if (!ExperimentManager.getInstance().getExperiment(PreloadConfig.class).isEnabled()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        DocPrefetchManager.getInstance().prefetch(new ArrayList<>(list));
    }

    @Override
    public Observable<FlaggedList<Card>> readCache(CacheRequest cacheRequest) {
        // The cache request must be a CardRequestFactory, or the cast throws ClassCastException.
        final CardRequestFactory cardRequestFactory = (CardRequestFactory) cacheRequest;
        // Must come before the read, because readOffline and the cache validity checks read the
        // channel and sourceType fields.
        updateData(cardRequestFactory.channel, cardRequestFactory.groupId, cardRequestFactory.groupFromId, cardRequestFactory.sourceType);
        return readCacheAndOffline(cardRequestFactory, this.localDataSource, this.offlineDataSource).doOnNext(new Consumer<FlaggedList<Card>>() {
            @Override
            public void accept(FlaggedList<Card> flaggedList) throws Exception {
                List<Card> list = flaggedList.items;
                if (list == null) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    Card card = list.get(i);
                    // With no channel both ids stay empty strings; with one, every card gets the
                    // channel's fromId and id.
                    String fromId = "";
                    String channelId = fromId;
                    if (CardListDataSource2.this.channel != null) {
                        fromId = CardListDataSource2.this.channel.fromId;
                        channelId = CardListDataSource2.this.channel.id;
                    }
                    // Argument order is groupFromId, groupId, fromId, channelId.
                    card.setCardGroupChannelIdAndFromId(CardListDataSource2.this.groupFromId, CardListDataSource2.this.groupId, fromId, channelId);
                }
            }
        });
    }

    public Observable<FlaggedList<Card>> readCacheAndOffline(CardRequestFactory cardRequestFactory, LocalCardSource<CardRequestFactory, Request> localCardSource, ChannelCardSource channelCardSource) {
        // zip needs one item from each side, so an error from either the cache read or the offline
        // load fails the whole result.
        return Observable.zip(readCache(cardRequestFactory, localCardSource), readOffline(channelCardSource), new BiFunction<FlaggedList<Card>, List<Card>, FlaggedList<Card>>() {
            @Override
            public FlaggedList<Card> apply(FlaggedList<Card> flaggedList, List<Card> list) throws Exception {
                // Both sides empty becomes a ReadFileCacheFailException that reaches readCache's
                // subscriber, since readFileCache's recovery sits earlier in the chain.
                if (flaggedList.items.isEmpty() && (list == null || list.isEmpty())) {
                    throw new ReadFileCacheFailException();
                }
                if (list != null && !list.isEmpty()) {
                    // The merge adds missing offline cards into the cached items; only when it
                    // changed them is localList refilled, saved and given scale ads.
                    if (CardListDataSource2.this.mergeOfflineResult(list, flaggedList.items)) {
                        CardListDataSource2.this.localList.clear();
                        CardListDataSource2.this.localList.addAll(flaggedList.items);
                        // Kept in the file this cache request reads (ChannelApiSource.fileKey, where
                        // the channel list sources save a refreshed list): no refresh request is at
                        // hand here for saveList.
                        HistoryStorage.saveObject(new ArrayList<>(CardListDataSource2.this.localList),
                                ChannelApiSource.fileKey(cardRequestFactory.groupFromId, cardRequestFactory.channel));
                        CardListDataSource2.this.insertScaleAd(CardListDataSource2.this.localList);
                    }
                    return flaggedList;
                }
                // With no offline cards, insertScaleAd runs on both the cached items and
                // localList.
                CardListDataSource2.this.insertScaleAd(flaggedList.items);
                CardListDataSource2.this.insertScaleAd(CardListDataSource2.this.localList);
                return flaggedList;
            }
        });
    }

    // Puts offline cards missing from the cached list in front of it, keeping their order.
    private boolean mergeOfflineResult(List<Card> offlineList, List<Card> cachedList) {
        boolean found;
        // An empty cached list takes every offline card and always reports a change.
        if (cachedList.isEmpty()) {
            cachedList.addAll(offlineList);
            return true;
        }
        boolean changed = false;
        // Walks the offline cards from last to first and inserts each missing one at index 0,
        // which keeps their order: offline [A,B,C] with cached [B,X] gives [C,B,X], then B is
        // found, then [A,C,B,X], returning true.
        ListIterator<Card> listIterator = offlineList.listIterator(offlineList.size());
        while (listIterator.hasPrevious()) {
            Card previous = listIterator.previous();
            Iterator<Card> it = cachedList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Card next = it.next();
                    // Matches by id through TextUtil.isEqual; null entries in the cached list
                    // never match. Each offline card scans the whole cached list.
                    if (next != null && TextUtil.isEqual(previous.id, next.id)) {
                        found = true;
                        break;
                    }
                } else {
                    found = false;
                    break;
                }
            }
            if (!found) {
                cachedList.add(0, previous);
                changed = true;
            }
        }
        return changed;
    }

    private Observable<FlaggedList<Card>> readCache(final CardRequestFactory cardRequestFactory, final LocalCardSource<CardRequestFactory, Request> localCardSource) {
        // Cleared at every cache read so the end position is worked out again for the new list.
        this.endPosition = -1;
        // readMemoryCache fails only when localList is empty, and that failure switches to the
        // file cache.
        return readMemoryCache(localCardSource).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends FlaggedList<Card>>>() {
            @Override
            public ObservableSource<? extends FlaggedList<Card>> apply(Throwable th) throws Exception {
                return CardListDataSource2.this.readFileCache(cardRequestFactory, localCardSource);
            }
        });
    }

    public Observable<FlaggedList<Card>> readFileCache(CardRequestFactory cardRequestFactory, final LocalCardSource<CardRequestFactory, Request> localCardSource) {
        // Both transformers are given localList; the flatMap ignores the list it receives and
        // emits localList itself, after copying it into the channel's newsList.
        return localCardSource.loadList(cardRequestFactory).compose(new CacheListTransformer<>(this.localList)).compose(new AdFilterTransformer<>(this.localList)).flatMap(new Function<List<Card>, ObservableSource<FlaggedList<Card>>>() {
            @Override
            public ObservableSource<FlaggedList<Card>> apply(List<Card> list) {
                CardListDataSource2.this.channel.newsList.clear();
                CardListDataSource2.this.channel.newsList.addAll(CardListDataSource2.this.localList);
                // The flag comes from the local source's isCacheValid check for the current
                // channel.
                return Observable.just(new FlaggedList(CardListDataSource2.this.localList, localCardSource.isCacheValid(CardListDataSource2.this.channel)));
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<FlaggedList<Card>>>() {
            @Override
            public ObservableSource<FlaggedList<Card>> apply(Throwable th) throws Exception {
                // A missing file cache becomes an empty, invalid list so the zip can still use
                // offline cards; any other error is passed on.
                if (th instanceof ReadFileCacheFailException) {
                    return Observable.just(new FlaggedList(new ArrayList(), false));
                }
                return Observable.error(th);
            }
        });
    }

    public Observable<FlaggedList<Card>> readMemoryCache(LocalCardSource<CardRequestFactory, Request> localCardSource) {
        if (this.localList.isEmpty()) {
            return Observable.error(new ReadMemoryCacheFailException("newslist is empty"));
        }
        // Wraps localList itself rather than a copy, with the validity flag for the current
        // channel.
        return Observable.just(new FlaggedList(this.localList, localCardSource.isCacheValid(this.channel)));
    }

    public void updateData(Channel channel, String groupId, String groupFromId, int sourceType) {
        this.channel = channel;
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.sourceType = sourceType;
    }

    @Override
    public Observable<NewsListRequest> getItemList(Request request) {
        // An empty localList gives an IgnoreException instead of a request; otherwise the request
        // carries localList and is marked cacheable.
        if (this.localList.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        NewsListRequest.Builder newBuilder = NewsListRequest.newBuilder();
        newBuilder.setCards(this.localList);
        newBuilder.setCacheable(true);
        return Observable.just(newBuilder.build());
    }

    private Observable<ArrayList<Card>> readOffline(ChannelCardSource channelCardSource) {
        // Uses the channel and sourceType stored by updateData.
        return channelCardSource.loadCards(this.channel, this.sourceType);
    }
}
