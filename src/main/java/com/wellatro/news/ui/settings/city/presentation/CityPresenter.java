/*
 * Runs the city picker screen. It asks its CityRefreshPresenter for the city list: an empty token
 * loads all cities, and the search text filters them. When a non-empty list arrives, it fills in a
 * missing city id by matching the name, then tells the CityFragment. A picked city is either
 * returned to the calling activity as a result, or switched on the server through ChannelApi
 * before the app jumps to the home screen. setCityView must run before the first non-empty list
 * arrives.
 */
package com.wellatro.news.ui.settings.city.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.City;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.ApiClient;
import unnamed.ChannelManager;
import unnamed.ChannelApi;
import unnamed.CityFragment;
import unnamed.CityList;
import unnamed.PhoneTokenData;
import unnamed.EventReport;
import unnamed.AppConfig;
import com.wellatro.apidatasource.api.EmptyBean;
import unnamed.ResultObserver2;
import unnamed.ResourceUtil;
import unnamed.RxTransformers;
import unnamed.SessionState;
import unnamed.StatsUtil;
import unnamed.ToastUtil;

public class CityPresenter implements IRefreshPagePresenter<City>, RefreshPresenter.OnRefreshCompleteListener<City, CityList> {
    public CityRefreshPresenter refreshPresenter;
    /**
     * These start as the city the picker was opened for. cityCid may start empty and be filled in
     * from the loaded list by matching cityName.
     */
    public String cityCid;
    public String cityName;
    /**
     * True hands the picked city back through setResult. False switches the city on the server.
     */
    public boolean resultByActivity;
    public AppCompatActivity activity;
    public CityFragment cityView;

    /**
     * The presenter registers itself so that list results reach onRefreshSuccess. city is
     * dereferenced at once, so it must not be null.
     */
    public CityPresenter(CityRefreshPresenter cityRefreshPresenter, AppCompatActivity activity,
                         City city, boolean resultByActivity) {
        this.refreshPresenter = cityRefreshPresenter;
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.activity = activity;
        this.resultByActivity = resultByActivity;
        this.cityCid = city.cityCid;
        this.cityName = city.cityName;
    }

    @Override
    public void clickRefresh() {
    }

    public void setCityView(CityFragment cityView) {
        this.cityView = cityView;
    }

    @Override
    public void onRefreshSuccess(CityList response) {
        // A null or empty list does nothing, and the view is not notified.
        if (response != null && response.items != null && !response.items.isEmpty()) {
            // Look up the missing city id by the city name
            if (TextUtils.isEmpty(cityCid) && !TextUtils.isEmpty(cityName)) {
                // The loop has no break, so when several items share the name, the last one's id
                // wins. For example, two entries with the same name and ids a then b leave cityCid
                // as b.
                for (int i = 0; i < response.items.size(); i++) {
                    City city = response.items.get(i);
                    if (TextUtils.equals(cityName, city.cityName)) {
                        cityCid = city.cityCid;
                    }
                }
            }
            // cityView is read without a null check.
            cityView.onCityListLoaded();
        }
    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }

    @Override
    public void pause() {
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<City> cityRefreshView) {
        refreshPresenter.setView(cityRefreshView);
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(new PhoneTokenData(""));
    }

    @Override
    public void resume() {
    }

    @Override
    public void updateData() {
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }

    public void search(String text) {
        // The search text becomes the request token, and the pull-down animation is skipped.
        refreshPresenter.refreshWithoutPullAnimation(new PhoneTokenData(text));
    }

    public void selectCity(City city) {
        if (city != null && !TextUtils.isEmpty(city.cityName)) {
            Channel channel = new Channel();
            channel.name = city.cityName;
            channel.fromId = city.cityCid;
            channel.type = "local";
            if (this.resultByActivity) {
                Intent intent = new Intent();
                intent.putExtra("channel", channel);
                intent.putExtra("new_city", city);
                // -1 is Activity.RESULT_OK. The caller reads the channel and new_city extras.
                activity.setResult(-1, intent);
                activity.finish();
            } else {
                // If the channel manager already holds an equal local channel, no server call is
                // made and the picker just closes.
                boolean exists = ChannelManager.getInstance().hasChannel(channel);
                if (!exists) {
                    changeCity(city);
                } else {
                    activity.finish();
                }
            }
        }
    }

    public final void changeCity(final City city) {
        // The first argument is the presenter's own cityCid, the city the picker opened with. The
        // picked city's id and name follow it.
        final String cid = this.cityCid;
        // Session state is set before the request and stays set whether the request succeeds or
        // fails.
        SessionState.setPendingAd(true);
        SessionState.setDeviceToken(cid);
        SessionState.setStartTime(System.currentTimeMillis());
        ApiClient.create(ChannelApi.class)
                .switchLocation(cid, city.cityCid, city.cityName, "")
                .compose(RxTransformers.bindToActivity(activity))
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean result) {
                        ChannelManager channelHelper = ChannelManager.getInstance();
                        // Only the current group's channels are scanned. The first one whose id
                        // equals cityCid flags the local channel for a refresh, and the scan stops
                        // there.
                        List<Channel> channels = channelHelper.getChannelsOfGroup(AppConfig.getInstance().currentGroupId);
                        if (channels != null) {
                            for (int i = 0; i < channels.size(); i++) {
                                if (channels.get(i).id.equals(cityCid)) {
                                    LocalChannelPresenter.needRefresh = true;
                                    channelHelper.setLocalChannelChanged(true);
                                    break;
                                }
                            }
                        }

                        StatsUtil.onEvent(activity, "resetCitySuccess");
                        new EventReport.EventBuilder(3075)
                                .submit();
                        // Navigation uses the id held in the cityCid field, not the picked city's
                        // id.
                        NavibarHomeActivity
                                .launchToChannel(activity, cityCid, true);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The picker stays open, so the user can pick again after the network
                        // error toast.
                        StatsUtil.onEvent(activity, "resetCityFailed");
                        ToastUtil.show(ResourceUtil.getString(R.string.network_error), false);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
