/*
 * ConstraintLayout whose background follows a theme attribute through one helper held in a
 * StyleableViewArray. It also lets one listener see system-window insets. setTheme hands a new
 * theme to the array, and setBackgroundAttr swaps the attribute at runtime. fitSystemWindows calls
 * the listener with the insets before the normal layout handling runs.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BackgroundThemeHelper;
import unnamed.FitSystemWindowsHost;
import unnamed.FitSystemWindowsListener;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdConstraintLayout extends ConstraintLayout implements Themeable, FitSystemWindowsHost {
    public final StyleableViewArray<YdConstraintLayout> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default, so isAttrStable returns false for every flag until assigned.
     */
    public long stableMask = 0L;

    public BackgroundThemeHelper<YdConstraintLayout> backgroundHelper;

    public FitSystemWindowsListener fitSystemWindowsListener;

    public YdConstraintLayout(Context context) {
        // Both shorter constructors chain down to the three-argument one, so init runs once.
        this(context, null);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means no theme style is looked up.
        this(context, attrs, 0);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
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
        // True when any queried bit is set in stableMask, e.g. 0b0001 against 0b0011 gives true.
        return (stableMask & stateFlags) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        themeHelper.applyTheme(theme);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }

    @Override
    public void setOnFitSystemWindowsListener(FitSystemWindowsListener l) {
        // Only one listener is kept; a later call replaces it, and null removes it.
        this.fitSystemWindowsListener = l;
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (fitSystemWindowsListener != null) {
            // The listener sees the insets before super handles them, and its result does not
            // change the return value.
            fitSystemWindowsListener.onFitSystemWindows(insets);
        }
        // Whatever the listener does, the return value comes from the platform handling.
        return super.fitSystemWindows(insets);
    }
}
