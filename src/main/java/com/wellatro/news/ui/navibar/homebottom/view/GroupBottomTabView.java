/*
 * A bottom-bar tab whose icons come from a tab-icon config keyed by the tab's type. Its numeric
 * badge is driven only by a sticky FlagEvent2, not by updateBadge. Its red dot marks a position
 * that has grown past a stored value: updateViews compares data.position with the int saved under
 * the key url + linkType + identifier, and refresh saves the current position under that key. The
 * view registers with the default EventBus while attached to a window and unregisters when
 * detached.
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

import unnamed.BottomTabFactory;
import unnamed.BottomTabConfig;
import unnamed.BottomTabConfig2;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.FlagEvent2;

public class GroupBottomTabView extends BaseBottomTabView {
    public GroupBottomTabView(Context context) {
        super(context);
    }

    public GroupBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Specify the layout to inflate
     */
    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_app_item;
    }

    @Override
    public void updateBadge(int showBadgeNum) {
        // Any count passed in is ignored and the count view is hidden, so the count only shows
        // through the FlagEvent2 handler below.
        updateCount.setVisibility(GONE);
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 config2, BottomTabConfig configV2) {
        // If either config is missing, the default home icon is used; tab types not listed in the
        // switch fall back to the same icon.
        if (configV2 == null || config2 == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home);
        }
        switch (configV2.tabType) {
            case NEW_HEAT:
                return config2.getNormalIcon(BottomTabType.NEW_HEAT);
            case HOME_PAGE:
                return config2.getNormalIcon(BottomTabType.HOME_PAGE);
            case VIDEO:
                return config2.getNormalIcon(BottomTabType.VIDEO);
            case SHORT_VIDEO:
                return config2.getNormalIcon(BottomTabType.SHORT_VIDEO);
            case FM:
                return config2.getNormalIcon(BottomTabType.FM);
            case NOVEL:
                return config2.getNormalIcon(BottomTabType.NOVEL);
            default:
                return ResourceUtil.getDrawable(R.drawable.tab_home);
        }
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 config2, BottomTabConfig configV2) {
        // Mirrors getNormalDrawable, using the selected icons and the highlighted home icon as the
        // fallback.
        if (configV2 == null || config2 == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home_h);
        }
        switch (configV2.tabType) {
            case VIDEO:
                return config2.getSelectedIcon(BottomTabType.VIDEO);
            case SHORT_VIDEO:
                return config2.getSelectedIcon(BottomTabType.SHORT_VIDEO);
            case FM:
                return config2.getSelectedIcon(BottomTabType.FM);
            case NEW_HEAT:
                return config2.getSelectedIcon(BottomTabType.NEW_HEAT);
            case NOVEL:
                return config2.getSelectedIcon(BottomTabType.NOVEL);
            case HOME_PAGE:
                return config2.getSelectedIcon(BottomTabType.HOME_PAGE);
            default:
                return ResourceUtil.getDrawable(R.drawable.tab_home_h);
        }
    }

    @Override
    public void refresh() {
        if (data == null) {
            return;
        }
        updateBadge(0);
        redDot.setVisibility(GONE);
        // Storing the position clears the dot for later updateViews calls: with position 3 stored,
        // the check 3 > 3 is false, so the dot stays hidden until a config arrives with a higher
        // position, such as 4.
        BottomTabFactory.saveTabInt(data.url + data.linkType + data.identifier, data.position);
    }

    /**
     * Returning true makes updateViews leave the red dot as the superclass set it.
     */
    public boolean isDotSuppressed() {
        return false;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        if (isDotSuppressed()) {
            return;
        }
        if (data.position > BottomTabFactory.loadTabInt(data.url + data.linkType + data.identifier)) {
            redDot.setVisibility(VISIBLE);
        } else {
            redDot.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered checks keep repeated attach or detach calls from registering twice,
        // which EventBus rejects, or from unregistering an object that is not registered.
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

    /**
     * Because the subscription is sticky, the last posted FlagEvent2 is delivered as soon as
     * register runs in onAttachedToWindow, so a tab attached after the post still receives it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(final IBaseEvent event) {
        if (event instanceof FlagEvent2) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Only a home-page tab acts on the event: enabled shows the count as "1" and
                    // disabled hides it. Only such a tab removes the sticky event, so other tabs
                    // that receive it leave it in place for later registrations.
                    if (data != null && data.tabType.isHomePage()) {
                        if (((FlagEvent2)event).isEnabled()) {
                            if (updateCount != null) {
                                updateCount.setVisibility(VISIBLE);
                                updateCount.setText("1");
                            }
                        } else {
                            if (updateCount != null && updateCount.getVisibility() == VISIBLE) {
                                updateCount.setVisibility(GONE);
                            }
                        }
                        EventBus.getDefault().removeStickyEvent(FlagEvent2.class);
                    }
                }
            });
        }
    }
}
