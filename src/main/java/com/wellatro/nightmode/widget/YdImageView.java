/*
 * ImageView whose image source and background follow theme attributes through two helpers held in
 * a StyleableViewArray. The helpers are given the XML attributes at construction. Each setTheme
 * call hands the theme to the array. setSrcAttr and setBackgroundAttr swap an attribute at runtime
 * and apply it. addStateFlags and removeStateFlags edit stableMask, which isAttrStable checks.
 * With use_state_alpha true, the view dims to 0.6 alpha while disabled or pressed.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.nightmode.R;

import unnamed.BackgroundThemeHelper;
import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;
import unnamed.ThemeSrcImageHelper;

/**
 * Supports night mode change.
 */
@SuppressWarnings("unused")
@SuppressLint("AppCompatCustomView")
public class YdImageView extends ImageView implements Themeable {
    public final StyleableViewArray<YdImageView> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default; only the add and remove methods or direct assignment change it.
     */
    public long stableMask;

    public BackgroundThemeHelper<YdImageView> backgroundHelper;
    public ThemeSrcImageHelper<YdImageView> srcHelper;

    /**
     * Read once from XML; false unless use_state_alpha is set.
     */
    public boolean useStateAlpha;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialization

    public YdImageView(Context context) {
        super(context);
        // Code-built views pass null, so use_state_alpha reads as its default false.
        initAttributes(null);
    }

    public YdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public YdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        srcHelper = new ThemeSrcImageHelper<>(this);
        backgroundHelper = new BackgroundThemeHelper<>(this);

        // The source helper is added before the background helper, and both before inflateStyles
        // receives the XML attributes.
        themeHelper.addItem(srcHelper);
        themeHelper.addItem(backgroundHelper);
        themeHelper.inflateStyles(getContext(), attrs);

        // Read apart from the helpers; the typed array is recycled once the boolean is taken.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomWidgetStateAlpha, 0, 0);
        useStateAlpha = a.getBoolean(R.styleable.CustomWidgetStateAlpha_use_state_alpha, false);
        a.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (useStateAlpha) {
            // Example: enabled and not pressed gives alpha 1; pressed or disabled gives 0.6. With
            // useStateAlpha false, alpha is left alone.
            if (isEnabled() && !isPressed()) {
                setAlpha(1f);
            } else {
                setAlpha(0.6f);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long stateFlags) {
        // True when any queried bit is set, e.g. mask 0b0110 against 0b0100 gives true, against
        // 0b0001 false.
        return (stableMask & stateFlags) != 0;
    }

    public void addStateFlags(long... flags) {
        // ORs in the combined mask from NightModeHelper.orFlags, so existing bits stay set.
        stableMask |= NightModeHelper.orFlags(flags);
    }

    public void removeStateFlags(long... flags) {
        // Clears only the combined bits, e.g. mask 0b1011 with combined 0b0011 becomes 0b1000.
        stableMask &= ~NightModeHelper.orFlags(flags);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The whole theme goes to the array holding both helpers.
        themeHelper.applyTheme(theme);
    }

    public void setSrcAttr(@AttrRes int attrResId) {
        // Changes the image source attribute and applies it at once.
        srcHelper.setThemeAttrAndApply(attrResId);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        // Changes the background attribute and applies it at once.
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }
}
