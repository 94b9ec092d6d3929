/*
 * RecyclerView holder for a WeMediaFollowCard with one action: a tap on follow_text opens channel
 * settings through the base class's actionHelper. Binding only runs the base-class logic.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.NewsReporter;
import unnamed.WeMediaCardPresenter;

public class WeMediaFollowViewHolder extends BaseItemViewHolderWithExtraData<WeMediaFollowCard, WeMediaCardPresenter<WeMediaFollowCard>> implements CardHolder3, NewsReporter.Marker, View.OnClickListener {

    public WeMediaFollowViewHolder(ViewGroup parent) {
        // The presenter is created here, and the helper is given this holder before initView
        // attaches the click listener.
        super(parent, R.layout.yidianhao_follow_card_view, new WeMediaCardPresenter());
        actionHelper.setHolder(this);
        initView();
    }

    public final void initView() {
        findView(R.id.follow_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_text:
                // The card is never passed to actionHelper.setData, so this action does not depend
                // on bound card data.
                actionHelper.openChannelSettings();
                break;
        }
    }

    @Override
    public void bind(WeMediaFollowCard card, AdvertisementCardDelegate delegate) {
        // Only the base-class binding runs; no view here reads fields of the card.
        super.bind(card, delegate);
    }

    @Override
    public void onRecycled() {

    }
}
