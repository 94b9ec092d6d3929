/*
 * ImageButton whose image source follows a theme attribute through one helper held in a
 * StyleableViewArray. The helper is given the XML attributes at construction. Each setTheme call
 * hands the theme to the array, and setSrcAttr swaps the attribute at runtime. addStateFlags and
 * removeStateFlags edit stableMask, which isAttrStable checks. With use_state_alpha true, the
 * button dims to 0.6 alpha while disabled or pressed.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.wellatro.nightmode.R;

import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;
import unnamed.ThemeSrcImageHelper;

/**
 * Supports night mode change.
 */
@SuppressWarnings("unused")
@SuppressLint("AppCompatCustomView")
public class YdImageButton extends ImageButton implements Themeable {
    public final StyleableViewArray<YdImageButton> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default; only the add and remove methods or direct assignment change it.
     */
    public long stableMask;

    public ThemeSrcImageHelper<YdImageButton> srcHelper;

    public boolean useStateAlpha;

    public YdImageButton(Context context) {
        super(context);
        // Code-built buttons pass null, so use_state_alpha reads as its default false.
        initAttributes(null);
    }

    public YdImageButton(Context context, AttributeSet attrs) {
        // The platform image button style is the default, so theme styling for it still applies.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public YdImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        srcHelper = new ThemeSrcImageHelper<>(this);

        themeHelper.addItem(srcHelper);
        // Only the source helper is registered; the background is not theme-driven here.
        themeHelper.inflateStyles(getContext(), attrs);

        // Read apart from the helper; the typed array is recycled once the boolean is taken.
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
        // True when any queried bit is set, e.g. mask 0b0101 against 0b0001 gives true.
        return (stableMask & stateFlags) != 0;
    }

    public void addStateFlags(long... flags) {
        // ORs in the combined mask, so bits already set stay set.
        stableMask |= NightModeHelper.orFlags(flags);
    }

    public void removeStateFlags(long... flags) {
        // Clears only the combined bits, e.g. mask 0b0111 with combined 0b0010 becomes 0b0101.
        stableMask &= ~NightModeHelper.orFlags(flags);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        themeHelper.applyTheme(theme);
    }

    public void setSrcAttr(@AttrRes int attrResId) {
        // Changes the image source attribute and applies it at once.
        srcHelper.setThemeAttrAndApply(attrResId);
    }

}
