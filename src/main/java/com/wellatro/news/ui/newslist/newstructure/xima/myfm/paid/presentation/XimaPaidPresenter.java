/*
 * Drives the paid-content list by passing lifecycle and refresh events on to a
 * XimaPaidRefreshPresenter, using one EmptyCardBase request made in the constructor. Unlike the
 * history presenter, the first load happens in initialize and resume does nothing. The list is
 * therefore fetched once at setup, and afterwards only on pull-down refresh, load-more or
 * refreshWithAnimation. The constructor subscribes this object as the ready-to-fetch listener, and
 * the view and fragment must be supplied through bindRefreshViewToPresenter and setLifecycleOwner.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.EmptyCardBase;
import unnamed.XimaPaidFragment;

public class XimaPaidPresenter implements IRefreshPagePresenter<XiMaPaidBean> , RefreshPresenter.OnReadyToFetchDataListener {

    public XimaPaidRefreshPresenter refreshPresenter;

    public EmptyCardBase params;

    public XimaPaidFragment lifecycleOwner;

    public XimaPaidPresenter(XimaPaidRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // The same request instance serves every refresh and load-more call.
        params = new EmptyCardBase();
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setLifecycleOwner(XimaPaidFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaPaidBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void initialize() {

        // A plain refresh, without the loading animation that refreshWithAnimation requests.
        refreshPresenter.refreshDataWithRequest(params);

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

    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }
}
