/*
 * A plain View whose background follows the theme. One helper in a StyleableViewArray reads the
 * XML attributes at construction and receives each setTheme call.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdView extends View implements Themeable {

    public final StyleableViewArray<YdView> attrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdView> backgroundHelper;
    /**
     * Starts at 0 with no setter in this class, so isAttrStable is false until a caller assigns
     * bits.
     */
    public long stableAttrMask = 0L;


    public YdView(Context context) {
        this(context, null);
    }

    public YdView(Context context, AttributeSet attrs) {
        // Passes 0 so no default style attribute applies; both shorter constructors end in the
        // three-argument one.
        this(context, attrs, 0);
    }

    public YdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }


    /**
     * Runs once per construction. The helper is added before inflateStyles so the attributes reach
     * it.
     */
    public final void initAttrs(AttributeSet attributeSet) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attributeSet);
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Example: stored 0b0100 and query 0b0100 give true.
        return (this.stableAttrMask & mask) != 0L;
    }


    public void setBackgroundAttr(@AttrRes int resId) {
        this.backgroundHelper.setThemeAttrAndApply(resId);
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
