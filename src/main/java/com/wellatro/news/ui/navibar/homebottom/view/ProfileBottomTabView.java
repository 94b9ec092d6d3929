/*
 * Profile bottom tab. Its label is a not-logged-in string while the account is logged out, and its
 * badge shows an unread count, a red dot or nothing. It registers with EventBus while attached and
 * updates the label, badge or theme on account, badge-count, flag and theme events. While
 * promotion is enabled, both icons are the same bundled drawable.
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

import unnamed.AppDataManager;
import unnamed.BadgeCountEvent;
import unnamed.BaseEvent2;
import unnamed.BottomTabConfig;
import unnamed.BottomTabConfig2;
import unnamed.FlagEvent;
import unnamed.PreferenceStore;
import unnamed.PromotionManager;
import unnamed.RedDotChecker;
import unnamed.RedDotEvent;
import unnamed.RedPointManager;
import unnamed.ResourceUtil;
import unnamed.StateChangeEvent;
import unnamed.StatisticsEvent;
import unnamed.ThemeChangeEvent;
import unnamed.UserDataStore;

/**
 * 我的栏目 Tab
 */
public class ProfileBottomTabView extends BaseBottomTabView {

    public ProfileBottomTabView(Context context) {
        super(context);
    }

    public ProfileBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getTitle(BottomTabConfig data) {
        // A null config gives an empty title; otherwise the title is the not-login string when
        // logged out and the config identifier when logged in.
        if (data == null) {
            return "";
        }
        boolean isLoggedOut = UserDataStore.getInstance().getAccount().isLoggedOut();
        return isLoggedOut ? ResourceUtil.getString(R.string.not_login) : data.identifier;
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        // Promotion takes precedence, so tabRes is not read in that case.
        if (PromotionManager.isPromotionEnabled()) {
            return ResourceUtil.getDrawable(R.drawable.tab_profile_jili);
        }
        return tabRes.getSelectedIcon(BottomTabType.PROFILE);
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        if (PromotionManager.isPromotionEnabled()) {
            return ResourceUtil.getDrawable(R.drawable.tab_profile_jili);
        }
        return tabRes.getNormalIcon(BottomTabType.PROFILE);
    }

    @Override
    public void refresh() {
        updateBadge(AppDataManager.getInstance().getBadgeShown());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a repeated attach from registering twice, which EventBus
        // rejects with an exception.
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
     * One subscriber covers the IBaseEvent hierarchy. The instanceof checks route BaseEvent2 and
     * StateChangeEvent to the label and BadgeCountEvent to the badge, and other events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof BaseEvent2 || event instanceof StateChangeEvent) {
            updateName();
        }
        if (event instanceof BadgeCountEvent) {
            updateBadge(((BadgeCountEvent) event).count);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedDotEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagEvent event) {
        // The subscriber is sticky, so the last FlagEvent also refreshes the badge right after
        // registration.
        updateBadge(AppDataManager.getInstance().getBadgeShown());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangeEvent event) {
        refreshTheme();
        // Both colour filters are cleared after the theme and highlight drawable are reapplied, so
        // the icons show untinted.
        appView.clearColorFilter();
        setHighIconDrawable();
        highlightView.clearColorFilter();
    }

    @Override
    public void updateBadge(int count) {
        // A positive count shows the number. Otherwise both views are hidden when the main tab is
        // not visible and either the stored red-dot check passes or the user is logged in; in
        // every other case only the red dot shows. For example, count 0 with the main tab visible
        // shows the red dot.
        if (count > 0) {
            showUnreadCount(count);
        } else if (!RedPointManager.getInstance().isMainTabVisible()
                && (RedDotChecker.shouldShow(
                        PreferenceStore.getString("mineProfileRedDot"),
                        System.currentTimeMillis())
                        || !UserDataStore.getInstance().getAccount().isLoggedOut())) {
            nightMode = false;
            redDot.setVisibility(GONE);
            updateCount.setVisibility(GONE);
        } else {
            nightMode = false;
            redDot.setVisibility(VISIBLE);
            updateCount.setVisibility(GONE);
        }
    }

    /**
     * Reports a statistics event whenever the count differs from the last shown value held in
     * index, then stores the new count. Counts above 99 display as "99+", so 150 shows "99+".
     */
    public final void showUnreadCount(int countMine) {
        if (countMine > 0) {
            if (index != countMine) {
                reportMineClick();
            }
            nightMode = true;
            index = countMine;
            redDot.setVisibility(GONE);
            updateCount.setVisibility(VISIBLE);
            if (countMine > 99) {
                updateCount.setText("99+");
            } else {
                updateCount.setText(String.valueOf(countMine));
            }
        }
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_app_item;
    }

    public final void reportMineClick() {
        // Sends one statistics event with fixed event and section ids.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3252);
        eventBuilder.setSection(17);
        eventBuilder.report();
    }
}
