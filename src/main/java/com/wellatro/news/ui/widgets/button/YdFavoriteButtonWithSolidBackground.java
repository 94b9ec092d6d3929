/*
 * Styles a progress button as a favorite toggle, with its own labels, text colors and backgrounds
 * for the selected and unselected states. The styles are applied once the view is inflated. On
 * each theme change they are applied again, except the labels, since only colors and drawables are
 * reloaded for the new theme.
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

public class YdFavoriteButtonWithSolidBackground extends YdProgressButton {

    public YdFavoriteButtonWithSolidBackground(@NonNull Context context) {
        super(context);
    }

    public YdFavoriteButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdFavoriteButtonWithSolidBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // The unselected drawable id comes from ThemeManager on each call, so a theme change can
        // pick a different background.
        setSelectedBackground(getDrawableRes(R.drawable.shape_stroke1_radius14_subscribed_text_color));
        setUnSelectedBackground(getDrawableRes(ThemeManager.getInstance().getUnSelectedButtonBackground()));
    }

    public final void applyTexts() {
        setSelectedText(getStringRes(R.string.xima_favorited));
        setUnSelectedText(getStringRes(R.string.xima_un_favorite));
    }

    public final void applyTextColors() {
        setSelectedTextColor(getColorValue(R.color.subscribed_text_color));
        setUnSelectedTextColor(getColorValue(R.color.unsubscribe_text_color));
    }

    @Override
    public void setTheme(Resources.Theme rTheme) {
        super.setTheme(rTheme);
        applyTextColors();
        applyBackgrounds();
    }
}
