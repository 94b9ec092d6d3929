/*
 * Drives the track list of an album detail page. It keeps one PageState and hands it to
 * XimaDetailShowsRefreshPresenter for the first load, refresh and load-more, and it reloads that
 * state with a loading animation when episode-selection, login or payment events arrive. The
 * constructor registers this object as the refresh presenter's ready-to-fetch listener, and that
 * is how onRefresh and onLoadMore get called. Events reach it only after create registers it with
 * the default EventBus, and they stop after destroy unregisters it. setLifecycleOwner must be
 * called before any login or payment event, since both handlers read the current order number from
 * that fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoginSuccessEvent;
import unnamed.PageState;
import unnamed.PayOrderRequest;
import unnamed.SelectEpisodeEvent;
import unnamed.XimaDetailShowsFragment;

/**
 * album内容 Presenter
 */

public class XimaDetailShowsPresenter implements IRefreshPagePresenter<AlbumBean.Tracks>, RefreshPresenter
        .OnReadyToFetchDataListener {

    /**
     * Set by a XimaAlbumDetailGetDataEvent only while it is still empty, so once it holds a value
     * later events cannot change it. Payment results are matched against it.
     */
    public String albumId;
    /**
     * The single request state reused by every fetch. pageIndex holds the order number to request,
     * and loaded is set to true before each reload.
     */
    public PageState requestParams;
    public XimaDetailShowsRefreshPresenter refreshPresenter;
    public XimaDetailShowsFragment lifecycleOwner;

    public XimaDetailShowsPresenter(XimaDetailShowsRefreshPresenter refreshPresenter, String url, int currentOrderNum) {
        this.refreshPresenter = refreshPresenter;
        // The page index starts at the caller's current order number, so the first request built
        // from requestParams carries that number.
        requestParams = new PageState(url);
        requestParams.pageIndex = currentOrderNum;
        requestParams.loaded = true;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setLifecycleOwner(XimaDetailShowsFragment lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<AlbumBean.Tracks> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void create() {
        // EventBus throws when the same subscriber is registered twice, so this check lets create
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(requestParams);
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof SelectEpisodeEvent) {
            SelectEpisodeEvent selectEpisodeEvent = (SelectEpisodeEvent) event;
            // Choosing an episode moves the request to its index and reloads. For example, index
            // 20 makes the next request carry pageIndex 20.
            requestParams.pageIndex = selectEpisodeEvent.index;
            requestParams.loaded = true;
            reloadWithAnimation();
        } else if (event instanceof XimaAlbumDetailGetDataEvent) {
            if (!TextUtils.isEmpty(albumId)) {
                return;
            }
            albumId = ((XimaAlbumDetailGetDataEvent) event).albumId;
        }
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(requestParams);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(requestParams);
    }

    public void reloadWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(requestParams);
    }

    /**
     * 通知登录事件结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayLoginResult(LoginSuccessEvent data) {
        // Needs setLifecycleOwner to have run first, or lifecycleOwner is null here. The reload
        // restarts from the fragment's current order number.
        requestParams.pageIndex = lifecycleOwner.getCurrentOrderNum();
        requestParams.loaded = true;
        reloadWithAnimation();
    }

    /**
     * 通知支付事件结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayOrderRequest payOrderRequest) {
        // Reloads only for a successful payment whose timestamp, as a string, equals albumId.
        // While albumId is null nothing matches, because String.valueOf of a long is never null.
        if (!payOrderRequest.success || !TextUtils.equals(String.valueOf(payOrderRequest.timestamp), albumId)) {
            return;
        }
        requestParams.pageIndex = lifecycleOwner.getCurrentOrderNum();
        requestParams.loaded = true;
        reloadWithAnimation();
    }
}
