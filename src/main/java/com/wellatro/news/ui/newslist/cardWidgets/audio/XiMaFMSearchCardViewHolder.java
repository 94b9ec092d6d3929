/*
 * Card view holder for a search entry card. The whole item view is the click target, and a tap
 * opens search through the action helper, passing the channel from the bound delegate's refresh
 * data when it exists.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AdvertisementCardDelegate;
import unnamed.XimaFmSearchAction;

public class XiMaFMSearchCardViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMSearchCard, XimaFmSearchAction> implements View.OnClickListener {

    public XiMaFMSearchCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_search_card, new XimaFmSearchAction());
        initClickListener();
    }

    public final void initClickListener() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fallback channel that carries only a fixed fromId. It is used when no delegate or
        // refresh data has been bound, for example when the card is tapped before bind.
        Channel channel = new Channel();
        channel.fromId = "t19189";
        AdvertisementCardDelegate delegate = this.itemData;
        if (delegate != null) {
            RefreshData refreshData = delegate.refreshData;
            if (refreshData != null) {
                channel = refreshData.channel;
            }
        }
        actionHelper.launchSearch(v.getContext(),channel);
    }

    @Override
    public void bind(XiMaFMSearchCard item, AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);
    }

}
