/*
 * Button whose background and text color follow theme attributes through two helpers held in a
 * StyleableViewArray. The helpers are given the XML attributes at construction. Each setTheme call
 * hands the theme to the array. setBackgroundAttr and setTextColorAttr switch an attribute at
 * runtime and apply it at once. When use_state_alpha is true in XML, the button dims to 0.6 alpha
 * while disabled or pressed.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.wellatro.nightmode.R;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.Themeable;
import unnamed.TextColorAttrHelper;

@SuppressWarnings("unused")
@SuppressLint("AppCompatCustomView")
public class YdButton extends Button implements Themeable {
    /**
     * setTheme passes the whole theme to this array, which holds both helpers.
     */
    public final StyleableViewArray<YdButton> themeHelper = new StyleableViewArray<>();

    /**
     * Bit set of state flags; starts at zero, so isAttrStable is false for every flag until it is
     * assigned.
     */
    public long stableMask;

    public BackgroundThemeHelper<YdButton> backgroundHelper;
    public TextColorAttrHelper<YdButton> textColorHelper;

    /**
     * Read once from XML in initAttributes; false unless use_state_alpha is set.
     */
    public boolean useStateAlpha;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialization

    public YdButton(Context context) {
        super(context);
        // No XML attributes exist for code-built buttons, so null is passed and use_state_alpha
        // reads as its default false.
        initAttributes(null);
    }

    public YdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public YdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        backgroundHelper = new BackgroundThemeHelper<>(this);
        textColorHelper = new TextColorAttrHelper<>(this);

        // Both helpers are added before inflateStyles is called with the XML attributes.
        themeHelper.addItem(backgroundHelper);
        themeHelper.addItem(textColorHelper);
        themeHelper.inflateStyles(getContext(), attrs);

        // Read separately from the helpers; the typed array is recycled right after the one
        // boolean is taken.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomWidgetStateAlpha, 0, 0);
        this.useStateAlpha = a.getBoolean(R.styleable.CustomWidgetStateAlpha_use_state_alpha, false);
        a.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (useStateAlpha) {
            // Example: enabled and not pressed gives alpha 1; pressed, or disabled, gives 0.6.
            // With useStateAlpha false the alpha is left to other code.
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
        // True when any queried flag is in the mask, e.g. stableMask 0b0101 with stateFlags 0b0100
        // gives true, with 0b0010 gives false.
        return (stableMask & stateFlags) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        themeHelper.applyTheme(theme);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        // Changes the theme attribute the background helper uses and applies it at once.
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }

    public void setTextColorAttr(@AttrRes int attrResId) {
        textColorHelper.setThemeAttrAndApply(attrResId);
    }
}
