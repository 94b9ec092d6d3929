/*
 * A channel refresh header that always draws its loading text in white and clears the refresh
 * layout's background on every state change. It reports its refresh-complete position from the
 * same rebang_refresh_tip_width dimension that ReBangRefreshHeaderTip passes as its tip height.
 * Its factory wires the header and a ChannelRefreshHeaderPresenter together the same way the
 * Olympic header does.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.AppDataManager;
import unnamed.ChannelGroupPair;
import unnamed.ResourceUtil;

public class ReBangRefreshHeader extends ChannelRefreshHeader {

    public static IRefreshHeaderPresenter.HeaderView createHeader(@NonNull Context context, @NonNull ChannelGroupPair channelGroupPair) {
        ReBangRefreshHeader header = new ReBangRefreshHeader(context);
        header.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(channelGroupPair);
        presenter.setView(header);
        header.setPresenter(presenter);
        return header;
    }

    public ReBangRefreshHeader(Context context) {
        super(context);
    }

    public ReBangRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReBangRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setHeaderColor(int color) {
        // The requested color is always ignored. Outside the Olympic period the base header is
        // tinted white, and during it the base tint is left as it was. loadingText turns white in
        // both cases.
        if (!AppDataManager.getInstance().isOlympicPeriod()) {
            super.setHeaderColor(Color.WHITE);
        }
        loadingText.setTextColor(Color.WHITE);
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Clearing first means the layout's background is gone before the base class handles the
        // transition, and it is cleared again on every transition.
        layout.setBackground(null);
        super.onRefreshStateChanged(layout, oldState, newState);
    }

    @Override
    public int getRefreshCompletePosition() {
        // The float dimension is truncated to an int, so for example 40.7 px becomes 40.
        return (int) ResourceUtil.getDimension(R.dimen.rebang_refresh_tip_width);
    }

    @Override
    public void setPresenter(ChannelRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
    }
}
