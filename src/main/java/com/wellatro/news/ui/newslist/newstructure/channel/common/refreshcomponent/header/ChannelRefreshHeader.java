/*
 * Plain pull-to-refresh header for a channel, coloured by its group and showing no image.
 * createHeader builds it with a ChannelRefreshHeaderPresenter and links the two both ways; the
 * presenter's prepare later sets the colour. While AppDataManager reports isOlympicPeriod,
 * setHeaderColor is ignored and the pulling and refreshing frames come from the olympic resource
 * arrays.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.AppDataManager;
import unnamed.ChannelGroupPair;

/**
 * Customized channel refresh header
 */
public class ChannelRefreshHeader extends ColorfulFrameRefreshHeader {
    public ChannelRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public ChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setHeaderColor(int color) {
        // During that period the colour passed in is dropped, so the header keeps the colour it
        // already has.
        if (!AppDataManager.getInstance().isOlympicPeriod()) {
            super.setHeaderColor(color);
        }
    }

    @Override
    public TypedArray getLoadingDrawables() {
        // Frames shown while refreshing; the pulling frames below follow the same rule.
        if (AppDataManager.getInstance().isOlympicPeriod()) {
            return getResources().obtainTypedArray(R.array.olympic_refresh_refreshing_image);
        }
        return super.getLoadingDrawables();
    }

    @Override
    public TypedArray getPullingDrawables() {
        if (AppDataManager.getInstance().isOlympicPeriod()) {
            return getResources().obtainTypedArray(R.array.olympic_refresh_pulling_image);
        }
        return super.getPullingDrawables();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * Narrows the accepted presenter type; the base class keeps the reference.
     */
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }

    public static IRefreshHeaderPresenter.HeaderView createHeader(@NonNull Context context, @NonNull ChannelGroupPair pair) {
        ChannelRefreshHeader header = new ChannelRefreshHeader(context);
        // Full width, with height wrapped to the inflated content.
        header.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderPresenter p = new ChannelRefreshHeaderPresenter(pair);
        // The presenter gets the view before the header gets the presenter, so both links exist
        // once setPresenter returns.
        p.setView(header);
        header.setPresenter(p);
        return header;
    }
}
