/*
 * A ScrollView whose background follows the theme. One background helper in a StyleableViewArray
 * reads the XML attributes at construction and receives each setTheme call.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdScrollView extends ScrollView implements Themeable {

    public final StyleableViewArray<YdScrollView> attrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdScrollView> backgroundHelper;
    /**
     * Starts at 0, so no flag is stable until a caller sets bits.
     */
    public long stableAttrMask = 0L;


    public YdScrollView(Context context) {
        super(context);
        this.initAttrs(null);
    }


    public YdScrollView(Context context, AttributeSet attrs) {
        // Supplies the platform scrollViewStyle as the default style. The one-argument constructor
        // calls super directly with null attributes.
        this(context, attrs, android.R.attr.scrollViewStyle);
    }


    public YdScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }


    /**
     * Each constructor path runs this once. The helper is added before inflateStyles so the
     * attributes reach it.
     */
    public final void initAttrs(AttributeSet attrs) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }


    @Override
    public boolean isAttrStable(long mask) {
        // Example: stored 0b0100 and query 0b0110 give true.
        return (this.stableAttrMask & mask) != 0;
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
