/*
 * Base holder for template cards that makes the whole row clickable and, while attached, listens
 * for a refresh broadcast. Between onAttach and onDetach a receiver is registered through
 * NightModeBroadcasts; each broadcast looks up whether the bound item's document was visited and
 * passes that to onSubscriptionChanged. onDataBound runs after every bind and on every attach, so
 * subclasses have one hook for refreshing their views.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import unnamed.UserDataStore;
import unnamed.AdvertisementCardDelegate;
import unnamed.CardItemHelper;
import unnamed.NightModeBroadcasts;

public abstract class BaseTemplateViewHolder<GenericCard extends BaseTemplate, ActionHelper extends CardItemHelper<GenericCard>>
        extends BaseItemViewHolderWithExtraData<GenericCard, ActionHelper>
        implements View.OnClickListener {
    /**
     * Replaced by a new receiver on every onAttach, while onDetach unregisters only the current
     * one, so attach and detach calls have to alternate.
     */
    public BroadcastReceiver refreshReceiver;

    public BaseTemplateViewHolder(ViewGroup parent, @LayoutRes int layoutRes, ActionHelper actionHelper) {
        super(parent, layoutRes, actionHelper);
        init();
    }

    public BaseTemplateViewHolder(View itemView, ActionHelper helper) {
        super(itemView, helper);
        // Sets the helper again after the view-based super constructor.
        actionHelper = helper;
        init();
    }

    public void init() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), refreshReceiver);
    }

    @Override
    public void onAttach() {
        Context context = getContext();
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast before an item is bound, or for an item without an id, has nothing
                // to look up.
                if (item == null || TextUtils.isEmpty(item.id)) {
                    return;
                }

                boolean visited = UserDataStore.getInstance().isDocVisited(item.id);
                // The visited flag is what subclasses receive as the subscribed argument.
                onSubscriptionChanged(visited);
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, refreshReceiver);
        // Repeats the bind hook on attach so a reattached view refreshes from its current item.
        onDataBound();
    }

    @Override
    public void bind(GenericCard item, AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
        onDataBound();
    }

    public void onDataBound() {
    }

    @Override
    public void onClick(View v) {
    }

    public void onSubscriptionChanged(boolean subscribed) {
    }
}
