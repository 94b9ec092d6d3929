/*
 * Abstract base view for one bottom navigation tab, showing two stacked icons and a label. Each
 * constructor inflates the subclass layout, binds the child views and builds two scale-bounce
 * animators. setData stores the tab config, and updateViews pushes the name, both icons, the badge
 * and a delayed background colour. setTabSelected picks the label colour and swaps visibility
 * between the normal icon (appView) and the highlight icon, with or without animation. When
 * AppDataManager reports a custom bottom tab, icon paths and colour strings from the config
 * override the theme drawables. While attached, the view listens on EventBus so the profile tab
 * can bounce its icon.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ProfileTabAnimEvent;
import unnamed.BottomTabFactory;
import unnamed.BottomTab;
import unnamed.BottomTabConfig;
import unnamed.PromotionManager;
import unnamed.ThemeManager;
import unnamed.NightModePrefs;
import unnamed.BottomTabConfig2;
import unnamed.Themeable;
import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.AppDataManager;

/**
 * 所有底Tab的基类
 */
public abstract class BaseBottomTabView extends RelativeLayout implements Themeable, BottomTab {
    /**
     * Tab config, null until setData. setTabSelected reads its fields without a null check, so
     * setData must run before a tab is selected.
     */
    public BottomTabConfig data;

    public FrameLayout iconContainer;
    public RelativeLayout itemView;
    public YdNetworkImageView appView;
    /**
     * Shown while the tab is selected. appView is shown otherwise, and the two are swapped only
     * through visibility.
     */
    public YdNetworkImageView highlightView;
    public YdTextView appName;
    /**
     * Built once in initViews and reused for every bounce. highlightAnimator runs on highlightView
     * and appAnimator on appView.
     */
    public AnimatorSet highlightAnimator;
    public AnimatorSet appAnimator;

    public ImageView redDot;
    public TextView updateCount;
    public int index;
    public boolean nightMode;

    public BaseBottomTabView(Context context) {
        super(context);
        init(context);
    }

    public BaseBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor, before subclass constructors finish, so getLayout must not
     * depend on subclass fields. A result of -1 falls back to home_bottom_tab_app_item.
     */
    public final void init(Context context) {
        int resid = getLayout();
        if (resid == -1) {
            resid = R.layout.home_bottom_tab_app_item;
        }
        inflate(getContext(), resid, this);
        initViews();
    }

    private void initViews() {
        iconContainer = findViewById(R.id.app_icon_container);
        itemView = findViewById(R.id.itemContainer);
        final RelativeLayout appItemView = findViewById(R.id.app_item);
        // Replaces the itemContainer lookup above. From here on, itemView is the app_item layout,
        // and every later background write targets it.
        itemView = appItemView;

        appView = findViewById(R.id.app_icon);
        appView.setBackgroundColor(Color.TRANSPARENT);
        appView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        appName = findViewById(R.id.app_name);
        appName.addStableAttrs(4L, 2L);
        highlightView = findViewById(R.id.app_icon_highlight);
        highlightView.setBackgroundColor(Color.TRANSPARENT);
        highlightView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        redDot = findViewById(R.id.redDot);
        updateCount = findViewById(R.id.updateCount);
        // Default label size of 9dip, which updateName may lower to 7dip for long identifiers.
        appName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        appItemView.setBackgroundColor(Color.WHITE);

        // Must follow the lookups above: the margins need redDot and updateCount, and the
        // animators capture appView and highlightView at build time.
        applyMargins();
        buildHighlightAnimator();
        buildAppAnimator();
    }

