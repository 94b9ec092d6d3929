/*
 * CheckBox whose background follows a theme attribute through one helper held in a
 * StyleableViewArray. The helper is given the XML attributes at construction. Each setTheme call
 * hands the theme to the array. setBackgroundAttr swaps the attribute at runtime and applies it at
 * once. isAttrStable reports whether any queried state flag is set in stableMask.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

/**
 * Supports night mode change.
 */
@SuppressWarnings("unused")
@SuppressLint("AppCompatCustomView")
public class YdCheckedBox extends CheckBox implements Themeable {
    public final StyleableViewArray<YdCheckedBox> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default, so isAttrStable returns false for every flag until the field is assigned.
     */
    public long stableMask = 0L;

    public BackgroundThemeHelper<YdCheckedBox> backgroundHelper;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialization

    public YdCheckedBox(Context context) {
        super(context);
        // Code-built boxes have no XML attributes, so null is passed on.
        initAttributes(null);
    }

    public YdCheckedBox(Context context, AttributeSet attrs) {
        // Passes the default check box style, so the theme's check box styling applies.
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public YdCheckedBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both the default-style path and explicit style callers end here, so the helper is set up
        // exactly once per instance.
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        backgroundHelper = new BackgroundThemeHelper<>(this);

        themeHelper.addItem(backgroundHelper);
        // The helper is added before inflateStyles is called with the XML attributes.
        themeHelper.inflateStyles(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long stateFlags) {
        // True when the mask and the queried flags share any bit, e.g. 0b0011 and 0b0010 give
        // true.
        return (stableMask & stateFlags) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The whole theme goes to the array that holds the background helper.
        themeHelper.applyTheme(theme);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        // Changes the theme attribute the background helper uses and applies it at once.
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }
}
