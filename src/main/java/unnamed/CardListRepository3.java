/*
 * Builds channel news lists by fetching cards from remoteDataSource and running each emitted page
 * through a chain of RxJava steps that merge it into the inherited localList, add special cards,
 * save it to the local cache and wrap the whole list in a NewsListRequest. fetchItemList loads a
 * full feed, while fetchNextPage requests more cards starting at getEndPosition(). Both stamp the
 * request's pager in a fixed order: create time before the call, attach and visible times when
 * data arrives, and focus time when the result is built. insertScaleAd and fetchChangedItemList
 * add ad and attention cards to lists outside this chain.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class CardListRepository3 extends CardListDataSource2<ChannelRequest> {

    public final ChannelFeedRepository remoteDataSource;

    public CardListRepository3(ChannelDataSource localStore,
                               ChannelFeedRepository remoteDataSource,
                               ChannelCardsFetcher fetcher,
                               CardRepoHelper helper) {
        super(helper, localStore, fetcher);
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Observable<NewsListRequest> fetchNextPage(ChannelRequest request) {
        // The request's channel and group data go into the inherited state first; the builder at
        // the end of the chain reads the inherited channel field.
        updateData(request.channel, request.cardGroupId, request.cardGroupName, request.sourceType);
        // Captured once before the fetch, so the page request and the interest card insertion
        // below use the same offset.
        int requestPos = getEndPosition();
        request.pager.setCreateTime();
        // Pages are requested 15 cards at a time starting at requestPos; each step below runs once
        // per emitted page, in order, and the zip pairs the page with the original request so the
        // cache can be saved.
        return remoteDataSource.fetchFeedPage(request, requestPos, 15)
                .doOnNext(new ListUpdateConsumer<>(request.pager))
                .compose(new NewsListTransformer4<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(
                        request.channel.id,
                        request.channel.fromId,
                        request.cardGroupId,
                        request.cardGroupName))
                .doOnNext(new InterestCardInserter(requestPos, localList))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> listPartialResult) {
                        calculateEndPosition(listPartialResult);
                        prefetchProcess(localList);
                        LifecycleTimestamps callback = request.pager;
                        callback.setFocusTime();
                        // Caching is allowed only while the page reports more data, and the whole
                        // localList, not just the new page, is handed back.
                        return Observable.just(
                                NewsListRequest.newBuilder()
                                        .setChannel(channel)
                                        .setCards(localList)
                                        .setCacheable(listPartialResult.hasMore())
                                        .setCallback(callback)
                                        .build());
                    }
                });
    }

    @Override
    public Observable<NewsListRequest> fetchItemList(ChannelRequest request) {
        updateData(request.channel, request.cardGroupId, request.cardGroupName, request.sourceType);
        request.pager.setCreateTime();
        // Same flow as fetchNextPage, but the full feed is merged with NewsListTransformer, and
        // the list also gets home-page cards, popup handling, card linking and sorting, in that
        // order, before it is cached.
        return remoteDataSource.fetchFeed(request)
                .doOnNext(new ListUpdateConsumer<>(request.pager))
                .compose(new NewsListTransformer<>(localList))
                .doOnNext(new ChannelCardGroupSetter<>(
                        request.channel.id,
                        request.channel.fromId,
                        request.cardGroupId,
                        request.cardGroupName))
                .doOnNext(new HomePageCardInserter(request.cardGroupName, request.channel.fromId, localList, true))
                .doOnNext(new PopupDisplayConsumer(request.channel.fromId, true, request.refresh))
                .doOnNext(new ListCardLinker(request, localList))
                .doOnNext(new ListSorter(localList))
                .zipWith(Observable.just(request), createSaveLocalListCacheFunction())
                .flatMap(new Function<PagedItems<Card>, ObservableSource<NewsListRequest>>() {
                    @Override
                    public ObservableSource<NewsListRequest> apply(PagedItems<Card> listPartialResult) {
                        calculateEndPosition(listPartialResult);
                        prefetchProcess(localList);
                        LifecycleTimestamps pager = request.pager;
                        pager.setFocusTime();
                        // This result is always cacheable and carries the page size as its
                        // position plus the refresh flag; the page must be a NewsListRequest2
                        // here, since the cast throws a ClassCastException otherwise.
                        return Observable.just(
                                NewsListRequest.newBuilder()
                                        .setChannel(channel)
                                        .setCards(localList)
                                        .setCacheable(true)
                                        .setPosition(listPartialResult.getPageSize())
                                        .setOffset(((NewsListRequest2) listPartialResult).getForceScrollPosition())
                                        .setRefresh(request.refresh)
                                        .setCallback(pager)
                                        .build());
                    }
                });
    }

    @Override
    public void insertScaleAd(List<Card> list) {
        // get ad card
        AdvertisementCard ad = SplashAdManager.getInstance().getActiveScaleAd();
        // The ad goes in only when one is active and a slot is found; getScaleAdInsetIndex may
        // also remove an older ad, so the new one takes its place.
        if (ad != null) {
            int insertPos = getScaleAdInsetIndex(list);
            if (insertPos != -1) {
                list.add(insertPos, ad);
            }
        }
    }

    @Override
    public Observable<ItemListResult<Card>> fetchChangedItemList() {
        // The attention card is put into localList before the inherited method builds its result,
        // so that result can include it.
        insertAttentionCard();
        return super.fetchChangedItemList();
    }

    /**
     * (1)扫描前5个,返回第一个广告的位置
     * <p>
     * (2)如果没有广告,返回前5个中最后一个图集的位置+2.如果图集的位置+2超出了list的范围,则无效
     */
    private int getScaleAdInsetIndex(List<Card> list) {
        // imageAtlasIndex starts at 0, so with no flagged card among the first five the fallback
        // slot is 2.
        int imageAtlasIndex = 0, adIndex = -1;
        for (int i = 0; i < list.size() && i < 5; i++) {
            Card card = list.get(i);
            if (card instanceof AdvertisementCard) {
                adIndex = i;
                break;
            }
            // Only cards before the first ad are checked, and the last one with bit 8 of tag set
            // wins. Example: 10 cards, bit set on cards 1 and 3, no ad: slot is 3 + 2 = 5.
            if ((card.tag & 8) == 8) {
                imageAtlasIndex = i;
            }
        }

        imageAtlasIndex += 2;
        // With four cards and the flag on card 3, slot 5 is out of range, so -1 is returned and no
        // ad is inserted.
        if (imageAtlasIndex >= list.size()) {
            imageAtlasIndex = -1;
        }
        //remove old ad.
        if (adIndex != -1) {
            // The old ad is removed and its index returned, so the caller puts the new ad exactly
            // where the old one was; the computed atlas slot is then ignored.
            list.remove(adIndex);
        }
        return adIndex == -1 ? imageAtlasIndex : adIndex;
    }

    private void insertAttentionCard() {
        // Listeners are notified only when the helper reports that it changed the list.
        if (AttentionCardHelper.insertAttentionCard(localList)) {
            notifyListHasUpdate();
        }
    }

    private int removeAddAttentionCard() {
        // Nothing is removed for a null or empty list, or when the isFormNews preference is off;
        // -1 then means no removal.
        if (localList == null || localList.size() == 0 || !UserPreferences.getInstance().isFormNews()) {
            return -1;
        }

        int index = -1;
        // The loop does not stop at a match, so the last AddAttentionCard in the list is the one
        // removed.
        for (int i = 0; i < localList.size(); i++) {
            if (localList.get(i) instanceof AddAttentionCard) {
                index = i;
            }
        }

        if (index != -1) {
            localList.remove(index);
            // After a removal the consumed count is updated and the preference cleared, so a later
            // call returns -1 at once.
            updateConsumedCount();
            UserPreferences.getInstance().setFormNews(false);
        }
        return index;
    }

    /**
     * Ignores the emitted value and only stamps the attach and visible times on the shared pager,
     * once per emission.
     */
    public static class ListUpdateConsumer<T> implements Consumer<T> {

        public final LifecycleTimestamps listState;

        public ListUpdateConsumer(LifecycleTimestamps listState) {
            this.listState = listState;
        }

        @Override
        public void accept(T status) throws Exception {
            listState.setAttachTime();
            listState.setVisibleTime();
        }
    }
}
