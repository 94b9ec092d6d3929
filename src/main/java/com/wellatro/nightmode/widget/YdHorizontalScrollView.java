/*
 * HorizontalScrollView whose background follows a theme attribute through one helper held in a
 * StyleableViewArray. The helper is given the XML attributes at construction. Each setTheme call
 * hands the theme to the array, and setBackgroundAttr swaps the attribute at runtime and applies
 * it.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdHorizontalScrollView extends HorizontalScrollView implements Themeable {
    public final StyleableViewArray<YdHorizontalScrollView> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default, so isAttrStable returns false for every flag until assigned.
     */
    public long stableMask = 0L;

    public BackgroundThemeHelper<YdHorizontalScrollView> backgroundHelper;

    public YdHorizontalScrollView(Context context) {
        super(context);
        // Code-built views pass null, since there are no XML attributes.
        initAttributes(null);
    }

    public YdHorizontalScrollView(Context context, AttributeSet attrs) {
        // The platform horizontal scroll view style is the default, so theme styling for it still
        // applies.
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public YdHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // True when any queried bit is set, e.g. mask 0b0010 against flags 0b0011 gives true.
        return (stableMask & stateFlags) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        themeHelper.applyTheme(theme);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }
}
