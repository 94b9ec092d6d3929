/*
 * A channel pull-to-refresh header that uses Olympic image arrays for its pulling and refreshing
 * frames and ignores header tinting. The static factory creates the view with full-width,
 * wrap-content layout params. It then links a ChannelRefreshHeaderPresenter to it in both
 * directions: the presenter gets the view first, and the view gets the presenter second.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.ChannelGroupPair;

public class OlympicRefreshHeader extends ChannelRefreshHeader {


    /**
     * The ChannelGroupPair reaches only the presenter, never the view. The result is returned
     * typed as the presenter interface's HeaderView.
     */
    public static IRefreshHeaderPresenter.HeaderView createHeader(@NonNull Context context, @NonNull ChannelGroupPair channelGroupPair) {
        OlympicRefreshHeader header = new OlympicRefreshHeader(context);
        header.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(channelGroupPair);
        presenter.setView(header);
        header.setPresenter(presenter);
        return header;
    }

    public OlympicRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public OlympicRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OlympicRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty so that any color passed to this header changes nothing about how it looks.
     */
    @Override
    public void setHeaderColor(int color) {
        //no need color
    }

    @Override
    public TypedArray getLoadingDrawables() {
        // Each call obtains a new TypedArray from resources, which the caller should recycle after
        // reading the frames.
        return getResources().obtainTypedArray(R.array.olympic_refresh_refreshing_image);
    }

    @Override
    public TypedArray getPullingDrawables() {
        // Same as the loading frames but from the pulling array, so the pull and refresh phases
        // can show different images.
        return getResources().obtainTypedArray(R.array.olympic_refresh_pulling_image);
    }

    @Override
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