    /**
     * Re-applies margins and content, then 100 ms later restores the current selected flag without
     * animation. The restore is posted on itemView, like the background update in updateViews.
     */
    public void resetTab() {
        applyMargins();
        updateViews();
        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabSelected(isSelected(BaseBottomTabView.this), false);
            }
        }, 100);
    }

    /**
     * redDot and updateCount share the left margin from the theme config. Their layout params must
     * be MarginLayoutParams or the casts throw, and setLayoutParams is called again so the new
     * margin takes effect.
     */
    public final void applyMargins() {
        int matrix = ThemeManager.getInstance().getBottomTabRes().getRedDotLeftMargin();
        MarginLayoutParams layoutParams = (MarginLayoutParams) redDot.getLayoutParams();
        layoutParams.leftMargin = matrix;
        redDot.setLayoutParams(layoutParams);

        layoutParams = (MarginLayoutParams) updateCount.getLayoutParams();
        layoutParams.leftMargin = matrix;
        updateCount.setLayoutParams(layoutParams);
    }

    /**
     * Three phases run in sequence: 1 to 1.15 over 130 ms, 1.15 to 0.95 over 100 ms, then 0.95 to
     * 1 over 100 ms. That gives 330 ms in all and ends at the normal scale.
     */
    public final void buildHighlightAnimator() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(highlightView, "scaleX", 1f, 1.15f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(highlightView, "scaleY", 1f, 1.15f);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(highlightView, "scaleX", 1.15f, 0.95f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(highlightView, "scaleY", 1.15f, 0.95f);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(highlightView, "scaleX", 0.95f, 1f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(highlightView, "scaleY", 0.95f, 1f);
        AnimatorSet upSet = new AnimatorSet();
        upSet.setDuration(130);
        upSet.playTogether(scaleX, scaleY);
        upSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet upSet2 = new AnimatorSet();
        upSet2.setDuration(100);
        upSet2.playTogether(scaleX2, scaleY2);
        upSet2.setInterpolator(new AccelerateInterpolator());
        AnimatorSet resetSet = new AnimatorSet();
        resetSet.playTogether(scaleX3, scaleY3);
        resetSet.setDuration(100);
        this.highlightAnimator = new AnimatorSet();
        this.highlightAnimator.playSequentially(upSet, upSet2, resetSet);
    }

    /**
     * Same 330 ms bounce applied to appView, started by the profile animation event.
     */
    public final void buildAppAnimator() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(appView, "scaleX", 1f, 1.15f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(appView, "scaleY", 1f, 1.15f);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(appView, "scaleX", 1.15f, 0.95f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(appView, "scaleY", 1.15f, 0.95f);
        ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(appView, "scaleX", 0.95f, 1f);
        ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(appView, "scaleY", 0.95f, 1f);
        AnimatorSet upSet = new AnimatorSet();
        upSet.setDuration(130);
        upSet.playTogether(scaleX, scaleY);
        upSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet upSet2 = new AnimatorSet();
        upSet2.setDuration(100);
        upSet2.playTogether(scaleX2, scaleY2);
        upSet2.setInterpolator(new AccelerateInterpolator());
        AnimatorSet resetSet = new AnimatorSet();
        resetSet.playTogether(scaleX3, scaleY3);
        resetSet.setDuration(100);
        this.appAnimator = new AnimatorSet();
        this.appAnimator.playSequentially(upSet, upSet2, resetSet);
    }

    @LayoutRes
    public abstract int getLayout();

    /**
     * Receives AppDataManager's badge count from updateViews; each subclass decides how to show or
     * hide redDot and updateCount.
     */
    public abstract void updateBadge(int badge);

    /**
     * Called through updateAppIcon and updateHighIcon with the current theme config and data. data
     * is null if setData has not run.
     */
    public abstract Drawable getNormalDrawable(BottomTabConfig2 config, BottomTabConfig data);

    public abstract Drawable getHighlightDrawable(BottomTabConfig2 config, BottomTabConfig data);

    /**
     * A null config is ignored, so the previous data and views stay as they are.
     */
    public void setData(BottomTabConfig data) {
        if (data == null)
            return;
        this.data = data;

        updateViews();
    }

    @Override
    public BottomTabConfig getBottomTabData() {
        return data;
    }

    /**
     * Order: label, normal icon, highlight icon, then badge. The background write is posted 100 ms
     * later: transparent in night mode, the parsed colour in custom-tab mode, and otherwise left
     * as set earlier (white from initViews).
     */
    public void updateViews() {
        updateName();
        refreshTheme();
        setHighIconDrawable();
        updateBadge(AppDataManager.getInstance().getBadgeShown());

        itemView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NightModePrefs.getInstance().isNightMode()) {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                } else if (AppDataManager.getInstance().hasCustomBottomTab()) {
                    try {
                        // Accepts strings Color.parseColor understands, such as "#FF0000".
                        // Anything else throws and is swallowed.
                        itemView.setBackgroundColor(Color.parseColor(AppDataManager.getInstance().getSearchBgImage()));
                    } catch (Exception e) {
                        // an invalid color string keeps the current background
                    }
                }
            }
        }, 100);

    }

    /**
     * The label is the config's identifier, or "" when data is null.
     */
    public String getTitle(BottomTabConfig data) {
        if (data == null)
            return "";
        return data.identifier;
    }

    public void loadImage(YdNetworkImageView appView, String img_url) {
        if (appView == null)
            return;
        if (TextUtils.isEmpty(img_url)) {
            appView.setImageResource(R.drawable.default_bottom_icon);
        } else {
            appView.withImageUrl(img_url).build();
        }
    }

    /**
     * Identifiers longer than 6 characters drop to 7dip. For example, 7 characters give 7dip,
     * while 6 stay at 9dip.
     */
    public void updateName() {
        if (data == null) {
            return;
        }
        appName.setText(getTitle(data));
        if (!TextUtils.isEmpty(data.identifier) && data.identifier.length() > 6) {
            appName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f);
        } else {
            appName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
        }
    }

    /**
     * appView takes the subclass drawable through setLocalImageDrawable, while updateHighIcon uses
     * plain setImageDrawable on highlightView.
     */
    public void updateAppIcon(BottomTabConfig2 config) {
        appView.setLocalImageDrawable(getNormalDrawable(config, data));
    }

    public void updateHighIcon(BottomTabConfig2 config) {
        highlightView.setImageDrawable(getHighlightDrawable(config, data));
    }

    /**
     * Custom-tab mode loads the selected icon path into appView, sets the parsed background colour
     * and returns without tinting. Otherwise the theme drawable is used, and a "mine" link while a
     * promotion is enabled also returns before tinting. The remaining path tints only when text is
     * shown and night mode is on.
     */
    public void refreshTheme() {
        final BottomTabConfig2 config = ThemeManager.getInstance().getBottomTabRes();

        if (data != null) {
            if (AppDataManager.getInstance().hasCustomBottomTab()) {
                loadImage(appView, data.getSelectedIconPath());
                try {
                    itemView.setBackgroundColor(Color.parseColor(AppDataManager.getInstance().getSearchBgImage()));
                } catch (Exception e) {
                    // an invalid color string keeps the current background
                }
                return;
            }
            updateAppIcon(config);
            if (PromotionManager.isPromotionEnabled() && TextUtils.equals(data.linkType, "mine")) {
                return;
            }
        }
        if (config.isShowText()) {
            if (NightModePrefs.getInstance().isNightMode()) {
                appView.setColorFilter(ResourceUtil.getColor(R.color.bottom_app_name_nt));
            } else {
                appView.clearColorFilter();
            }
        } else {
            appView.clearColorFilter();
        }
    }

    @Override
    public boolean isTabEnabled() {
        return this.nightMode;
    }

    /**
     * Reports the selected flag, not actual on-screen visibility.
     */
    @Override
    public boolean isTabVisible() {
        return this.selected;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Stores the flag first so isSelected and isTabVisible reflect it, then clears leftover view
     * animations before switching colours and icons.
     */
    @Override
    public void setTabSelected(boolean selected, boolean animated) {
        this.selected = selected;
        clearAnimations();

        if (selected) {
            // In custom-tab mode the label color comes from animUrl when selected and from
            // lottieUrl when not. A string that Color.parseColor rejects falls back to the
            // theme attribute.
            if (!TextUtils.isEmpty(data.animUrl) && AppDataManager.getInstance().hasCustomBottomTab()) {
                try {
                    appName.setTextColor(Color.parseColor(data.animUrl));
                } catch (Exception e) {
                    appName.setTextColorAttr(BottomTabFactory.getPrimaryColorAttr());
                }
            } else {
                appName.setTextColorAttr(BottomTabFactory.getPrimaryColorAttr());
            }
            if (animated) {
                animateSelect();
            } else {
                // Without animation, the icons are swapped at once.
                appView.setVisibility(INVISIBLE);
                highlightView.setVisibility(VISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(data.lottieUrl) && AppDataManager.getInstance().hasCustomBottomTab()) {
                try {
                    appName.setTextColor(Color.parseColor(data.lottieUrl));
                } catch (Exception e) {
                    appName.setTextColorAttr(BottomTabFactory.getBottomTextAttr());
                }
            } else {
                appName.setTextColorAttr(BottomTabFactory.getBottomTextAttr());
            }
            if (animated) {
                animateDeselect();
            } else {
                appView.setVisibility(VISIBLE);
                highlightView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Bit mask tested by isAttrStable: a flag counts as stable when it shares any bit with the
     * mask. For example, mask 6 with flag 2 gives true, and with flag 1 gives false.
     */
    public long attrMask;


    @Override
    public void setTheme(Resources.Theme theme) {
        // Ignores the passed theme and re-reads everything from ThemeManager through refreshTheme.
        refreshTheme();
    }

    @Override
    public boolean isAttrStable(long themeFlag) {
        return (themeFlag & attrMask) != 0;
    }

    /**
     * Animate selecting a tab
     */
    public void animateSelect() {
        // Cancels any bounce in progress so start restarts from the first phase, then shows the
        // highlight icon and bounces it.
        if (highlightAnimator.isRunning()) {
            highlightAnimator.cancel();
        }

        appView.setVisibility(View.INVISIBLE);
        highlightView.setVisibility(VISIBLE);

        appView.setVisibility(View.INVISIBLE);
        highlightAnimator.start();
    }

    /**
     * Animate deselecting a tab
     */
    public void animateDeselect() {
        // Cancels the highlight bounce and swaps visibility at once, then runs 300 ms fades
        // through AnimationUtil.
        if (highlightAnimator.isRunning()) {
            highlightAnimator.cancel();
        }

        appView.setVisibility(View.VISIBLE);
        highlightView.setVisibility(INVISIBLE);

        AnimationUtil.fadeIn(appView, 300, null, AnimationUtil.InterpolatorType.NONE);
        AnimationUtil.fadeOut(highlightView, 300, null, AnimationUtil.InterpolatorType.NONE);
    }

    /**
     * Mirrors refreshTheme for highlightView. In custom-tab mode it loads the normal icon path and
     * sets the background (transparent at night, otherwise the parsed colour when non-empty), then
     * returns. Any exception is logged rather than thrown, so updateViews still reaches
     * updateBadge.
     */
    public void setHighIconDrawable() {
        try {
            final BottomTabConfig2 config = ThemeManager.getInstance().getBottomTabRes();

            if (this.data != null) {
                if (AppDataManager.getInstance().hasCustomBottomTab()) {
                    loadImage(highlightView, this.data.getNormalIconPath());

                    if (NightModePrefs.getInstance().isNightMode()) {
                        itemView.setBackgroundColor(Color.TRANSPARENT);
                    } else if (!TextUtils.isEmpty(AppDataManager.getInstance().getSearchBgImage())) {
                        try {
                            itemView.setBackgroundColor(Color.parseColor(AppDataManager.getInstance().getSearchBgImage()));
                        } catch (Exception e) {
                            // an invalid color string keeps the current background
                        }
                    }
                    return;
                }

                updateHighIcon(config);
                if (PromotionManager.isPromotionEnabled() && TextUtils.equals(data.linkType, "mine")) {
                    return;
                }
            }
            // The highlight tint depends on isShowIcon, whereas the normal icon's tint in
            // refreshTheme depends on isShowText.
            if (config.isShowIcon()) {
                highlightView.setColorFilter(ThemeManager.getInstance().getHighlightColor());
            } else {
                highlightView.clearColorFilter();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public YdNetworkImageView getAppView() {
        return appView;
    }

    public static boolean isSelected(BaseBottomTabView tv) {
        return tv.selected;
    }

    /**
     * Written only by setTabSelected.
     */
    public boolean selected;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws if a subscriber registers twice, so the check also lets
        // subclasses repeat this registration safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so a detached tab no longer receives events, then clears pending view
        // animations.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearAnimations();
    }

    /**
     * Null checks allow calls before or without view binding. clearAnimation affects only view
     * Animation objects; the AnimatorSets are cancelled in animateSelect, animateDeselect and
     * onEventMainThread.
     */
    public final void clearAnimations() {
        if (appName != null) {
            appName.clearAnimation();
        }
        if (updateCount != null) {
            updateCount.clearAnimation();
        }
        if (redDot != null) {
            redDot.clearAnimation();
        }
        if (highlightView != null) {
            highlightView.clearAnimation();
        }
        if (appView != null) {
            appView.clearAnimation();
        }
        if (iconContainer != null) {
            iconContainer.clearAnimation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileTabAnimEvent event) {
        // Reacts only on the tab whose label equals the not_login string or the literal label
        // here. It cancels the highlight bounce before bouncing appView.
        if (TextUtils.equals(appName.getText(), ResourceUtil.getString(R.string.not_login)) || TextUtils.equals(appName.getText(), "我的")) {
            if (highlightAnimator.isRunning()) {
                highlightAnimator.cancel();
            }
            appAnimator.start();
        }
    }
}
