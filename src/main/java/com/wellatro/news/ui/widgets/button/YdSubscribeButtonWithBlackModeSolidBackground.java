/*
 * Styles a progress button as a follow toggle, with followed and follow labels. The selected
 * background and text color come from fixed resources, and ThemeManager supplies the unselected
 * background. All three style groups are applied after inflation, while a theme change reapplies
 * only colors and backgrounds.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;

import unnamed.ThemeManager;

public class YdSubscribeButtonWithBlackModeSolidBackground extends YdProgressButton {

    public YdSubscribeButtonWithBlackModeSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdSubscribeButtonWithBlackModeSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSubscribeButtonWithBlackModeSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getColorValue(int colorId) {
        return getResources().getColor(colorId);
    }

    public final Drawable getDrawableRes(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    public final String getStringRes(int stringId) {
        return getResources().getString(stringId);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        applyStyles();
    }

    public final void applyStyles() {
        applyTextColors();
        applyBackgrounds();
        applyTexts();
    }

    public final void applyBackgrounds() {
        setSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_solid_wide_divider_bg_nt));
        // Looked up through ThemeManager on every call, so setTheme can switch the unselected
        // background.
        setUnSelectedBackground(getDrawableRes(ThemeManager.getInstance().getUnSelectedButtonBackground()));
    }

    public final void applyTexts() {
        setSelectedText(getStringRes(R.string.followed));
        setUnSelectedText(getStringRes(R.string.follow));
    }

    public final void applyTextColors() {
        setSelectedTextColor(getColorValue(R.color.subTitle_light_text_nt));
        setUnSelectedTextColor(getColorValue(R.color.unsubscribe_text_color));
    }

    @Override
    public void setTheme(Resources.Theme rTheme) {
        // Labels stay as set after inflation; the theme change reloads only colors and
        // backgrounds.
        super.setTheme(rTheme);
        applyTextColors();
        applyBackgrounds();
    }
}
