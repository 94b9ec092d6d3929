/*
 * Holds the same footer layout as a list item. Its model carries nothing to bind, so bindItem is
 * empty. The only behaviour is the bottom-title click, which calls openNavibarHome on a launcher
 * created for each holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.DiscoveryLoadingFinishCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.NavibarHomeLauncher;

/**
 * 转菊花终端卡
 */
public class DiscoveryLoadingFinishCardViewHolder extends BaseViewHolder<DiscoveryLoadingFinishCard> implements View.OnClickListener {
    public TextView bottomTitle;
    public NavibarHomeLauncher actionHelper = new NavibarHomeLauncher();

    public DiscoveryLoadingFinishCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.discovery_load_finish);
        bottomTitle = findView(R.id.bottom_title_2);
        bottomTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_title_2) {
            if (actionHelper != null) {
                // Casting the view's context to Activity requires the list to be inflated with an
                // Activity context.
                actionHelper.openNavibarHome((Activity) v.getContext());
            }
        }
    }

    @Override
    public void bindItem(DiscoveryLoadingFinishCard model) {

    }
}
