/*
 * Configures a two-state follow button with fixed styling and no night-mode branch. When selected,
 * it shows a stroke-shape background and the subscribed text color. When unselected, it shows the
 * theme manager's solid background and the unsubscribe text color. applyAllStyles runs once after
 * inflation and also sets the followed and follow labels. setTheme reapplies only colors and
 * backgrounds, so the solid background tracks the current theme manager resource.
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

import unnamed.ThemeManager;

public class YdSubscribeButtonWithSubscribeSolidUnSubStroke extends YdProgressButton {

    public YdSubscribeButtonWithSubscribeSolidUnSubStroke(@NonNull Context context) {
        super(context);
    }

    public YdSubscribeButtonWithSubscribeSolidUnSubStroke(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdSubscribeButtonWithSubscribeSolidUnSubStroke(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // The selected background is one drawable for both day and night.
        setSelectedBackground(getDrawableRes(R.drawable.shape_stroke1_radius12_subscribed_text_color));
        // Only this background varies at run time, through the theme manager's solid resource id.
        setUnSelectedBackground(getDrawableRes(ThemeManager.getInstance().getSolidBackgroundResId()));
    }

    public final void applyTexts() {
        setSelectedText(getStringRes(R.string.followed));
        setUnSelectedText(getStringRes(R.string.follow));
    }

    public final void applyTextColors() {
        // Both text colors are fixed resources, so setTheme re-resolves the same ids.
        setSelectedTextColor(getColorRes(R.color.subscribed_text_color));
        setUnSelectedTextColor(getColorRes(R.color.unsubscribe_text_color));
    }

    @Override
    public void setTheme(Resources.Theme th) {
        super.setTheme(th);
        applyTextColors();
        applyBackgrounds();
    }
}
