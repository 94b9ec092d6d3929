/*
 * Ad card with a call button whose click depends on the ad's button_type. Type 3 starts a phone
 * call through a helper created for the ad. Type 0 reports a reservation under a fresh random id
 * and then calls onAdDismissed. Clicks on any other view go to the feedback base class, and
 * bindContent adds nothing.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;

import java.util.UUID;

import unnamed.AdCardCallback;
import unnamed.AdReporter;

public class AdCardWithCallViewHolder extends AdCardWithFeedbackViewHolder {
    public TextView callButton;

    public AdCardWithCallViewHolder(ViewGroup container, int resId) {
        super(container, resId);
        callButton = (TextView) findView(R.id.call);
        callButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call) {
            onAdDisplayed();

            // 3, call
            if (ad.button_type == 3) {
                IAdViewHolder adHelper = createAdViewHolder(ad);
                adHelper.startCall(v.getContext());
            } else if (ad.button_type == 0) {
                AdReporter.reportReserve(ad, null, null, UUID.randomUUID().toString());
                onAdDismissed();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback adCallback) {
        super.bindAd(ad, adCallback);
    }
}
