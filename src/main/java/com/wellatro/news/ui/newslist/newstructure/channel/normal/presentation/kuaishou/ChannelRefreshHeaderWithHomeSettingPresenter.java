/*
 * Handles the set and close actions of the home-setting header for one channel and drives the
 * header's loading state. Construction records a timestamp for the channel, and attachView stores
 * the view and builds a timeout task. A set click shows loading, arms a 10-second timeout and
 * requests the home-page change. Success hides the block; an error or the timeout clears loading.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.os.Handler;
import android.view.View;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import io.reactivex.disposables.Disposable;

import unnamed.ChannelKey;
import unnamed.ClickThrottle2;
import unnamed.DateUtils;
import unnamed.HomePageSettingRequest;
import unnamed.HomepageSettingPref;
import unnamed.ToastUtil;

public class ChannelRefreshHeaderWithHomeSettingPresenter extends BaseRefreshHeaderPresenter
        implements IChannelRefreshHeaderWithHomeSettingPresenter {
    public final ChannelKey request;

    public HomeSettingHeaderView view;
    /**
     * Guards against overlapping set requests; it stays true from a set click until an error,
     * completion or the timeout clears it.
     */
    public boolean loading;

    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public void attachView(HomeSettingHeaderView view) {
        super.setView(view);
        this.view = view;

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs 10000 ms after a set click unless a callback removes it first, restoring
                // the tip and showing a toast.
                loading = false;
                ChannelRefreshHeaderWithHomeSettingPresenter.this.view.setView(loading);
                ToastUtil.showToastIfNotEmpty("设置失败，请重试", true);
            }
        };
    }

    public ChannelRefreshHeaderWithHomeSettingPresenter(ChannelKey request) {
        this.request = request;
        // record a timestamp for this channel
        HomepageSettingPref.getInstance().putLongForUser(request.channelId, DateUtils.getTimestamp());
    }

    @Override
    public void onCloseClick(View v) {
        HomePageSettingRequest.requestClose(request.channelId, new HomePageSettingRequest.CloseListener() {
            @Override
            public void onClose() {
                view.setHomeSettingViewHidden();
            }
        });
    }

    @Override
    public void onSetClick(View v) {
        // A rapid click inside the 500 ms window is dropped before the loading check.
        if (ClickThrottle2.isRapidClick(500L)) {
            return;
        }

        if (loading) {
            return;
        }
        loading = true;
        view.setView(loading);

        // Stored so that the request callbacks cancel the same runnable on the same handler that
        // posted it.
        timeoutHandler = v.getHandler();
        timeoutHandler.postDelayed(timeoutRunnable, 10000L);

        HomePageSettingRequest.setHomePage(request.channelId, request.groupId,
                new HomePageSettingRequest.RequestCallback() {
                    @Override
                    public void onNext(EmptyBean emptyBean) {
                        // Cancelling first keeps the timeout from resetting loading and showing a
                        // toast after success.
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                        view.setHomeSettingViewHidden();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timeoutHandler.removeCallbacks(timeoutRunnable);
                        loading = false;
                        view.setView(loading);
                    }

                    @Override
                    public void onComplete() {
                        // Clearing loading here lets a later set click through again.
                        loading = false;
                        view.setView(loading);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }
}
