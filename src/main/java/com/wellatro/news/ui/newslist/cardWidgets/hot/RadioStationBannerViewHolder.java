/*
 * View holder whose root view is the RadioStationBanner itself: binding hands it the banner list,
 * and attach and detach start and stop its auto-play.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.RadioStationBannerListCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;

public class RadioStationBannerViewHolder extends BaseViewHolder5<RadioStationBannerListCard, AdvertisementCardDelegate> {
    public RadioStationBannerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_station_banner, parent, false));
    }

    /**
     * Auto-play starts here only if the banner is visible.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        ((RadioStationBanner) itemView).startAutoPlay();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((RadioStationBanner) itemView).stopAutoPlay();
    }

    @Override
    public void bind(RadioStationBannerListCard card, AdvertisementCardDelegate adapter) {
        ((RadioStationBanner) itemView).setData(card.mBannerList);
        // The pager is hidden for a null or empty list; a single banner stays visible but does not
        // auto-play.
        View mPager = itemView.findViewById(R.id.pager);
        mPager.setVisibility(card.mBannerList != null && card.mBannerList.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
