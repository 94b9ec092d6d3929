/*
 * Presenter for a real-estate channel that, after each successful refresh, may offer to switch to
 * a location taken from the response. docId is shown in the dialog text and docType becomes the
 * query if the user accepts. Accepting runs textQueryUseCase, and LaunchChannelObserver then
 * navigates to the returned channel and refreshes this list. Unlike the local channel, there is no
 * time throttle and no existing-channel check, so every refresh that passes the basic checks shows
 * the dialog. setFragment must run before any of this, because the fragment's context is used
 * throughout.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate;

import android.app.Activity;
import android.app.Dialog;

import com.oppo.news.R;
import com.wellatro.news.api.APIException;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.observers.DisposableObserver;

import unnamed.ChannelCardModel;
import unnamed.ChannelConfigRepository;
import unnamed.IncreaseRefCountUseCase;
import unnamed.NewsListRequest;
import unnamed.NotifyListUpdateUseCase;
import unnamed.NotifyListUpdateUseCase2;
import unnamed.RealEstateChannelFragment;
import unnamed.ReleaseUseCase;
import unnamed.ResourceUtil;
import unnamed.StatisticsEvent;
import unnamed.TextQueryUseCase;
import unnamed.TextUtil;
import unnamed.ToastUtil;

public class RealEstateChannelPresenter extends BaseNormalChannelPresenter {

    public final TextQueryUseCase textQueryUseCase;
    public RealEstateChannelFragment fragment;

    public RealEstateChannelPresenter(ChannelData channelData, TextQueryUseCase textQueryUseCase, NotifyListUpdateUseCase refreshListUseCase, IncreaseRefCountUseCase increaseLoadMoreRefCount, ReleaseUseCase releaseRefreshLoadMoreUseCase, ChannelConfigRepository channelConfigRepository, NotifyListUpdateUseCase2 notifyListUpdateUseCase2, NormalRefreshPresenter refreshPresenter) {
        super(channelData, refreshListUseCase, increaseLoadMoreRefCount, releaseRefreshLoadMoreUseCase, channelConfigRepository, notifyListUpdateUseCase2, refreshPresenter);
        // The query use case is kept for the life of the presenter and disposed in destroy after
        // the base teardown.
        this.textQueryUseCase = textQueryUseCase;
    }

    public final void showNetworkErrorToast() {
        ToastUtil.showToastIfNotEmpty(fragment.context().getString(R.string.network_error), false);
    }

    @Override
    public void onRefreshSuccess(NewsListRequest newsListRequest) {
        super.onRefreshSuccess(newsListRequest);
        // docId becomes the displayed location and docType the query used on "yes".
        showLocationDialog(newsListRequest.docId, newsListRequest.docType);
    }

    @Override
    public void destroy() {
        super.destroy();
        textQueryUseCase.dispose();
    }

    @Override
    public void refreshNews() {
        ChannelCardModel.Builder builder = ChannelCardModel.fromChannelData(channelData);
        // Unlike the local channel, no hasMore flag is set here; only the source name is added to
        // the channel's own request.
        builder.setSourceName("search");
        ChannelCardModel channelCardModel = builder.build();
        refreshPresenter.refreshDataWithRequest(channelCardModel);
    }

    public final void launchChannel(String channelId) {
        // The cast requires the fragment's context to be an Activity.
        NavibarHomeActivity.launchToChannel((Activity) fragment.context(), channelId, true);
        // After navigating, this presenter's list is also reloaded with a fresh request.
        refreshNews();
    }

    public void setFragment(RealEstateChannelFragment fragment) {
        // Registers the fragment as the base callback and keeps it for context access.
        setCallback(fragment);
        this.fragment = fragment;
    }

    public final synchronized void showLocationDialog(final String location, final String newLocation) {
        // Returns quietly unless the fragment is active, visible and attached, so no dialog
        // appears for a background page.
        if (!fragment.isActive() || fragment.isHidden() || fragment.isDetached()) {
            return;
        }

        // Both values are needed: one is shown, the other is queried.
        if (TextUtil.isEmpty(location) || TextUtil.isEmpty(newLocation)) {
            return;
        }

        LocationSwitchSimpleDialog.LocationSwitchBuilder builder = new LocationSwitchSimpleDialog.LocationSwitchBuilder();
        builder.setMessages(
                ResourceUtil.getString(R.string.new_location_tip_line1),
                ResourceUtil.formatString(R.string.new_location_tip_line2, new Object[]{location}));
        builder.setLeftText(ResourceUtil.getString(R.string.real_estate_popup_no));
        builder.setRightText(ResourceUtil.getString(R.string.real_estate_popup_yes));
        builder.setCallback(new LocationSwitchSimpleDialog.LocationSwitchCallback() {
            @Override
            public void onLeftClick(Dialog mDialog) {
                // "No" only records a statistics event and starts no query.
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPage(17);
                eventBuilder.setCard(137);
                eventBuilder.setExtra("no");
                eventBuilder.send();
            }

            @Override
            public void onRightClick(Dialog mDialog) {
                // Only "yes" runs the query, using the second value passed to this method.
                searchByQuery(newLocation);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPage(17);
                eventBuilder.setCard(137);
                eventBuilder.setExtra("yes");
                eventBuilder.send();
            }
        });
        builder.build(fragment.context()).show();
        // The display event is sent right after show(), whatever the user answers later.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setPage(17);
        eventBuilder.setCard(137);
        eventBuilder.send();
    }

    public final void searchByQuery(String query) {
        // Params carry this channel's group and id plus the query text, and each call gets a new
        // observer.
        textQueryUseCase.execute(TextQueryUseCase.Params.of(channelData.groupId, channelData.channel.id, query), new LaunchChannelObserver());
    }

    /**
     * Receives the channel id from the query and hands it to launchChannel, which also refreshes
     * the list.
     */
    public final class LaunchChannelObserver extends DisposableObserver<String> {
        @Override
        public void onNext(String channelId) {
            launchChannel(channelId);
        }

        @Override
        public void onError(Throwable e) {
            // Errors other than APIException are dropped without any feedback.
            if (e instanceof APIException) {
                showNetworkErrorToast();
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
