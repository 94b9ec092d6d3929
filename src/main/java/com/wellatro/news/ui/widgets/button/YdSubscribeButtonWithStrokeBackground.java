/*
 * Configures a two-state follow button with outlined backgrounds. The selected state uses a day or
 * night stroke drawable and text color, and the unselected state takes both its stroke background
 * and its text color from the theme manager. applyAllStyles runs once after inflation, and
 * setTheme reruns only colors and backgrounds. Default labels are filled in only when the inner
 * text view is still empty, so any text already present is kept.
 */
package com.wellatro.news.ui.widgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;

import unnamed.NightModeManager;
import unnamed.ThemeManager;

public class YdSubscribeButtonWithStrokeBackground extends YdProgressButton {

    public YdSubscribeButtonWithStrokeBackground(@NonNull Context context) {
        super(context);
    }

    public YdSubscribeButtonWithStrokeBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSubscribeButtonWithStrokeBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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
        super.onFinishInflate();
        applyAllStyles();
    }

    public final void applyAllStyles() {
        applyTextColors();
        applyBackgrounds();
        applyTexts();
    }

    public final void applyBackgrounds() {
        // Night mode is checked on every call, so a later setTheme call switches between the two
        // stroke drawables.
        if (NightModeManager.getInstance().isNightMode()) {
            setSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_stroke_followed_nt));
        } else {
            setSelectedBackground(getDrawableRes(R.drawable.bg_rect_radius100_stroke_followed));
        }
        setUnSelectedBackground(getDrawableRes(ThemeManager.getInstance().getStrokeBackgroundResId()));
        // Sets alpha 153 out of 255, about 60% opacity, on the drawable getBackground returns at
        // that moment; each setTheme call runs this again.
        getBackground().setAlpha(153);
    }

    public final void applyTexts() {
        // Only fills in the labels when the inner text is empty, so existing text survives
        // inflation.
        if(TextUtils.isEmpty(textView.getText())){
            setSelectedText(getStringRes(R.string.followed));
            setUnSelectedText(getStringRes(R.string.follow));
        }
    }

    public final void applyTextColors() {
        if (NightModeManager.getInstance().isNightMode()) {
            setSelectedTextColor(getColorRes(R.color.subTitle_dark_text_nt));
        } else {
            setSelectedTextColor(getColorRes(R.color.subTitle_dark_text));
        }
        // Unlike the other variants, the unselected text color comes from the theme manager as a
        // color value, not a resource id.
        setUnSelectedTextColor(ThemeManager.getInstance().getUnSelectedTextColor());
    }

    @Override
    public void setTheme(Resources.Theme th) {
        super.setTheme(th);
        applyTextColors();
        applyBackgrounds();
    }
}
