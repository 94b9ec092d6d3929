/*
 * Runs the chapter catalog list of a comic album on top of a RefreshPresenter. Requests are built
 * from the album's document id and the sort direction, and the completion callbacks update the
 * album header, the paging flags and the sort toggle on the bound fragment. The sort toggle is
 * disabled while a request runs and is enabled again on every success or failure, so the order
 * cannot change during a load. attachView registers on the EventBus so that catalog-targeted
 * reading events scroll the list, and destroy unregisters. Some requests carry a chapter order so
 * the list opens at the forced or last-read chapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SimpleItem;
import unnamed.ComicCatalogFragment;
import unnamed.ComicChapterPager;
import unnamed.ComicChapterPresenter;

public class ComicCatalogPresenter implements IRefreshPagePresenter<ComicChapter>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnGetListCompleteListener<ComicChapter, ComicChapterPager>,
        RefreshPresenter.OnLoadMoreCompleteListener<ComicChapter, ComicChapterPager>,
        RefreshPresenter.OnRefreshCompleteListener<ComicChapter, ComicChapterPager> {
    public ComicCatalogFragment catalogView;
    public ComicCatalogRefreshPresenter refreshPresenter;

    public ComicChapterPresenter chapterReader;
    /**
     * Order number of the chapter last read, or -1 when there is none; set by
     * refreshToReadingChapter.
     */
    public int currentReadingOrder = -1;
    /**
     * Chapter order forced by the refresh data. -1 means none; any other value wins over
     * currentReadingOrder in createRequest(true).
     */
    public int forceOrderNum = -1;

    public ComicAlbum album;

    /**
     * Sort direction of the catalog; flipped by toggleSortOrder and sent with every request.
     */
    public boolean reversed;

    public ComicCatalogPresenter(ComicCatalogRefreshPresenter refreshPresenter,
                                 ComicAlbum album,
                                 RefreshData data) {
        this.refreshPresenter = refreshPresenter;
        // The ready listener is set here and again at binding; the three completion listeners are
        // added only in bindRefreshViewToPresenter.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);

        this.album = album;
        forceOrderNum = data.comicForceOrderNum;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicChapter> refreshView) {
        refreshPresenter.setView(refreshView);
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnGetListCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
    }

    public void scrollToReadingChapter() {
        // The order number is used directly as the list position, and the list scrolls only when
        // the reader reports a changed chapter.
        int order = chapterReader.getCurrentChapter().orderNum;
        if (chapterReader.isChapterChanged()) {
            catalogView.scrollToPosition(order);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initialize() {
        catalogView.setCategoryOrder(reversed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetChapterCurrentReadingEvent event) {
        // Matches either the album id or the document id, because events may carry either one.
        boolean ofThis = TextUtils.equals(event.comicDocOrAlbumId, album.albumId) ||
                TextUtils.equals(event.comicDocOrAlbumId, ((Card) album).docid);
        // Only events with isForPage false scroll the catalog; page events go to the detail page
        // presenter.
        if (ofThis && !event.isForPage) {
            int position = event.chapter.orderNum;
            catalogView.scrollToPosition(position);
        }
    }

    @Override
    public void onRefresh() {
        // Disables sorting until a completion callback enables it again.
        catalogView.setOrderEnabled(false);
        refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void onLoadMore() {
        catalogView.setOrderEnabled(false);
        refreshPresenter.loadMoreDataWithRequest(createRequest());
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return catalogView;
    }

    public void attachView(ComicCatalogFragment catalogView) {
        this.catalogView = catalogView;

        EventBus.getDefault().register(this);
    }

    public final void updateAlbumInfo(ComicChapterPager pager) {
        // A pager without album data leaves the current album and header untouched.
        if (pager != null && pager.album != null) {
            album = pager.album;
            catalogView.setComicStatus(album.isAlbumFinished());
            catalogView.setLatestUpdate(pager.album.updateTime);
        }
    }

    public final void updateCatalogState(ComicChapterPager pager) {
        // A null pager leaves the paging flags unchanged.
        if (pager == null) {
            return;
        }
        catalogView.setAllowLoadMore(pager.isFinished);
        catalogView.setAllowPullToRefresh(pager.hasLoaded);
    }

    @Override
    public void onGetListFail(Throwable throwable) {
        catalogView.setOrderEnabled(true);
        // After a failed initial load, both load-more and pull-to-refresh are switched off.
        catalogView.setAllowLoadMore(false);
        catalogView.setAllowPullToRefresh(false);
    }

    @Override
    public void onGetListSuccess(ComicChapterPager pager) {
        updateAlbumInfo(pager);
        updateCatalogState(pager);
        catalogView.setOrderEnabled(true);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        catalogView.setOrderEnabled(true);
        catalogView.setAllowLoadMore(false);
        catalogView.setAllowPullToRefresh(false);
    }

    @Override
    public void onRefreshSuccess(ComicChapterPager data) {
        updateAlbumInfo(data);
        updateCatalogState(data);
        catalogView.setOrderEnabled(true);
    }

    @Override
    public void onLoadMoreSuccess(ComicChapterPager data) {
        updateAlbumInfo(data);
        updateCatalogState(data);
        catalogView.setOrderEnabled(true);
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {
        // A failed load-more only enables sorting again and keeps the paging flags from the last
        // success.
        catalogView.setOrderEnabled(true);
    }

    /**
     * Builds a request positioned at the forced chapter, or the reading chapter when none is forced.
     */
    public final SimpleItem createRequest(boolean asReading) {
        // Example: with forceOrderNum -1 and currentReadingOrder 12 the order is 12; with
        // forceOrderNum 4 it is 4 either way; with asReading false it stays -1.
        int order = -1;
        if (asReading) {
            order = (forceOrderNum == -1) ? currentReadingOrder : forceOrderNum;
        }
        return new SimpleItem(((Card) album).docid, order, reversed, true);
    }

    public final SimpleItem createRequest() {
        // Plain request without a chapter order, used by pull-to-refresh and load-more.
        return new SimpleItem(((Card) album).docid, reversed);
    }

    public void toggleSortOrder() {
        catalogView.setOrderEnabled(false);
        // Flipped before the request is built so the request carries the new direction; it is sent
        // without a chapter order.
        reversed = !reversed;
        catalogView.setCategoryOrder(reversed);
        refreshPresenter.refreshWithoutPullAnimation(createRequest(false));
    }

    public void refreshWithAnimation() {
        catalogView.setOrderEnabled(false);
        // Refreshes with the loading animation, positioned at the forced or last-read chapter.
        refreshPresenter.refreshWithLoadingAnimation(createRequest(true));
    }

    public void refreshToReadingChapter() {
        // Records the current chapter's order only when the reader reports a change and uses -1
        // otherwise, then refreshes to that position.
        currentReadingOrder = chapterReader.isChapterChanged()
                ? chapterReader.getCurrentChapter().orderNum : -1;
        refreshPresenter.refreshDataWithRequest(createRequest(true));
    }
}
