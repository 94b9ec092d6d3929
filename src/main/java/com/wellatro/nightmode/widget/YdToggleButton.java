/*
 * A ToggleButton whose text appearance and background follow the theme. Two helpers in a
 * StyleableViewArray read the XML attributes at construction and receive each setTheme call. There
 * is no one-argument constructor, so creating one in code needs an AttributeSet argument.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.TextAppearanceTinter;
import unnamed.Themeable;

public class YdToggleButton extends ToggleButton implements Themeable {

    public BackgroundThemeHelper<YdToggleButton> backgroundHelper;
    public TextAppearanceTinter<YdToggleButton> textAppearanceHelper;

    /**
     * Holds both helpers; text appearance is registered before background.
     */
    public final StyleableViewArray<YdToggleButton> attrHelperArray =  new StyleableViewArray<>();
    /**
     * Starts at 0, so no flag is stable until a caller sets bits.
     */
    public long stableAttrMask = 0L;


    public YdToggleButton(Context context, AttributeSet attrs) {
        // No default style is passed here beyond what super chooses.
        super(context, attrs);
        this.initAttrs(attrs);
    }


    public YdToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }

    /**
     * Both constructors run this once. The helpers are added before inflateStyles so the
     * attributes reach them.
     */
    public final void initAttrs(AttributeSet attrs){
        this.textAppearanceHelper = new TextAppearanceTinter<>(this);
        this.backgroundHelper = new BackgroundThemeHelper<>(this);

        this.attrHelperArray.addItem(this.textAppearanceHelper);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }


    @Override
    public boolean isAttrStable(long mask) {
        // Example: stored 0b0001 and query 0b0010 give false.
        return (this.stableAttrMask & mask) != 0L;
    }


    public void setBackgroundAttr(@AttrRes int resId) {
        this.backgroundHelper.setThemeAttrAndApply(resId);
    }


    public void setTextAppearanceAttr(@AttrRes int resId) {
        this.textAppearanceHelper.setThemeAttrAndApply(resId);
    }


    @Override
    public void setTheme(Resources.Theme dayTheme) {
        // Whatever theme is passed, named dayTheme here, goes to every registered helper.
        this.attrHelperArray.applyTheme(dayTheme);
    }


    @Override
    public View getView() {
        return this;
    }
}
