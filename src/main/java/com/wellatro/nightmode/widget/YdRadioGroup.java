/*
 * A RadioGroup whose background follows the theme. A background helper in a StyleableViewArray
 * reads the XML attributes at construction and receives each setTheme call.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdRadioGroup extends RadioGroup implements Themeable {

    public final StyleableViewArray<YdRadioGroup> attrHelperArray = new StyleableViewArray<>();
    /**
     * Public and defaults to 0, so isAttrStable returns false until a caller sets bits.
     */
    public long stableAttrMask;
    public BackgroundThemeHelper<YdRadioGroup> backgroundHelper;

    public YdRadioGroup(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here without a default style argument, so initAttrs runs exactly once.
     */
    public YdRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        // The helper is created and registered before inflateStyles, so the attributes have a
        // target.
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }

    @Override
    public boolean isAttrStable(long mask) {
        // Example: stored 0b0011 and query 0b0001 give true.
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
