/*
 * A ProgressBar whose background and progress drawable follow the theme. Construction registers
 * both helpers in a StyleableViewArray, which reads the XML attributes. setTheme forwards to that
 * array, and each of the two setters points one helper at a new theme attribute.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.BackgroundThemeHelper;
import unnamed.ProgressBarDrawableAttrHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdProgressBar extends ProgressBar implements Themeable {

    public final StyleableViewArray<YdProgressBar> attrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdProgressBar> backgroundHelper;
    public ProgressBarDrawableAttrHelper<YdProgressBar> progressDrawableHelper;
    /**
     * Public mask checked by isAttrStable. It starts at 0, so no flag is stable until a caller
     * sets bits.
     */
    public long stableAttrMask = 0L;

    public YdProgressBar(Context context) {
        this(context, null);
    }

    public YdProgressBar(Context context, AttributeSet attrs) {
        // The one- and two-argument constructors both end in the three-argument one with the
        // platform progressBarStyle, so initAttrs runs once per construction.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public YdProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }

    /**
     * The helpers are registered before inflateStyles so it can apply the XML attributes to them.
     */
    public final void initAttrs(AttributeSet attrs) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.progressDrawableHelper = new ProgressBarDrawableAttrHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.addItem(this.progressDrawableHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Example: mask 0b1000 against stored 0b0000 gives 0, so false.
        return (this.stableAttrMask & mask) != 0;
    }

    public void setBackgroundAttr(@AttrRes int resId) {
        this.backgroundHelper.setThemeAttrAndApply(resId);
    }

    public void setProgressDrawableAttr(@AttrRes int resId) {
        this.progressDrawableHelper.setThemeAttrAndApply(resId);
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
