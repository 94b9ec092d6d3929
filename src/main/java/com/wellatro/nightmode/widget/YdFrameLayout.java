/*
 * FrameLayout whose background follows a theme attribute through one helper held in a
 * StyleableViewArray. It lets one listener see system-window insets. setTheme hands a new theme to
 * the array, and setBackgroundAttr swaps the attribute at runtime. addStateFlags widens
 * stableMask, which isAttrStable checks queried flags against. fitSystemWindows calls the listener
 * before the normal inset handling.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BackgroundThemeHelper;
import unnamed.FitSystemWindowsHost;
import unnamed.FitSystemWindowsListener;
import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

/**
 * Supports night mode change.
 */
@SuppressWarnings("unused")
public class YdFrameLayout extends FrameLayout implements Themeable, FitSystemWindowsHost {
    public final StyleableViewArray<YdFrameLayout> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default; only addStateFlags or a direct assignment sets bits.
     */
    public long stableMask = 0L;

    public BackgroundThemeHelper<YdFrameLayout> backgroundHelper;

    public FitSystemWindowsListener fitSystemWindowsListener;

    public YdFrameLayout(Context context) {
        super(context);
        // Code-built layouts pass null, since there are no XML attributes.
        initAttributes(null);
    }

    public YdFrameLayout(Context context, AttributeSet attrs) {
        // A default style attribute of 0 means no theme style is looked up.
        this(context, attrs, 0);
    }

    public YdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
        return (stableMask & stateFlags) != 0;
    }

    public void addStateFlags(long... flags) {
        // The combined mask from NightModeHelper.orFlags is ORed in, so existing bits stay set,
        // e.g. mask 0b0001 with combined 0b0100 becomes 0b0101.
        stableMask |= NightModeHelper.orFlags(flags);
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
        // The listener sees the insets before super handles them.
        if (fitSystemWindowsListener != null) {
            fitSystemWindowsListener.onFitSystemWindows(insets);
        }
        // The return value comes from the platform handling, not from the listener.
        return super.fitSystemWindows(insets);
    }
}
