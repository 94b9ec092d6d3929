/*
 * Channel presenter that picks the refresh header, clears finished video-publish tasks before each
 * refresh, and reacts to publish results and scroll requests. As a list-complete listener on the
 * refresh presenter, it keeps pending flags. requestScrollTo and publish events set these flags
 * and reload the list, and the next success or failure consumes them. On success it shows cards
 * with the upload result, scrolls to the requested position and reports the exposed news range. On
 * failure it shows the error and drops the scroll request.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelKey;
import unnamed.ChannelManager;
import unnamed.ExposeReporter;
import unnamed.HomepageSettingPref;
import unnamed.IncreaseRefCountUseCase;
import unnamed.KuaiShouChannelFragment;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.PublishEvent;
import unnamed.PublishFailEvent;
import unnamed.PublishSuccessEvent;
import unnamed.PublishVideoStateManager;
import unnamed.ReleaseUseCase;

public class KuaiShouChannelPresenter extends BaseNormalChannelPresenter implements RefreshPresenter.OnGetListCompleteListener<Card, NewsListRequest> {
    /**
     * -1 means no scroll target; requestScrollTo ignores it, and every consumed request resets to
     * it.
     */
    public int scrollPosition = -1;
    public int scrollOffset = 0;
    public boolean scrollPending;
    public boolean uploadPending;
    public boolean videoUploaded;

    /**
     * False until the first updateRefreshHeader, so that call always takes the normal header;
     * later calls may show the home-setting one.
     */
    public boolean headerShown;

    public KuaiShouChannelPresenter(ChannelData channelData,
                                    NotifyListUpdateUseCase updateUseCase,
                                    IncreaseRefCountUseCase refCountUseCase,
                                    ReleaseUseCase releaseUseCase,
                                    ChannelConfigRepository configRepository,
                                    NotifyListUpdateUseCase2 updateUseCase2,
                                    NormalRefreshPresenter refreshPresenter) {
        super(channelData, updateUseCase, refCountUseCase, releaseUseCase, configRepository,
                updateUseCase2, refreshPresenter);
        refreshPresenter.addOnGetListCompleteListener(this);
    }

    @Override
    public void updateRefreshHeader() {
        if (shouldShowHomeSetting()) {
            IChannelRefreshHeaderWithHomeSettingPresenter.HomeSettingHeaderView header = ChannelRefreshHeaderWithHomeSetting.createHeader(
                    callback.context(), ChannelKey.fromChannelData(channelData));
            refreshPresenter.setRefreshHeaderViewNow(header);
            // The share header is turned off while the home-setting header is in use.
            showShareHeader = false;
        } else {
            updateRefreshHeaderNow();
        }
        headerShown = true;
    }

    @Override
    public void refreshFromTop() {
        // Finished publish tasks are cleared in each refresh path here before the list reloads.
        PublishVideoStateManager.getInstance().clearFinishedTasks();
        super.refreshFromTop();
    }

    @Override
    public void refreshWithAnimation() {
        PublishVideoStateManager.getInstance().clearFinishedTasks();
        super.refreshByClick();
    }

    @Override
    public void refreshByClick() {
        PublishVideoStateManager.getInstance().clearFinishedTasks();
        super.refreshByClick();
    }

    @Override
    public void refreshNews() {
        PublishVideoStateManager.getInstance().clearFinishedTasks();
        super.refreshNews();
    }

    public void requestScrollTo(int position) {
        if (position == -1) {
            return;
        }

        // Without a list view nothing is set and no reload starts.
        if (this.newsListView == null) {
            return;
        }

        this.scrollPending = true;
        this.scrollPosition = position;
        refreshList();
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveUploadVideoEvent(PublishEvent event) {
        if (event instanceof PublishSuccessEvent) {
            updateUploadState(true);
        } else if (event instanceof PublishFailEvent) {
            updateUploadState(false);
        }
        // Removing the sticky event stops the same result from being delivered again on the next
        // registration; other event types are removed too, with no state change.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onGetListSuccess(NewsListRequest rq) {
        if (uploadPending) {
            getChannelView().showCards(rq, videoUploaded);
            uploadPending = false;
        }
        // Example: requestScrollTo(12) sets scrollPending and scrollPosition 12; this success
        // smooth-scrolls to 12, reports the range from the stored offset to 12, then resets to -1.
        if (scrollPending && scrollPosition != -1) {
            this.newsListView.smoothScrollToPosition(scrollPosition);
        }

        if (scrollPending) {
            // A negative offset is clamped, so -30 is reported as 0.
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }

            ExposeReporter.getInstance().reportNewsRange(callback.context(), getChannelIdentify(),
                    newsListView, newsAdapter, scrollOffset, scrollPosition, false);

            scrollPosition = -1;
            scrollPending = false;
        }
    }

    @Override
    public void onGetListFail(Throwable rq) {
        if (uploadPending) {
            getChannelView().showError(rq);
            uploadPending = false;
        }
        if (scrollPending) {
            // A failed load drops the scroll request; a later requestScrollTo must start again.
            scrollPending = false;
            scrollPosition = -1;
        }
    }

    public final void refreshList() {
        requestData(getPresenterHelper());
    }

    public final void updateUploadState(boolean success) {
        uploadPending = true;
        videoUploaded = success;
        refreshList();
    }

    public final ChannelCardModel getPresenterHelper() {
        return ChannelCardModel.fromChannelData(channelData).build();
    }

    public KuaiShouChannelFragment getChannelView() {
        // The callback must be a KuaiShouChannelFragment for the upload results and the activity
        // check.
        return (KuaiShouChannelFragment) callback;
    }

    public final boolean shouldShowHomeSetting() {
        // The checks short-circuit in order: a home channel in HomepageSettingPref, a stored time
        // before now and not -1, no such channel in ChannelManager, headerShown set, and a
        // NavibarHomeActivity host. For example, a stored -1 passes the time check but fails the
        // next one.
        String fromId = channelData.channel.fromId;

        return HomepageSettingPref.getInstance().isHomeChannel(fromId)
                && (System.currentTimeMillis() > HomepageSettingPref.getInstance().getLongForUser(
                fromId)) && (HomepageSettingPref.getInstance().getLongForUser(fromId) != -1L)
                && !ChannelManager.getInstance().containsChannel(fromId)
                && headerShown
                && getChannelView().getActivity() instanceof NavibarHomeActivity;
    }
}
