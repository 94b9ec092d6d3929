/*
 * Bottom tab for the THEME tab type. It takes the theme icons from tabRes when the config's
 * tabType is THEME, uses the bundled home icons otherwise, and keeps its red dot and count hidden.
 * It subscribes to no events.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import unnamed.BottomTabConfig;
import unnamed.BottomTabConfig2;
import unnamed.ResourceUtil;

public class ThemeBottomTabView extends BaseBottomTabView {

    public ThemeBottomTabView(Context context) {
        super(context);
    }

    public ThemeBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        // A missing config or resource set, or any tabType other than THEME, yields the bundled
        // highlighted home drawable.
        if(tabData == null || tabRes == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home_h);
        }
        Drawable d = ResourceUtil.getDrawable(R.drawable.tab_home_h);
        switch (tabData.tabType){
            case THEME:
                d = tabRes.getSelectedIcon(BottomTabType.THEME);
                break;
        }
        return d;
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        // Uses the same fallback rule as the highlight drawable, with the plain home drawable.
        if(tabData == null || tabRes == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home);
        }
        Drawable d = ResourceUtil.getDrawable(R.drawable.tab_home);
        switch (tabData.tabType){
            case THEME:
                d = tabRes.getNormalIcon(BottomTabType.THEME);
                break;
        }
        return d;
    }

    @Override
    public void refresh() {
        updateBadge(0);
    }

    @Override
    public void updateBadge(int count) {
        // The count is ignored and both badge views are always hidden; refresh only calls this.
        redDot.setVisibility(GONE);
        updateCount.setVisibility(GONE);
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_app_item;
    }


}
