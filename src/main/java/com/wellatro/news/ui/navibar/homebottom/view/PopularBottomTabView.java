/*
 * Home bottom tab that can switch into a refresh mode: a NewsEvent turns the mode on, and the
 * highlight icon and the label then change, animated through setHighlighted. A RefreshTask is
 * posted five minutes after construction and after each app pause. When it runs in the background
 * with a refresh due, it posts a PlaceholderEvent, which shows a fixed badge while the experiment
 * is enabled; otherwise it reschedules itself one minute later. Sticky main-thread subscribers for
 * refresh-state, news and channel events set isRefreshMode, highlighted and hasPendingBadge, and
 * the icon, label and badge code all read these fields. While attached, a night-mode broadcast
 * receiver restyles the badge background.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.refreshlayout.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppDataManager;
import unnamed.AppEventRegistry;
import unnamed.AppLifecycleListener;
import unnamed.BottomTabConfig;
import unnamed.BottomTabConfig2;
import unnamed.ChannelEvent;
import unnamed.ExperimentManager;
import unnamed.NewsEvent;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.PlaceholderEvent;
import unnamed.PopularExperiment;
import unnamed.PromotionManager;
import unnamed.RedPointManager;
import unnamed.RefreshStateEvent;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.SessionState;
import unnamed.ThemeManager;
import unnamed.ThreadUtil;

/**
 * 推荐栏目 Tab
 */
public class PopularBottomTabView extends GroupBottomTabView implements AppLifecycleListener {

    /**
     * Badge timer shared with the event handlers. Its pending flag stops repeated
     * PlaceholderEvents from re-showing the badge, and its forceRefresh flag is set whenever the
     * tab is deselected.
     */
    public RefreshTask refreshTask;
    /**
     * Set when a PlaceholderEvent shows the badge and cleared by a user-triggered refresh while
     * channel sync is enabled. It gates re-showing the badge on selection and channel events.
     */
    public boolean hasPendingBadge;
    /**
     * Last state passed to setHighlighted, compared there so that an animation plays only on a
     * real change.
     */
    public boolean highlighted;
    /**
     * Turned on by a NewsEvent and off by a user-triggered refresh with channel sync enabled. The
     * icon and label code use it only together with SessionState.isChannelSyncEnabled().
     */
    public boolean isRefreshMode;

    public PopularBottomTabView(Context context) {
        super(context);
        // Every constructor ends with init, so each instance registers with AppEventRegistry and
        // schedules its RefreshTask at construction, before it is attached.
        init();
    }

