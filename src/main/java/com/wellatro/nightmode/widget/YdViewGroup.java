/*
 * An abstract ViewGroup base that themes its background through a BackgroundThemeHelper held in a
 * StyleableViewArray. Every constructor ends in init, so the helper exists and has been given the
 * XML attributes before any setter can run. Later, setTheme hands the theme to the whole array.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public abstract class YdViewGroup extends ViewGroup implements Themeable {
    public BackgroundThemeHelper<YdViewGroup> bgAttrHelper;
    public final StyleableViewArray<YdViewGroup> themeHelper = new StyleableViewArray<>();
    public long stableAttrMask = 0L;

    public YdViewGroup(Context context) {
        super(context);
        init(null);
    }

    public YdViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        bgAttrHelper = new BackgroundThemeHelper<YdViewGroup>(this);

        // 逐层初始化功能项 Feature
        themeHelper.addItem(bgAttrHelper);
        // The helper is added before inflateStyles runs, so it is already in the array when the
        // attributes are read; the one-argument constructor passes null attrs here.
        themeHelper.inflateStyles(getContext(), attrs);
    }

    @Override
    public boolean isAttrStable(long attrId) {
        // True when any bit is shared: with mask 0b0110, attrId 0b0100 gives true and 0b1000 gives
        // false, and the default mask of 0 makes every check false.
        return (attrId & stableAttrMask) != 0;
    }

    // 以下的setter为关联自定义属性专用
    public void setBackgroundAttr(@AttrRes int resId) {
        bgAttrHelper.setThemeAttrAndApply(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        themeHelper.applyTheme(theme);
    }
}
