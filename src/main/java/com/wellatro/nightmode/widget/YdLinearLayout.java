/*
 * A LinearLayout whose background and divider follow the current theme. At construction it
 * registers a background helper and a divider helper in a StyleableViewArray, which reads the XML
 * attributes, and each later setTheme call goes to that array. A long bit mask records the
 * attribute flags callers mark stable, and isAttrStable answers against it. When a
 * FitSystemWindowsListener is set, it hears about window insets before the platform handles them.
 */
package com.wellatro.nightmode.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.BackgroundThemeHelper;
import unnamed.DividerThemeHelper;
import unnamed.FitSystemWindowsHost;
import unnamed.FitSystemWindowsListener;
import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdLinearLayout extends LinearLayout implements Themeable, FitSystemWindowsHost {


    /**
     * Holds both helpers once init has run; setTheme reaches them only through this array.
     */
    public final StyleableViewArray<YdLinearLayout> mAttrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdLinearLayout> mBackgroundAttrHelper;
    public DividerThemeHelper<YdLinearLayout> mDividerAttrHelper;

    /**
     * Starts at 0, so no flag is stable until addStableAttrs sets one.
     */
    public long mNightAttrMask;

    public FitSystemWindowsListener fitSystemWindowsListener;


    public YdLinearLayout(Context context) {
        this(context, null);
    }

    public YdLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * TargetApi only quiets lint about the three-argument LinearLayout constructor. The
     * two-argument path also ends here, passing 0 so no default style attribute is used.
     */
    @TargetApi(11)
    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    /**
     * Each constructor path reaches this exactly once. The helpers are added before inflateStyles
     * so the array holds them when it reads the XML attributes.
     */
    private void init(AttributeSet attrs) {
        mBackgroundAttrHelper = new BackgroundThemeHelper<YdLinearLayout>(this);
        mDividerAttrHelper = new DividerThemeHelper<>(this);
        this.mAttrHelperArray.addItem(mBackgroundAttrHelper);
        this.mAttrHelperArray.addItem(mDividerAttrHelper);
        this.mAttrHelperArray.inflateStyles(getContext(), attrs);
    }


    /**
     * Add stable attrs.
     *
     * @param mask the attribute flags
     */
    public void addStableAttrs(long... mask) {
        // Merges bits into the mask. Example: mask 0b0010 and orFlags returning 0b0101 give
        // 0b0111; bits already set stay set.
        this.mNightAttrMask |= NightModeHelper.orFlags(mask);
    }

    /**
     * Clear stable attrs.
     *
     * @param mask the attribute flags
     */
    public void clearStableAttrs(long... mask) {
        // Removes only the bits returned by orFlags; clearing a flag that was never set leaves the
        // mask unchanged.
        this.mNightAttrMask &= ~NightModeHelper.orFlags(mask);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // The listener gets the same Rect before super processes it. The result returned to the
        // caller comes from super alone.
        if (null != this.fitSystemWindowsListener) this.fitSystemWindowsListener.onFitSystemWindows(insets);
        return super.fitSystemWindows(insets);
    }

    /**
     * Returns whether any of the given attribute flags is stable.
     *
     * @param mask the attribute flags
     * @return true if any of the flags is stable
     */
    @Override
    public boolean isAttrStable(long mask) {
        // Any overlap counts: stored 0b0110 and query 0b0100 give 0b0100, so true. A query of 0 is
        // always false.
        return (this.mNightAttrMask & mask) != 0L;
    }

    /**
     * Sets background attr.
     *
     * @param resId the res id
     */
    public void setBackgroundAttr(@AttrRes int resId) {
        this.mBackgroundAttrHelper.setThemeAttrAndApply(resId);
    }

    /**
     * Sets divider attr.
     *
     * @param resId the res id
     */
    public void setDividerAttr(@AttrRes int resId) {
        this.mDividerAttrHelper.setThemeAttrAndApply(resId);
    }

    @Override
    public void setOnFitSystemWindowsListener(FitSystemWindowsListener listener) {
        this.fitSystemWindowsListener = listener;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        this.mAttrHelperArray.applyTheme(theme);
    }

    @Override
    public View getView() {
        return this;
    }
}
