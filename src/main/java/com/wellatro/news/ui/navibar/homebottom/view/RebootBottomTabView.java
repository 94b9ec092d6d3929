/*
 * Bottom tab for the REBOOT tab type. It shows the refresh icon while needShowRefresh is set and
 * spins its icon container on each ReloadEvent in that state. It never shows a badge or red dot,
 * and it is registered with EventBus only while attached.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.util.AnimationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomTabConfig;
import unnamed.BottomTabConfig2;
import unnamed.ReloadEvent;
import unnamed.ResourceUtil;

public class RebootBottomTabView extends BaseBottomTabView {

    /**
     * Set from outside through setNeedShowRefresh and read when choosing the highlight icon and on
     * each ReloadEvent. Setting it does not redraw the icon by itself.
     */
    public boolean needShowRefresh;

    public RebootBottomTabView(Context context) {
        super(context);
    }

    public RebootBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RebootBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        // Missing data, or any tabType other than REBOOT, keeps the bundled highlighted home
        // drawable.
        if(tabData == null || tabRes == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home_h);
        }
        Drawable d = ResourceUtil.getDrawable(R.drawable.tab_home_h);
        switch (tabData.tabType){
            case REBOOT:
                d = needShowRefresh ? tabRes.getRefreshIcon() : tabRes.getSelectedIcon(BottomTabType.REBOOT);
                break;
        }
        return d;
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        if(tabData == null || tabRes == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home);
        }
        Drawable d = ResourceUtil.getDrawable(R.drawable.tab_home);
        switch (tabData.tabType){
            case REBOOT:
                d = tabRes.getNormalIcon(BottomTabType.REBOOT);
                break;
        }
        return d;
    }

    @Override
    public void refresh() {
        updateBadge(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks here and in onDetachedFromWindow keep register and unregister
        // balanced across repeated attach and detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        // Has no effect unless needShowRefresh is set; the rotation runs on iconContainer with no
        // end callback.
        if(needShowRefresh){
            AnimationUtil.rotateClockwise(getContext(),iconContainer,null);
        }
    }

    @Override
    public void updateBadge(int count) {
        // Hides both badge views whatever the count, so refresh only clears them.
        redDot.setVisibility(GONE);
        updateCount.setVisibility(GONE);
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_app_item;
    }


    public void setNeedShowRefresh(boolean needShowRefresh) {
        this.needShowRefresh = needShowRefresh;
    }
}
