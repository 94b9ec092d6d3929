/*
 * RecyclerView holder that shows a WeMediaBannerCard's header image. A tap on the layout opens
 * channel settings through actionHelper, the presenter-backed helper from the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.NewsReporter;
import unnamed.WeMediaCardPresenter;

public class WeMediaBannerViewHolder extends BaseItemViewHolderWithExtraData<WeMediaBannerCard, WeMediaCardPresenter<WeMediaBannerCard>> implements CardHolder3,NewsReporter.Marker, View.OnClickListener {
    public WeMediaBannerCard card;
    public YdRatioImageView image;

    public WeMediaBannerViewHolder(ViewGroup parent) {
        super(parent, R.layout.yidianhao_banner_card_view, new WeMediaCardPresenter());
        // Registers this holder with the helper before any card is bound, so later actions can
        // reach it.
        actionHelper.setHolder(this);
        initView();
    }

    public final void initView() {
        findView(R.id.layout).setOnClickListener(this);
        image = findView(R.id.image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout:
                // The only handled id; other ids fall out of the switch with no effect.
                actionHelper.openChannelSettings();
        }
    }


    @Override
    public void bind(WeMediaBannerCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        actionHelper.setData(card);

        this.card = card;
        // The image is loaded only for a non-empty URL, so an empty one keeps the recycled
        // holder's old image.
        if (!TextUtils.isEmpty(this.card.mDisplayInfo.headerBgImage)) {
            image.setImageUrl(this.card.mDisplayInfo.headerBgImage, 0, false);
        }
    }

    @Override
    public void onRecycled() {

    }
}
