/*
 * The follow tab. Its icons are the theme's FOLLOW entries whatever the data, and its red dot
 * follows RedPointManager. refresh turns the red point off, records an action and re-hides the
 * dot. The view keeps its own EventBus registration alongside the base class's, with a handler
 * that does nothing.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomTabConfig;
import unnamed.AppSettings;
import unnamed.BottomTabConfig2;
import unnamed.RedPointManager;

/**
 * 关注底Tab
 */
public class FollowBottomTabView extends BaseBottomTabView {
    public FollowBottomTabView(Context context) {
        super(context);
    }

    public FollowBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_app_item;
    }

    @Override
    public void updateBadge(int badge) {
        if (RedPointManager.getInstance().canShowRedPoint()) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
        updateCount.setVisibility(GONE);
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 config, BottomTabConfig data) {
        // config must be non-null; data is not consulted.
        return config.getNormalIcon(BottomTabType.FOLLOW);
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 config, BottomTabConfig data) {
        return config.getSelectedIcon(BottomTabType.FOLLOW);
    }

    @Override
    public void refresh() {
        // Disables the red point before updateBadge re-reads canShowRedPoint.
        RedPointManager.getInstance().disable();
        AppSettings.getInstance().recordAction(60402);
        updateBadge(0);
    }

    @Override
    public void onAttachedToWindow() {
        // The base call has already registered this object, so the check here normally skips a
        // second, throwing registration.
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The base call has already unregistered, so this check normally finds nothing left to
        // remove.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every IBaseEvent on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
    }
}
