/*
 * Configures a two-state follow button whose colors, backgrounds and labels all come from app
 * resources. The selected state gets a day or night drawable and text color, while the unselected
 * state uses the theme manager's solid background and a fixed text color. applyAllStyles runs once
 * after inflation and sets colors, then backgrounds, then the followed and follow labels. setTheme
 * reruns only colors and backgrounds, so a theme switch leaves the labels as they are. The three
 * getXxxRes helpers resolve ids through the view's Resources and feed each setter.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;

import unnamed.NightModeManager;
import unnamed.ThemeManager;

public class YdSubscribeButtonWithSolidBackground extends YdProgressButton {

    public YdSubscribeButtonWithSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdSubscribeButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSubscribeButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the Resources.getColor overload that takes no theme, so the color is resolved as the
     * resource defines it, not against the current theme.
     */
    public final int getColorRes(int colorId) {
        return getResources().getColor(colorId);
    }

    public final Drawable getDrawableRes(@DrawableRes int drawableResId) {
        return getResources().getDrawable(drawableResId);
    }

    public final String getStringRes(@StringRes int strRes) {
        return getResources().getString(strRes);
    }

    @Override
    public void onFinishInflate() {
        // Styles are applied after the base inflation, so the values set here are the last ones
        // written during inflation.
        super.onFinishInflate();
        applyAllStyles();
    }

    public final void applyAllStyles() {
        applyTextColors();
        applyBackgrounds();
        applyTexts();
    }

    public final void applyBackgrounds() {
        // Night mode is read on each call, so running this again after a mode switch picks the
        // other drawable.
        if (NightModeManager.getInstance().isNightMode()) {
            setSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_solid_wide_divider_bg_nt));
        } else {
            setSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_solid_wide_divider_bg));
        }
        // The unselected background ignores night mode and follows whatever solid resource id the
        // theme manager returns at call time.
        setUnSelectedBackground(getDrawableRes(ThemeManager.getInstance().getSolidBackgroundResId()));
    }

    public final void applyTexts() {
        setSelectedText(getStringRes(R.string.followed));
        setUnSelectedText(getStringRes(R.string.follow));
    }

    public final void applyTextColors() {
        if (NightModeManager.getInstance().isNightMode()) {
            setSelectedTextColor(getColorRes(R.color.subTitle_dark_text_nt));
        } else {
            setSelectedTextColor(getColorRes(R.color.subTitle_dark_text));
        }
        setUnSelectedTextColor(getColorRes(R.color.unsubscribe_text_color));
    }

    @Override
    public void setTheme(Resources.Theme th) {
        // Labels are not reapplied here; only applyAllStyles sets them.
        super.setTheme(th);
        applyTextColors();
        applyBackgrounds();
    }
}
