/*
 * A rounded, wrap-width refresh tip with a fixed size and text size. It switches to a fixed paint
 * color with white text when its group's fromId matches one specific id. createTip2 wires the
 * presenter like the parent factory but sets no layout params. It sets highlighted only after
 * binding, so any color applied before that point goes through the non-highlighted path.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

import unnamed.GroupHolder;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;

public class ReBangRefreshHeaderTip extends ChannelRefreshHeaderTip {

    public static IRefreshHeaderTipPresenter.HeaderTipView createTip2(@NonNull Context context, @NonNull GroupHolder groupHolder) {
        ReBangRefreshHeaderTip tip = new ReBangRefreshHeaderTip(context);

        ChannelRefreshHeaderTipPresenter presenter = new ChannelRefreshHeaderTipPresenter(groupHolder);
        presenter.bindTip(tip);
        tip.setPresenter(presenter);
        // The comparison ignores case, so "g181" and "G181" both turn highlighting on.
        tip.highlighted = "g181".equalsIgnoreCase(groupHolder.group.fromId);
        return tip;
    }

    public boolean highlighted;

    public ReBangRefreshHeaderTip(Context context) {
        super(context);
        applyStyle();
    }

    public ReBangRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public ReBangRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Run by every constructor so that all instances share the same radius, size, wrap width and
     * 13 text size. It is final so no subclass override runs during construction.
     */
    public final void applyStyle() {
        setPaintRadius(ScreenUtil.dp2px(20f));
        setTipViewWidthAndHeight(ScreenUtil.dp2px(210f), (int) ResourceUtil.getDimension(R.dimen.rebang_refresh_tip_width));
        setTipViewWrapWidth();
        setTextSize(13f);
    }

    @Override
    public void setTipColor(int nightTipColor) {
        // When highlighted, the color argument is ignored and a fixed paint color is applied with
        // white text. Otherwise the parent's handling applies.
        if (highlighted) {
            int tipColor = 520093695;
            super.setPaintAndTextColor(tipColor, Color.WHITE);
        } else {
            super.setTipColor(nightTipColor);
        }
    }

    @Override
    public void setPresenter(ChannelRefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
