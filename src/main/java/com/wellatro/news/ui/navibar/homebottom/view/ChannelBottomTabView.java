/*
 * A bottom tab for channel links. FM, TV and BOIL_POINT tabs use theme icons, and every other type
 * uses tab_home. A red dot appears when data.position is greater than the position stored under
 * the key url + linkType + identifier. refresh stores the current position and hides the dot, so
 * later updateViews calls keep it hidden until the position rises again.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import unnamed.BottomTabFactory;
import unnamed.BottomTabConfig;
import unnamed.BottomTabConfig2;
import unnamed.ResourceUtil;

/**
 * 频道类型的底Tab
 */
public class ChannelBottomTabView extends BaseBottomTabView {
    public ChannelBottomTabView(Context context) {
        super(context);
    }

    public ChannelBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 config, BottomTabConfig data) {
        Drawable defaultDrawable = ResourceUtil.getDrawable(R.drawable.tab_home);
        if (data == null || config == null) {
            return defaultDrawable;
        }

        Drawable result = defaultDrawable;
        // A null tabType would throw NullPointerException here, as any switch on an enum does.
        switch (data.tabType) {
            case FM:
                result = config.getNormalIcon(BottomTabType.FM);
                break;
            case TV:
                result = config.getNormalIcon(BottomTabType.TV);
                break;
            case BOIL_POINT:
                result = config.getNormalIcon(BottomTabType.BOIL_POINT);
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 config, BottomTabConfig data) {
        Drawable defaultDrawable = ResourceUtil.getDrawable(R.drawable.tab_home_h);
        if (data == null || config == null) {
            return defaultDrawable;
        }

        Drawable result = defaultDrawable;
        switch (data.tabType) {
            case FM:
                result = config.getSelectedIcon(BottomTabType.FM);
                break;
            case TV:
                result = config.getSelectedIcon(BottomTabType.TV);
                break;
            case BOIL_POINT:
                result = config.getSelectedIcon(BottomTabType.BOIL_POINT);
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void updateBadge(int badge) {
        updateCount.setVisibility(GONE);
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_app_item;
    }

    @Override
    public void refresh() {
        updateBadge(0);
        redDot.setVisibility(GONE);
        BottomTabFactory.saveTabInt(data.url + data.linkType + data.identifier, data.position);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (data.position > BottomTabFactory.loadTabInt(data.url + data.linkType + data.identifier)) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }
}
