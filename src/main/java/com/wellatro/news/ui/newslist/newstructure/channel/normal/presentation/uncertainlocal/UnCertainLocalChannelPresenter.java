/*
 * Drives a view that shows either the city stored in UnCertainLocalChannelData or a no-city state.
 * It also lets the user open the city activity or reset the city through SearchUseCase. setView
 * and setData must be called before the other methods, which dereference both. resetCity passes
 * its text, along with the stored group, channel and city ids, to the use case. ResetCityObserver
 * then opens the home channel on success or shows a network-error toast on failure. destroy
 * disposes the use case.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.app.Activity;
import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;

import io.reactivex.observers.DisposableObserver;

import unnamed.AnalyticsReporter;
import unnamed.SearchUseCase;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.ToastUtil;

public class UnCertainLocalChannelPresenter implements IUnCertainLocalChannelPresenter {

    public final SearchUseCase useCase;

    public UnCertainLocalChannelView view;

    public UnCertainLocalChannelData data;

    public UnCertainLocalChannelPresenter(SearchUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void create() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3166);
        eventBuilder.setEventType(95);
        eventBuilder.setAction("GetIP");
        eventBuilder.report();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        useCase.dispose();
    }

    public final void showCurrentCity(String cityName) {
        view.showChannel(cityName);
    }

    public final void showNoCityView() {
        view.showNoCity();
    }

    public final void showNetworkError() {
        ToastUtil.showToastIfNotEmpty(view.context().getString(R.string.network_error), false);
    }

    public void setView(UnCertainLocalChannelView view) {
        this.view = view;
    }

    public void setData(UnCertainLocalChannelData data) {
        this.data = data;
    }

    public void loadCurrentCity() {
        // An empty stored city name shows the no-city view instead of a channel.
        if (TextUtil.isEmpty(data.currentCityName)) {
            showNoCityView();
        } else {
            showCurrentCity(data.currentCityName);
        }
    }

    public void resetCity(String currentCityInfo) {
        useCase.execute(SearchUseCase.SearchParams.of(currentCityInfo, data.groupId, data.channelId,
                data.currentCityFromId, true), new ResetCityObserver());
        // trackOk is reported as soon as the request starts, before its result is known, so it
        // also counts resets that fail.
        trackOk();
    }

    public void openCityPage() {
        Channel channel = data.channel;
        if (channel != null) {
            openCityPageFor(channel);
        }
    }

    public final void openCityPageFor(Channel channel) {
        // The view's context must be an Activity, because it is cast for the launch.
        NewCityActivity.launch((Activity) view.context(), channel.name, channel.id);
        trackSelect();
    }

    public final void openHomeChannel(String cityId) {
        NavibarHomeActivity.launchToChannel((Activity) view.context(), cityId, true);
    }

    public final class ResetCityObserver extends DisposableObserver<String> {

        @Override
        public void onNext(String homeCityId) {
            // Each emitted id opens the home screen at that channel. Success is then reported
            // twice: once as a statistics event and once as an analytics event.
            openHomeChannel(homeCityId);
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3075);
            eventBuilder.report();

            AnalyticsReporter.reportEvent((Context) null, "resetCitySuccess");
        }

        @Override
        public void onError(Throwable e) {
            // Every error, whether network-related or not, shows the same network-error toast.
            showNetworkError();

            AnalyticsReporter.reportEvent((Context) null, "resetCityFailed");
        }

        @Override
        public void onComplete() {

        }
    }

    public final void trackSelect() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setEventType(95);
        eventBuilder.setAction("Select");
        eventBuilder.report();
    }

    public final void trackOk() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setEventType(95);
        eventBuilder.setAction("ok");
        eventBuilder.report();
    }
}
