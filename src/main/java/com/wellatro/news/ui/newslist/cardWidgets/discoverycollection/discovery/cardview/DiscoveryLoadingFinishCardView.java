/*
 * Inflates a footer layout into this view and makes its bottom title clickable. A click calls
 * openNavibarHome on the launcher supplied through setActionHelper, and until a launcher is set,
 * clicks do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.NavibarHomeLauncher;

/**
 * Discovery footer view shown when loading is finished.
 */
public class DiscoveryLoadingFinishCardView extends LinearLayout implements View.OnClickListener {
    public TextView bottomTitle;
    public NavibarHomeLauncher actionHelper;

    public DiscoveryLoadingFinishCardView(Context context) {
        super(context);
        initView();
    }

    public DiscoveryLoadingFinishCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoveryLoadingFinishCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_load_finish, this, true);

        bottomTitle = (TextView) findViewById(R.id.bottom_title_2);
        bottomTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_title_2) {
            if (actionHelper != null) {
                // The view's context is cast to Activity, so this view must be hosted in an
                // Activity context or the cast throws.
                actionHelper.openNavibarHome((Activity) v.getContext());
            }
        }
    }

    public void setActionHelper(NavibarHomeLauncher actionHelper) {
        this.actionHelper = actionHelper;
    }
}
