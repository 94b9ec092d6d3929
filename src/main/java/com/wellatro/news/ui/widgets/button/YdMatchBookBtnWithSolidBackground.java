/*
 * Styles a progress button for booking a match, with booked and pre-book labels, gray and blue
 * text colors and two rounded backgrounds, all taken from fixed resources. They are set after
 * inflation. Text colors and backgrounds are reloaded on each theme change so themed resource
 * values are picked up again.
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

public class YdMatchBookBtnWithSolidBackground extends YdProgressButton {

    public YdMatchBookBtnWithSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdMatchBookBtnWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdMatchBookBtnWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Both drawables are fixed resource ids, whereas the favorite and follow buttons ask
     * ThemeManager for their unselected background.
     */
    public final void applyBackgrounds() {
        setSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_solid_wide_divider_bg));
        setUnSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_solid_1a2881e8_bg));
    }

    public final void applyTexts() {
        setSelectedText(getStringRes(R.string.match_booked));
        setUnSelectedText(getStringRes(R.string.match_pre_book));
    }

    public final void applyTextColors() {
        setSelectedTextColor(getColorValue(R.color.gray_919191));
        setUnSelectedTextColor(getColorValue(R.color.blue_2881e8));
    }

    @Override
    public void setTheme(Resources.Theme rTheme) {
        super.setTheme(rTheme);
        applyTextColors();
        applyBackgrounds();
    }
}
