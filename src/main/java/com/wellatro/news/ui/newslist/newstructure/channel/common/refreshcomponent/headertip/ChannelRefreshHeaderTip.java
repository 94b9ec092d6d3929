/*
 * A refresh tip view that adds to BaseRefreshHeaderTip only a factory and a presenter setter typed
 * to ChannelRefreshHeaderTipPresenter. The factory creates the tip with full-width, wrap-content
 * layout params. It builds a presenter from the GroupHolder, lets the presenter bind the tip, then
 * hands that presenter back to the tip.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTip;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

import unnamed.GroupHolder;

public class ChannelRefreshHeaderTip extends BaseRefreshHeaderTip {

    public static IRefreshHeaderTipPresenter.HeaderTipView createTip(@NonNull Context context, @NonNull GroupHolder groupHolder) {
        ChannelRefreshHeaderTip tip = new ChannelRefreshHeaderTip(context);
        tip.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ChannelRefreshHeaderTipPresenter presenter = new ChannelRefreshHeaderTipPresenter(groupHolder);
        // bindTip stores the tip in the presenter so updateTipColor can reach it; if this call
        // were skipped, that field would stay null.
        presenter.bindTip(tip);
        tip.setPresenter(presenter);
        return tip;
    }

    public ChannelRefreshHeaderTip(Context context) {
        super(context);
    }

    public ChannelRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Narrows the parameter type so only the channel presenter can be passed through this setter.
     */
    public void setPresenter(ChannelRefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
