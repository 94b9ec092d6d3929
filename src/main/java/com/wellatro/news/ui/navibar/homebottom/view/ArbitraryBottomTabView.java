/*
 * A bottom tab whose icons come only from URLs in its tab config rather than from theme drawables,
 * and whose badges never show. refreshTheme loads data.selectedIconUrl into appView, and
 * setHighIconDrawable loads data.normalIconUrl into highlightView. Both then tint from
 * ThemeManager settings. The inherited selection logic swaps between those two views by
 * visibility.
 */
package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.BottomTabConfig;
import unnamed.ThemeManager;
import unnamed.NightModePrefs;
import unnamed.BottomTabConfig2;
import unnamed.ResourceUtil;

/**
 * 任意加载的底Tab
 */
public class ArbitraryBottomTabView extends BaseBottomTabView {
    public ArbitraryBottomTabView(Context context) {
        super(context);
    }

    public ArbitraryBottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArbitraryBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.home_bottom_tab_arbitrary_item;
    }

    @Override
    public void loadImage(YdNetworkImageView appView, String img_url) {
        if (appView == null)
            return;
        if (TextUtils.isEmpty(img_url)) {
            appView.setImageResource(R.drawable.default_bottom_icon);
        }
        else {
            if (img_url.startsWith("http")) {
                appView.setRemoteImage(true);
            }
            appView.withFullImageUrl(img_url).build();
        }
    }

    @Override
    public Drawable getNormalDrawable(BottomTabConfig2 config, BottomTabConfig data) {
        return null;
    }

    @Override
    public Drawable getHighlightDrawable(BottomTabConfig2 config, BottomTabConfig data) {
        return null;
    }

    @Override
    public void updateBadge(int badge) {
        redDot.setVisibility(GONE);
        updateCount.setVisibility(GONE);
    }

    @Override
    public void refresh() {
        updateBadge(0);
    }

    @Override
    public void refreshTheme() {
        // Skips the base class's custom-tab and promotion branches. The icon always comes from the
        // config URL when data is set.
        final BottomTabConfig2 config = ThemeManager.getInstance().getBottomTabRes();
        if (this.data != null) {
            loadImage(appView, this.data.selectedIconUrl);
        }

        // A night tint is applied only when the theme shows text and night mode is on; every other
        // case clears the filter.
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
    public void setHighIconDrawable() {
        final YdNetworkImageView highlightView = this.highlightView;
        // The field is already declared as YdNetworkImageView, so this check returns early only
        // when highlightView is null.
        if (!(highlightView instanceof YdNetworkImageView)) {
            return;
        }
        if (this.data != null) {
            loadImage(highlightView, this.data.normalIconUrl);
        }
        BottomTabConfig2 config = ThemeManager.getInstance().getBottomTabRes();
        // Tints the selected icon with the theme highlight colour only when the theme shows text;
        // otherwise any earlier tint is removed.
        if (config.isShowText()) {
            highlightView.setColorFilter(ThemeManager.getInstance().getHighlightColor());
        } else {
            highlightView.clearColorFilter();
        }
    }
}
