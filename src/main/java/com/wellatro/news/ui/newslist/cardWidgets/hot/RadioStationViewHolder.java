/*
 * Hosts a RadioStationView in a list row and ties it to the hosting screen while the row is
 * attached. On attach it observes the context's lifecycle and registers the view with EventBus,
 * undoing both on detach; lifecycle pause and resume are forwarded to the view to stop and restart
 * auto-play, and bind hands the card's broadcast list to the view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;

public class RadioStationViewHolder extends BaseViewHolder5<RadioStationBannerListCard, AdvertisementCardDelegate> implements LifecycleObserver {
    public RadioStationView radioStationView;

    public RadioStationViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_radio_station_holder);
        radioStationView = (RadioStationView) findView(R.id.radio_station_view);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    /**
     * Only a context that is a LifecycleOwner is observed; otherwise pause and resume never arrive
     * here.
     */
    public final void addLifecycleObserver() {
        Context contextRef = itemView.getContext();
        if (contextRef instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) contextRef).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public final void removeLifecycleObserver() {
        Context contextRef = itemView.getContext();
        if (contextRef instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) contextRef).getLifecycle();
            lifecycle.removeObserver(this);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        addLifecycleObserver();
        radioStationView.registerEventBus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeLifecycleObserver();
        radioStationView.unregisterEventBus();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        radioStationView.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        radioStationView.resume();
    }

    /**
     * Rebinding with the same list instance is a no-op, since updateList compares by identity.
     */
    @Override
    public void bind(RadioStationBannerListCard cards, AdvertisementCardDelegate adapter) {
        radioStationView.setData(cards.mBroadCastList);
    }

}
