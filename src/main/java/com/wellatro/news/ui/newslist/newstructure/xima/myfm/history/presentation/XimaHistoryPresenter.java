/*
 * Drives the listening-history list by passing page lifecycle and pull-to-refresh events on to a
 * XimaHistoryRefreshPresenter. Every call uses the same ListRequest, which the constructor builds
 * once. The constructor also registers this object as the refresh presenter's ready-to-fetch
 * listener. The view is attached through bindRefreshViewToPresenter, and the fragment given to
 * setLifecycleOwner is what getLifecycleOwner reports. Data is fetched on resume, pull-down
 * refresh and load-more, while initialize does nothing here.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ListRequest;
import unnamed.XimaHistoryFragment;
import unnamed.ItemInfo;

public class XimaHistoryPresenter implements IRefreshPagePresenter<ItemInfo> , RefreshPresenter.OnReadyToFetchDataListener {

    public XimaHistoryRefreshPresenter refreshPresenter;

    public ListRequest params;

    public XimaHistoryFragment lifecycleOwner;

    public XimaHistoryPresenter(XimaHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // This one request object is reused for refresh, load-more and resume, so any state it
        // holds carries across those calls.
        params = new ListRequest();
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setLifecycleOwner(XimaHistoryFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ItemInfo> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null until setLifecycleOwner has been called.
        return lifecycleOwner;
    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {

    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(params);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(params);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(params);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Refetches on every resume; since initialize issues no request, this is the only load in
        // this presenter not started by the user.
        refreshPresenter.refreshDataWithRequest(params);
    }

    @Override
    public void destroy() {

    }
}
