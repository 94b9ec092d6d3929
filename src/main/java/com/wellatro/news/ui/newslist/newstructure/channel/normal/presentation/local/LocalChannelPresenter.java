/*
 * Presenter for a location-based news channel that may, after each successful refresh, ask the
 * user whether to switch to a new location. The location name and id come from the refresh
 * response. Either answer runs searchUseCase, and ResetCityObserver then navigates to the returned
 * channel and sets the static needRefresh flag. The next updateData call on any instance uses that
 * flag to start a pull-to-refresh animation instead of the normal update. setFragment must be
 * called before a dialog, toast or navigation happens, because they all read the fragment field.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import android.app.Activity;
import android.app.Dialog;

import com.oppo.news.R;
import com.wellatro.news.api.APIException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.observers.DisposableObserver;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.ChannelManager;
import unnamed.ContextHolder4;
import unnamed.IncreaseRefCountUseCase;
import unnamed.LocalChannelFragment;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.ReleaseUseCase;
import unnamed.ResourceUtil;
import unnamed.AnalyticsReporter;
import unnamed.SearchUseCase;
import unnamed.SessionState;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.ToastUtil;

public class LocalChannelPresenter extends BaseNormalChannelPresenter {

    public final SearchUseCase searchUseCase;
    public LocalChannelFragment fragment;

    /**
     * Static, so the flag is shared by every instance: it is set by ResetCityObserver.onNext and
     * consumed by whichever presenter calls updateData first.
     */
    public static boolean needRefresh;

    public LocalChannelPresenter(ChannelData channelData, SearchUseCase searchUseCase, NotifyListUpdateUseCase refreshListUseCase, IncreaseRefCountUseCase increaseLoadMoreRefCount, ReleaseUseCase releaseRefreshLoadMoreUseCase, ChannelConfigRepository channelConfigRepository, NotifyListUpdateUseCase2 notifyListUpdateUseCase2, NormalRefreshPresenter refreshPresenter) {
        super(channelData, refreshListUseCase, increaseLoadMoreRefCount, releaseRefreshLoadMoreUseCase, channelConfigRepository, notifyListUpdateUseCase2, refreshPresenter);
        this.searchUseCase = searchUseCase;
    }

    // The dialog is shown when no start time was stored yet or at least 30 minutes have passed since the last one.
    public final boolean canShowDialog() {
        long startTime = SessionState.getStartTime();
        if (startTime < 100) {
            return true;
        }
        // 30 * 60 * 1000 is 1,800,000 ms, and the test is a strict greater-than, so exactly 30
        // minutes still returns false; for example, start 1,000,000 and now 2,900,000 gives
        // 1,900,000, which returns true.
        return (System.currentTimeMillis() - startTime) > 30 * 60 * 1000;
    }

    public final void showNetworkErrorToast() {
        // Reads the message through the fragment's context, so it needs setFragment to have run.
        ToastUtil.showToastIfNotEmpty(fragment.context().getString(R.string.network_error), false);
    }

    @Override
    public void onRefreshSuccess(NewsListRequest newsListRequest) {
        super.onRefreshSuccess(newsListRequest);
        // The response title is used as the location name and the subtitle as its id;
        // showLocationDialog returns early if either is empty.
        showLocationDialog(newsListRequest.title, newsListRequest.subtitle);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The search use case is disposed only after the base teardown has finished.
        searchUseCase.dispose();
    }

    @Override
    public void updateData() {
        if (needRefresh) {
            // The flag is cleared right after use, so it triggers only one animated refresh; later
            // calls go back to super.updateData.
            refreshPresenter.triggerPullAnimationToRefresh();
            needRefresh = false;
        } else {
            super.updateData();
        }
    }

    @Override
    public void refreshNews() {
        // hasMore is true only when a pending flag is set and the stored device token equals this
        // channel's id; both are then cleared, so the match applies to a single refresh.
        boolean markLocation = SessionState.isPendingAd() && TextUtil.isEqual(channelData.channel.id, SessionState.getDeviceToken());
        if (markLocation) {
            SessionState.setPendingAd(false);
            SessionState.setDeviceToken(null);
        }
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        builder.setHasMore(markLocation);
        builder.setSourceName("search");
        ChannelCardModel channelCardModel = builder.build();
        refreshPresenter.refreshDataWithRequest(channelCardModel);
    }

    public void setFragment(LocalChannelFragment fragment) {
        // Registers the fragment as the base presenter's callback and keeps it for dialogs, toasts
        // and navigation.
        setCallback(fragment);
        this.fragment = fragment;
    }

    /**
     * Checks run in order: the fragment must be active, visible and attached; both strings must be
     * non-empty; no local channel with this name may already exist; and the 30-minute throttle
     * must allow it.
     */
    public final synchronized void showLocationDialog(final String locationName, final String locationId) {
        if (!fragment.isActive() || fragment.isHidden() || fragment.isDetached()) {
            return;
        }

        if (TextUtil.isEmpty(locationName) || TextUtil.isEmpty(locationId)) {
            return;
        }

        // A probe Channel holding only the name and type "local", used just for the
        // containsChannel lookup.
        Channel channel = new Channel();
        channel.name = locationName;
        channel.type = "local";
        if (ChannelManager.getInstance().containsChannel(channel)) {
            return;
        }

        if (!canShowDialog()) {
            return;
        }

        LocationSwitchSimpleDialog.LocationSwitchBuilder builder = new LocationSwitchSimpleDialog.LocationSwitchBuilder();
        builder.setMessages(
                ResourceUtil.getString(R.string.new_location_tip_line1),
                ResourceUtil.formatString(R.string.new_location_tip_line2, new Object[]{locationName}));
        builder.setLeftText(ResourceUtil.getString(R.string.no));
        builder.setRightText(ResourceUtil.getString(R.string.yes));
        builder.setCallback(new LocationSwitchSimpleDialog.LocationSwitchCallback() {
            @Override
            public void onLeftClick(Dialog mDialog) {
                // "No" still runs a search, but with reset false; "Yes" below passes true.
                searchLocation(false, locationName, locationId);

                AnalyticsReporter.reportEvent(
                        ContextHolder4.getCurrentContext(),
                        "locationSwitchNo");
                new StatisticsEvent.EventBuilder(3084).send();
            }

            @Override
            public void onRightClick(Dialog mDialog) {
                searchLocation(true, locationName, locationId);

                AnalyticsReporter.reportEvent(
                        ContextHolder4.getCurrentContext(),
                        "locationSwitchYes");
                new StatisticsEvent.EventBuilder(3082).send();
            }
        });
        builder.build(fragment.context()).show();

        // The time is recorded once the dialog is shown, whatever the user answers, so the
        // throttle counts from when it appeared.
        SessionState.setStartTime(System.currentTimeMillis());

        new StatisticsEvent.EventBuilder(3101).send();

        AnalyticsReporter.reportEvent(
                ContextHolder4.getCurrentContext(),
                "locationSwitchDialog"
        );
    }

    public final void searchLocation(boolean reset, String cityName, String cityId) {
        // Each call builds params from the city name, this channel's group and id, the city id and
        // the reset flag, and attaches a fresh observer.
        searchUseCase.execute(SearchUseCase.SearchParams.of(cityName, channelData.groupId, channelData.channel.id, cityId, reset), new ResetCityObserver());
    }

    public final void launchChannel(String channelId) {
        // The cast requires the fragment's context to be an Activity.
        NavibarHomeActivity.launchToChannel((Activity) fragment.context(), channelId, true);
    }

    /**
     * Handles the search result: a channel id leads to navigation plus a pending refresh, and an
     * APIException shows a network toast.
     */
    public final class ResetCityObserver extends DisposableObserver<String> {
        @Override
        public void onNext(String channelId) {
            launchChannel(channelId);
            needRefresh = true;
            new StatisticsEvent.EventBuilder(3075).send();
            AnalyticsReporter.reportEvent(null, "resetCitySuccess");
        }

        @Override
        public void onError(Throwable e) {
            // Errors other than APIException are dropped without any feedback.
            if (e instanceof APIException) {
                showNetworkErrorToast();
                AnalyticsReporter.reportEvent(null, "resetCityFailed");
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
