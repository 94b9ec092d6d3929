/*
 * Chainable holder for the search bar's look: its visibility, background, margins, height, icon,
 * text color and whether it can be clicked. The constructor replaces the field initializers with
 * density-scaled defaults and resource lookups. Every setter returns this so settings can be
 * chained.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;

import com.oppo.news.R;

public class SearchBarStyle {

    /**
     * This initializer is overridden: the constructor calls setVisible(false).
     */
    public boolean visible = true;
    public Drawable backgroundDrawable;
    public int marginTop;
    public int marginStart;
    public int height;
    public Drawable searchIcon;
    public boolean clickable = true;
    public int textColorRes;

    public SearchBarStyle() {
        setBackground(ResourceUtil.getDrawable(R.drawable.list_logo));
        // Sizes are dp values scaled by density and truncated by the int cast. With density 2.625,
        // the height is 11 × 2.625 = 28.875, which truncates to 28 px, and marginTop is 52 px.
        setMarginTop((int) (ScreenUtil.getDensity() * 20f));
        setMarginStart((int) (ScreenUtil.getDensity() * 80f));
        setHeight((int) (ScreenUtil.getDensity() * 11f));
        setVisible(false);
        setSearchIcon(ResourceUtil.getDrawable(R.drawable.search_top_info_bar));
        // The stored value is whatever ResourceUtil.getColor returns, and getTextColorRes later
        // hands back that same int.
        setTextColorRes(ResourceUtil.getColor(R.color.search_box_font));
        setClickable(true);
    }

    public SearchBarStyle setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public SearchBarStyle setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public Drawable getBackground() {
        return backgroundDrawable;
    }

    public SearchBarStyle setMarginStart(int marginStart) {
        this.marginStart = marginStart;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginStart() {
        return marginStart;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public Drawable getSearchIcon() {
        return searchIcon;
    }

    public SearchBarStyle setBackground(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    public SearchBarStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public SearchBarStyle setSearchIcon(Drawable searchIcon) {
        this.searchIcon = searchIcon;
        return this;
    }

    public SearchBarStyle setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public SearchBarStyle setTextColorRes(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        return this;
    }

    public int getTextColorRes() {
        return textColorRes;
    }
}
