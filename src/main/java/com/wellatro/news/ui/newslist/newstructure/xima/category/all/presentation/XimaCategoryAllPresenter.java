/*
 * Forwards every data trigger of a category-card page to a XimaCategoryAllRefreshPresenter, each
 * time passing the EmptyPageState kept in request. The constructor builds that request and
 * registers this object as the refresh presenter's ready-to-fetch listener; the view is attached
 * later through bindRefreshViewToPresenter. initialize and onRefresh make the same refresh call,
 * onLoadMore asks for more data, and refreshWithAnimation refreshes with the loading animation.
 * The lifecycle callbacks and clickRefresh have empty bodies.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.EmptyPageState;
import unnamed.XimaCategoryAllFragment;

public class XimaCategoryAllPresenter implements IRefreshPagePresenter<XiMaFMCategoryCard>,
        RefreshPresenter.OnReadyToFetchDataListener {


    /**
     * Built once in the constructor and reused by every refresh and load-more call, so all of them
     * share one state object.
     */
    public EmptyPageState request;


    public XimaCategoryAllRefreshPresenter refreshPresenter;
    /**
     * Stays null until setLifecycleOwner runs, so getLifecycleOwner returns null before that.
     */
    public XimaCategoryAllFragment lifecycleOwner;

    public XimaCategoryAllPresenter(XimaCategoryAllRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        request = new EmptyPageState();
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setLifecycleOwner(XimaCategoryAllFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaFMCategoryCard> refreshView) {
        refreshPresenter.setView(refreshView);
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

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(request);
    }


    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }


}
