/*
 * CheckedTextView whose background and text color follow theme attributes through two helpers held
 * in a StyleableViewArray. The helpers are given the XML attributes at construction. Each setTheme
 * call hands the theme to the array. setBackgroundAttr and setTextColorAttr swap an attribute at
 * runtime and apply it at once. isAttrStable checks queried state flags against stableMask.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.TextColorAttrHelper;
import unnamed.Themeable;

/**
 * Supports night mode change and tint text color.
 */
@SuppressWarnings("unused")
@SuppressLint("AppCompatCustomView")
public class YdCheckedTextView extends CheckedTextView implements Themeable {
    public final StyleableViewArray<YdCheckedTextView> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default, so no flag counts as stable until the field is assigned.
     */
    public long stableMask = 0L;

    public BackgroundThemeHelper<YdCheckedTextView> backgroundHelper;
    public TextColorAttrHelper<YdCheckedTextView> textColorHelper;

    public YdCheckedTextView(Context context) {
        // Delegates with null attributes, so initAttributes runs through the two-argument
        // constructor.
        this(context, null);
    }

    public YdCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public YdCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        backgroundHelper = new BackgroundThemeHelper<>(this);
        textColorHelper = new TextColorAttrHelper<>(this);

        // Background helper is added first, then text color, before inflateStyles receives the XML
        // attributes.
        themeHelper.addItem(backgroundHelper);
        themeHelper.addItem(textColorHelper);
        themeHelper.inflateStyles(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long stateFlags) {
        // True when any queried bit is set, e.g. mask 0b0100 with flags 0b0110 gives true.
        return (stableMask & stateFlags) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The whole theme goes to the array holding both helpers.
        themeHelper.applyTheme(theme);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }

    public void setTextColorAttr(@AttrRes int attrResId) {
        // Changes the text color attribute and applies it at once.
        textColorHelper.setThemeAttrAndApply(attrResId);
    }
}
