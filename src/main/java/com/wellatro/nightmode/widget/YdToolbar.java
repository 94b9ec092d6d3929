/*
 * A support Toolbar whose navigation icon follows the theme. A single helper in a
 * StyleableViewArray reads the XML attributes and receives each setTheme call. A bit mask filled
 * by addStableAttrs backs isAttrStable, and no method here clears it.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;
import unnamed.ToolbarNavigationIconStyler;

public class YdToolbar extends Toolbar implements Themeable {

    public final StyleableViewArray<YdToolbar> attrHelperArray = new StyleableViewArray<>();
    /**
     * Starts at 0 and only grows through addStableAttrs.
     */
    public long stableAttrMask = 0L;
    public ToolbarNavigationIconStyler<YdToolbar> navigationIconHelper;

    public YdToolbar(Context context) {
        super(context);
        this.initAttrs(null);
    }

    public YdToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
    }

    /**
     * Like the other two constructors, this calls the matching super constructor and then
     * initAttrs once.
     */
    public YdToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attributeSet) {
        // The helper is registered before inflateStyles so the navigation icon attribute has a
        // target.
        this.navigationIconHelper = new ToolbarNavigationIconStyler<>(this);
        this.attrHelperArray.addItem(this.navigationIconHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attributeSet);
    }

    /**
     * Add stable attrs.
     *
     * @param mask the attribute flags
     */
    public void addStableAttrs(long... mask) {
        // Example: mask 0b0010 with orFlags giving 0b0001 becomes 0b0011.
        this.stableAttrMask |= NightModeHelper.orFlags(mask);
    }

    @Override
    public boolean isAttrStable(long mask) {
        // True on any shared bit; a query of 0 is always false.
        return (this.stableAttrMask & mask) != 0L;
    }

    /**
     * Sets navigation icon attr.
     *
     * @param resId the res id
     */
    public void setNavigationIconAttr(@AttrRes int resId) {
        this.navigationIconHelper.setThemeAttrAndApply(resId);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        this.attrHelperArray.applyTheme(theme);
    }

    @Override
    public View getView() {
        return this;
    }


}
