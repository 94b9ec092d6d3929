/*
 * A RelativeLayout whose background follows the theme through one helper in a StyleableViewArray,
 * which reads the XML attributes and receives each setTheme call. A bit mask, grown through
 * addStableAttrs, backs isAttrStable. When a FitSystemWindowsListener is set, it is told about
 * insets before the platform handles them.
 */
package com.wellatro.nightmode.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.BackgroundThemeHelper;
import unnamed.FitSystemWindowsHost;
import unnamed.FitSystemWindowsListener;
import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdRelativeLayout extends RelativeLayout implements Themeable, FitSystemWindowsHost {


    /**
     * Holds the helper after initAttrs; setTheme reaches it only through this array.
     */
    public final StyleableViewArray<YdRelativeLayout> attrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdRelativeLayout> backgroundHelper;
    /**
     * Only grows here; no method in this class clears bits.
     */
    public long stableAttrMask = 0L;

    public FitSystemWindowsListener fitSystemWindowsListener;

    public YdRelativeLayout(Context context) {
        super(context);
        // Calls super directly with no default style and null attributes.
        this.initAttrs(null);
    }


    public YdRelativeLayout(Context context, AttributeSet attrs) {
        // Passes 0 so no default style attribute applies, then continues to the three-argument
        // constructor.
        this(context, attrs, 0);
    }


    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }

    /**
     * TargetApi quiets lint because the four-argument RelativeLayout constructor exists only on
     * newer platforms.
     */
    @TargetApi(21)
    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttrs(attrs);
    }

    public final void initAttrs(AttributeSet attrs) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }


    /**
     * Add stable attrs.
     *
     * @param mask the attribute flags
     */
    public void addStableAttrs(long... mask) {
        // Example: mask 0b0001 plus an orFlags result of 0b0100 gives 0b0101.
        this.stableAttrMask |= NightModeHelper.orFlags(mask);
    }

    /**
     * Returns whether any of the given attribute flags is stable.
     *
     * @param mask the attribute flags
     * @return true if any of the flags is stable
     */
    @Override
    public boolean isAttrStable(long mask) {
        // A query of 0 is always false, as is any query with no bit in common with the mask.
        return (this.stableAttrMask & mask) != 0;
    }

    /**
     * Sets background attr.
     *
     * @param resId the res id
     */
    public void setBackgroundAttr(@AttrRes int resId) {
        this.backgroundHelper.setThemeAttrAndApply(resId);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // The listener sees the insets before super may consume them. Super's result is returned
        // unchanged.
        if (null != this.fitSystemWindowsListener) this.fitSystemWindowsListener.onFitSystemWindows(insets);

        return super.fitSystemWindows(insets);
    }

    @Override
    public void setOnFitSystemWindowsListener(FitSystemWindowsListener listener) {
        // Replaces any earlier listener; passing null stops the notifications.
        this.fitSystemWindowsListener = listener;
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
