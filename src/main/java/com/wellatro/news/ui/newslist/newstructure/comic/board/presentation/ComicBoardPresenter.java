/*
 * Turns refresh-page actions into calls on a ComicBoardRefreshPresenter. Each request carries one
 * shared ItemEntry whose position serves as the page counter. The constructor registers this
 * object as the refresh presenter's ready-to-fetch listener. setLifecycleOwner supplies the
 * fragment that getLifecycleOwner returns, which stays null until it is called.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ItemEntry;
import unnamed.ComicBoardFragment;

public class ComicBoardPresenter implements
        IRefreshPagePresenter<ComicComplexListAlbum>, RefreshPresenter.OnReadyToFetchDataListener {
    public ComicBoardFragment lifecycleOwner;

    public ComicBoardRefreshPresenter refreshPresenter;

    public ItemEntry requestParams;

    public ComicBoardPresenter(ComicBoardRefreshPresenter refreshPresenter, String key) {
        this.refreshPresenter = refreshPresenter;
        // Starts at position 1 with the given key; this same object is changed and returned for
        // every request.
        requestParams = new ItemEntry(key, 1);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setLifecycleOwner(ComicBoardFragment fragment) {
        this.lifecycleOwner = fragment;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicComplexListAlbum> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshDataWithRequest(buildRequestParams(true));
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * initialize, clickRefresh, onRefresh and refreshWithAnimation all reset the counter to page 1
     * before fetching.
     */
    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(buildRequestParams(true));
    }

    @Override
    public void onLoadMore() {
        // Load-more advances the shared counter by one page before fetching.
        refreshPresenter.loadMoreDataWithRequest(buildRequestParams(false));
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(buildRequestParams(true));
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(buildRequestParams(true));
    }

    @Override
    public void updateData() {
        // Passes straight through without building a request, so the page counter is left as it
        // is.
        refreshPresenter.updateData();
    }

    /**
     * A refresh sets position to 1 and a load-more adds one. After a refresh, two load-mores send
     * positions 2 and then 3.
     */
    public final ItemEntry buildRequestParams(boolean isRefresh) {
        if (isRefresh) {
            this.requestParams.position = 1;
        } else {
            this.requestParams.position++;
        }
        return requestParams;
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
    public void destroy() {

    }
}