    public PopularBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PopularBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Falls back to the bundled home icon when either config is missing. Otherwise the refresh
     * icon is used only when channel sync and refresh mode both hold; in every other case the
     * home-page selected icon is used.
     */
    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        if (tabData == null || tabRes == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home_h);
        }
        return SessionState.isChannelSyncEnabled() && isRefreshMode ? tabRes.getRefreshIcon() : tabRes.getSelectedIcon(BottomTabType.HOME_PAGE);
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 tabRes, BottomTabConfig tabData) {
        if (tabData == null || tabRes == null) {
            return ResourceUtil.getDrawable(R.drawable.tab_home);
        }
        return tabRes.getNormalIcon(BottomTabType.HOME_PAGE);
    }

    /**
     * Builds a Group whose id and fromId are the config's url and whose name is its identifier, so
     * RedPointManager can mark that channel as responded. The following updateBadge call is a
     * no-op in this class.
     */
    @Override
    public void refresh() {
        if (data == null) {
            return;
        }
        Group group = new Group();
        group.id = group.fromId = data.url;
        group.name = data.identifier;
        RedPointManager.getInstance().markResponded(group);
        updateBadge(0);
    }

    /**
     * Returns true in every state, so this tab reports its dot as suppressed.
     */
    @Override
    public boolean isDotSuppressed() {
        return true;
    }

    /**
     * Badge visibility here changes only through showBadge and hideBadge, so count-based badge
     * updates have no effect.
     */
    @Override
    public void updateBadge(int badgeCount) {
        //do nothing
    }

    @Override
    @LayoutRes
    public int getLayout() {
        return R.layout.home_bottom_tab_popular_item;
    }

    /**
     * Shows the fixed refresh label only when isTabVisible, channel sync and refresh mode all
     * hold; otherwise it shows the config title. The text size is forced to 9dip on every call.
     */
    @Override
    public void updateName() {
        if (data == null) {
            return;
        }
        appName.setText(isTabVisible() && SessionState.isChannelSyncEnabled() && isRefreshMode ? "刷新" : getTitle(data));
        appName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregisterHintReceiver in onDetachedFromWindow, so the night-mode receiver
        // is registered only while the view is attached.
        registerHintReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterHintReceiver();
        super.onDetachedFromWindow();
    }

    /**
     * Acts only while the tab is visible and its highlight icon is shown. In that case it hides
     * appView, and on a user-started refresh it clears refresh mode and the pending badge when
     * sync is enabled, then animates through setHighlighted. Because the subscriber is sticky, the
     * last posted event is also delivered when it is registered with EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshStateEvent event) {
        if (event == null) {
            return;
        }
        boolean userRefresh = event.getState() == RefreshState.REFRESHING && event.isUserTriggered();
        if (isTabVisible() && highlightView.getVisibility() == VISIBLE) {
            appView.setVisibility(GONE);
            if (userRefresh) {
                if (SessionState.isChannelSyncEnabled()) {
                    isRefreshMode = false;
                    hasPendingBadge = false;
                    hideBadge();
                }
                // With sync disabled, isRefreshMode is left unchanged, so a tab in refresh mode
                // keeps its highlight. With sync enabled, this call always passes false.
                setHighlighted(isRefreshMode);
            }
        }
    }

    public final void hideBadge() {
        updateCount.setVisibility(GONE);
    }

    /**
     * Shrinks, fades and quarter-turns the icon over 100ms, then resets the rotation and swaps in
     * the current icon before growing back over 200ms. The label updates only after the grow ends,
     * so text and icon change in step, 300ms in total.
     */
    public final void playRefreshAnimation() {
        Animator shrinkAnim = createShrinkAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                highlightView.setRotation(0);
                setHighIconDrawable();
            }
        });
        Animator growAnim = createGrowAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateName();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(shrinkAnim, growAnim);
        animatorSet.start();
    }

    /**
     * The task must exist before registerAndSchedule posts it, so the order of these two calls
     * matters.
     */
    public final void init() {
        createRefreshTask();
        registerAndSchedule();
    }

    /**
     * With a custom skin, loads the background image path in refresh mode (sync enabled) or the
     * normal icon path otherwise. It then sets the item background to transparent at night or to
     * the parsed search background colour by day, and returns without touching the tint. Without a
     * custom skin, it sets the themed drawable and either tints it with the theme colour or clears
     * the tint, depending on tabRes.isShowIcon().
     */
    @Override
    public void setHighIconDrawable() {
        BottomTabConfig2 tabRes = ThemeManager.getInstance().getBottomTabRes();
        if (data != null) {
            if (AppDataManager.getInstance().isCustomSkinEnabled()) {
                String bgImageUrl = SessionState.isChannelSyncEnabled() && isRefreshMode ? data.getBgImagePath() : data.getNormalIconPath();
                loadImage(highlightView, bgImageUrl);
                if (NightModePrefs.getInstance().isNightMode()) {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // A colour string that cannot be parsed leaves the previous background in
                    // place instead of throwing.
                    try {
                        itemView.setBackgroundColor(Color.parseColor(AppDataManager.getInstance().getSearchBgImage()));
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            highlightView.setImageDrawable(getHighlightDrawable(tabRes, data));
            // For a promotion-enabled tab linked to "mine", returning here skips both
            // setColorFilter and clearColorFilter, so any existing filter stays.
            if (PromotionManager.isPromotionEnabled() && TextUtils.equals(data.linkType, "mine")) {
                return;
            }
        }
        if (tabRes.isShowIcon()) {
            highlightView.setColorFilter(ThemeManager.getInstance().getThemeColor());
        } else {
            highlightView.clearColorFilter();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) appName.getLayoutParams();
        // Positions the label from the tab width: width/2 - dp(37)/2 + dp(2). For example, at
        // density 1 and width 100px this gives 50 - 18 + 2 = 34px, using integer division.
        lps.leftMargin = params.width / 2 - ScreenUtil.dpToPx(37) / 2 + ScreenUtil.dpToPx(2);
        appName.setLayoutParams(lps);
    }

    @Override
    public void setTabSelected(boolean selected, boolean animate) {
        // Deselecting sets forceRefresh, which makes shouldRefresh true whatever the sync state.
        refreshTask.setForceRefresh(!selected);
        super.setTabSelected(selected, animate);
        updateName();
        // When a badge is pending, it is shown if shouldRefresh holds and hidden otherwise. For
        // example, selecting the tab with sync off makes forceRefresh false, so the badge is
        // hidden.
        if (hasPendingBadge) {
            if (refreshTask.shouldRefresh()) {
                showBadge();
            } else {
                hideBadge();
            }
        }
    }

    public final void registerAndSchedule() {
        AppEventRegistry.getInstance().register(this);
        // First run is five minutes out. onAppPause posts the same task again.
        ThreadUtil.postDelayed(refreshTask, RefreshTask.REFRESH_INTERVAL);
    }

    public final void createRefreshTask() {
        // The task starts with forceRefresh true if isTabVisible is false at construction.
        refreshTask = new RefreshTask(!isTabVisible());
    }

    public final void registerHintReceiver() {
        NightModeBroadcasts.registerNightModeReceiver(getContext(), hintReceiver);
    }

    /**
     * Runs three steps in order: enlarge to 1.1 over 200ms; press to 0.7 with a fade to 0.6 over
     * 100ms, then swap the icon; rotate from -180 back to 0 while regrowing over 300ms, then
     * update the label. The whole sequence takes 600ms.
     */
    public final void playPressAnimation() {
        Animator enlargeAnim = createEnlargeAnimator(null);
        Animator pressAnim = createPressAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHighIconDrawable();
            }
        });
        Animator rotateBackAnim = createRotateBackAnimator(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                updateName();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(enlargeAnim, pressAnim, rotateBackAnim);
        animatorSet.start();
    }

    @SuppressLint("SetTextI18n")
    public final void showBadge() {
        // The badge text is the fixed string "10", not a count.
        updateCount.setText("10");
        updateCount.setVisibility(VISIBLE);
    }

    public final void unregisterHintReceiver() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), hintReceiver);
    }

    /**
     * Starts at scale 1.1, where createEnlargeAnimator ends, so the two can run back to back
     * without a jump. The listener, if given, fires when the whole set ends.
     */
    public final Animator createPressAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(highlightView, "scaleX", 1.1f, 0.7f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(highlightView, "scaleY", 1.1f, 0.7f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(highlightView, "alpha", 1.0f, 0.6f);
        alphaAnim.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        return animatorSet;
    }

    /**
     * Plays the refresh animation when leaving the highlighted state and the press animation when
     * entering it. Equal values do nothing, so repeated sticky events do not replay animations.
     */
    public final void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            if (this.highlighted) {
                playRefreshAnimation();
            } else {
                playPressAnimation();
            }
            this.highlighted = highlighted;
        }
    }

    /**
     * Ends at scale 1, alpha 1 and rotation 0, the icon's resting state.
     */
    public final Animator createRotateBackAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(highlightView, "scaleX", 0.7f, 1.0f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(highlightView, "scaleY", 0.7f, 1.0f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(highlightView, "alpha", 0.6f, 1.0f);
        alphaAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(highlightView, "rotation", -180, 0);
        rotateAnim.setInterpolator(new AccelerateInterpolator());

        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim, rotateAnim);
        return animatorSet;
    }

    /**
     * Changes only the scale, with an accelerating interpolator; alpha and rotation stay as they
     * are.
     */
    public final Animator createEnlargeAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(highlightView, "scaleX", 1.0f, 1.1f);
        scaleXAnim.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(highlightView, "scaleY", 1.0f, 1.1f);
        scaleYAnim.setInterpolator(new AccelerateInterpolator());

        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        return animatorSet;
    }

    /**
     * Rotation stops at -90; the refresh sequence resets it to 0 in its end listener before the
     * grow step.
     */
    public final Animator createShrinkAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(100L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(highlightView, "scaleX", 1.0f, 0.7f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(highlightView, "scaleY", 1.0f, 0.7f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(highlightView, "alpha", 1.0f, 0.6f);
        alphaAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(highlightView, "rotation", 0, -90);
        rotateAnim.setInterpolator(new AccelerateInterpolator());

        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim, rotateAnim);
        return animatorSet;
    }

    /**
     * Matches the rotate-back step without the rotation and lasts 200ms.
     */
    public final Animator createGrowAnimator(Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        if (listener != null) {
            animatorSet.addListener(listener);
        }

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(highlightView, "scaleX", 0.7f, 1.0f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(highlightView, "scaleY", 0.7f, 1.0f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(highlightView, "alpha", 0.6f, 1.0f);
        alphaAnim.setInterpolator(new LinearInterpolator());

        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        return animatorSet;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlaceholderEvent event) {
        if (event == null) {
            return;
        }
        // Ignored unless PopularExperiment is enabled.
        if (!ExperimentManager.getInstance().getExperiment(PopularExperiment.class).isEnabled()) {
            return;
        }
        // Only the first event since the task last posted shows the badge; RefreshTask.run clears
        // pending again when it posts.
        if (!refreshTask.pending) {
            hasPendingBadge = true;
            refreshTask.pending = true;
            showBadge();
        }
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onAppResume() {
    }

    @Override
    public void onAppPause() {
        // Each pause posts the same task again, five minutes out.
        ThreadUtil.postDelayed(refreshTask, RefreshTask.REFRESH_INTERVAL);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsEvent event) {
        if (event == null) {
            return;
        }
        // Any non-null NewsEvent enters refresh mode and plays the press animation if the tab is
        // not already highlighted.
        isRefreshMode = true;
        setHighlighted(isRefreshMode);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelEvent event) {
        if (event == null) {
            return;
        }
        // Only events from cache matter. The highlight follows refresh mode only for the popular
        // channel, and the badge shows there only while one is pending; otherwise the badge is
        // hidden.
        if (event.fromCache) {
            setHighlighted(isRefreshMode && event.isPopular);
            if (event.isPopular && hasPendingBadge) {
                showBadge();
            } else {
                hideBadge();
            }
        }
    }

    /**
     * Runnable that decides when the badge event is posted. The outer view reads and writes both
     * of its flags.
     */
    public static class RefreshTask implements Runnable {

        /**
         * 5 × 60000 = 300000 ms.
         */
        private static final long REFRESH_INTERVAL = DateUtils.MINUTE_IN_MILLIS * 5;

        public boolean forceRefresh;
        public boolean pending;

        public RefreshTask(boolean forceRefresh) {
            setForceRefresh(forceRefresh);
        }

        public void setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
        }

        @Override
        public void run() {
            // Posts the event, and stops rescheduling, only when the app is not in the foreground
            // and shouldRefresh holds. For example, while the app stays in the foreground the task
            // retries every minute.
            if (!AppEventRegistry.getInstance().isForeground() && shouldRefresh()) {
                pending = false;
                EventBus.getDefault().post(new PlaceholderEvent());
            } else {
                ThreadUtil.postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
            }
        }

        public boolean shouldRefresh() {
            // True when forced by deselection or when channel sync is enabled.
            return forceRefresh || SessionState.isChannelSyncEnabled();
        }
    }

    public final BroadcastReceiver hintReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Swaps the badge background between the night and day hint drawables when a
            // night-mode broadcast arrives.
            updateCount.setBackgroundDrawable(
                    ResourceUtil.getDrawable(getContext(), NightModePrefs.getInstance().isNightMode() ? R.drawable.popular_refresh_hint_nt : R.drawable.popular_refresh_hint));
        }
    };

}
