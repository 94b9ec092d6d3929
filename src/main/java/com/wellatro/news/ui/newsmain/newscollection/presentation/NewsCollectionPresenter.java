/*
 * Drives a video collection list page. When given a VideoLiveCard, it builds a CollectionRequest
 * from the card's collection id, doc id and the fragment's source type, and passes that request to
 * the refresh presenter for refresh and load more. Results come back through the completion
 * callbacks, which push the page into the fragment, store its page number as totalCount and tell
 * the adapter whether the end is reached; load more also posts the new items on the EventBus.
 * Visible items and page stay time go to ExposeReporter on idle scroll states and timer ticks.
 * setNewsCollectionView must be called before setCard or setCardList, and the adapter and list
 * view setters before initialize or any callback.
 */
package com.wellatro.news.ui.newsmain.newscollection.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardListPage;
import unnamed.CollectionRequest;
import unnamed.NewsCollectionFragment;
import unnamed.ExposeReporter;
import unnamed.ListViewHost;
import unnamed.NewsCollectionAdapter;
import unnamed.NewsListView;
import unnamed.VideoLiveCardsEvent;

public class NewsCollectionPresenter implements IRefreshPagePresenter<Card>,
        ListViewHost.ScrollListener,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardListPage>,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, CardListPage>,
        ExposeReporter.TimeReportListener {
    public NewsCollectionFragment newsCollectionView;
    public ListViewHost newsListView;
    public NewsListView newsAdapter;
    public NewsCollectionRefreshPresenter refreshPresenter;
    public CollectionRequest request;
    public Card currentCard;
    public boolean autoRefresh = true;
    public boolean isLoaded;
    public String videoCollectionId;
    /**
     * Page number of the last successful page; zero until one arrives, which loadMoreIfNeeded
     * treats as not yet known.
     */
    public int totalCount;

    /**
     * Registers for both completion callbacks at construction, so results of any request sent
     * through this refresh presenter reach this object.
     */
    public NewsCollectionPresenter(NewsCollectionRefreshPresenter presenter) {
        this.refreshPresenter = presenter;
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void create() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return newsCollectionView;
    }

    @Override
    public void initialize() {
        // Refreshes only when the card is not already loaded and auto refresh is on. The
        // visibility report is forced every time, and it reads newsCollectionView's context, so
        // that view must be set first.
        if (!isLoaded && autoRefresh) clickRefresh();
        reportNewsListView(newsListView, true);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void clickRefresh() {
        // request stays null until setCard or setCardList receives a VideoLiveCard, so this does
        // nothing before then.
        if (request != null)
            refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    public void setNewsCollectionView(NewsCollectionFragment newsCollectionView) {
        this.newsCollectionView = newsCollectionView;
    }

    public void setCardList(Card card, List<Card> cardList) {
        // currentCard is assigned inside updateCardList, so the cast below reads the same card
        // that passed the instanceof test.
        updateCardList(card, cardList);
        if ((card instanceof VideoLiveCard)) {
            videoCollectionId = ((VideoLiveCard) this.currentCard).getVideoCollectionId();
            request  =  new CollectionRequest(videoCollectionId, currentCard.docid,newsCollectionView.sourceType);
        }
    }

    /**
     * Stores the flags without touching the adapter. A non-video card leaves any earlier request
     * in place.
     */
    public void setCard(Card card, boolean isLoaded, boolean autoRefresh) {
        this.currentCard = card;
        this.autoRefresh = autoRefresh;
        this.isLoaded = isLoaded;
        if (card instanceof VideoLiveCard) {
            videoCollectionId = ((VideoLiveCard) card).getVideoCollectionId();
            request  =  new CollectionRequest(videoCollectionId, currentCard.docid,newsCollectionView.sourceType);
        }
    }

    @Override
    public void onRefreshSuccess(CardListPage page) {
        // The casts below expect newsAdapter to be a NewsCollectionAdapter; hasMore false marks
        // the list as reaching its end.
        newsCollectionView.setCardPage(page);
        totalCount = page.pageNumber;
        ((NewsCollectionAdapter) newsAdapter).setReachedEnd(!page.hasMore);
        ((NewsCollectionAdapter) newsAdapter).scrollToCurrentItem();
    }

    /**
     * Acts only for a NewsCollectionAdapter. The list is replaced only when the given list is
     * longer than what the adapter holds: 12 cards against 10 resets it, while 10 cards, fewer, or
     * null keep the current items and just refresh and scroll.
     */
    public void updateCardList(Card card, List<Card> cardList) {
        this.currentCard = card;
        if (newsAdapter instanceof NewsCollectionAdapter) {
            if (cardList != null && cardList.size() > newsAdapter.getNewsCount()) {
                newsAdapter.resetList(cardList, false);
                ((NewsCollectionAdapter) newsAdapter).scrollToCurrentItem();
            } else {
                ((NewsCollectionAdapter) newsAdapter).refreshAndScroll();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(CardListPage page) {
        newsCollectionView.setCardPage(page);
        totalCount = page.pageNumber;
        ((NewsCollectionAdapter) newsAdapter).setReachedEnd(!page.hasMore);
        // Shares the newly loaded items, and whether the end was reached, with other subscribers.
        EventBus.getDefault().post(new VideoLiveCardsEvent(page.items, !page.hasMore));
    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {

    }

    @Override
    public void onTimeReport() {
        reportPageStay();
    }

    /**
     * A null card is reported with null channel fields instead of being skipped; page type 4 and
     * source id 8 come from the getters below.
     */
    public final void reportPageStay() {
        if (currentCard == null) {
            ExposeReporter.getInstance().recordCardView("NewsCollection", getPageType(), getPageSourceId(), null, null);
            return;
        }
        ExposeReporter.getInstance().recordCardView("NewsCollection", getPageType(), getPageSourceId(), currentCard.channelId, ((Card) currentCard).channelFromId);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Passes this as the listener, so each timer tick comes back through onTimeReport to
        // reportPageStay.
        ExposeReporter.getInstance().startTimeReport(this, this);
    }

    public int getPageType() {
        return 4;
    }

    public int getPageSourceId() {
        return 8;
    }

    public void setNewsAdapter(NewsListView adapter) {
        this.newsAdapter = adapter;
    }

    @Override
    public void onLoadMore() {
        // Unlike clickRefresh, this and onRefresh pass request without a null check.
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void setNewsListView(ListViewHost recyclerView) {
        this.newsListView = recyclerView;
        // Registering here is what lets onScrollStateChanged trigger visibility reports.
        newsListView.addScrollListener(this);
    }

    public Card getCard() {
        return currentCard;
    }

    public void loadMoreIfNeeded(int lastFullyVisibleItemPosition) {
        // Loads more while the count is unknown or the position is below it: with totalCount 20,
        // position 15 loads and position 20 does not.
        if (totalCount == 0 || lastFullyVisibleItemPosition < totalCount) {
            refreshPresenter.loadMoreDataWithRequest(request);
        }
    }

    @Override
    public void onScrolled(ListViewHost listView, int i, int i1, int i2, int i3, int i4) {

    }

    @Override
    public void onScrollStateChanged(ListViewHost listView, int newState) {
        // Only state 0 reports, and it does so unforced, unlike the report in initialize.
        if (newState == 0) reportNewsListView(listView, false);
    }

    public final void reportNewsListView(ListViewHost recyclerView, boolean force) {
        // videoCollectionId is the reported source id; it is null until a VideoLiveCard has been
        // set.
        ExposeReporter.getInstance().reportVisibleNews(newsCollectionView.getContext(), "NewsCollection", videoCollectionId, "video_collection", recyclerView, newsAdapter, force);
    }

}
