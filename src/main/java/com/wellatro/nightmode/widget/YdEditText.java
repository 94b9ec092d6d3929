/*
 * EditText whose background, text appearance, text color and hint color follow theme attributes
 * through four helpers held in a StyleableViewArray. The helpers are given the XML attributes at
 * construction. Each setTheme call hands the theme to the array. Each setter swaps one helper's
 * attribute at runtime and applies it. Before the input method sees a back key, the soft keyboard
 * is hidden; with absorbBackEvent set, the hide result replaces normal dispatch.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import unnamed.BackgroundThemeHelper;
import unnamed.HintTextColorTinter;
import unnamed.StyleableViewArray;
import unnamed.TextAppearanceTinter;
import unnamed.TextColorAttrHelper;
import unnamed.Themeable;

/**
 * Supports night mode change and tint text color.
 */
@SuppressWarnings("unused")
@SuppressLint("AppCompatCustomView")
public class YdEditText extends EditText implements Themeable {
    public final StyleableViewArray<YdEditText> themeHelper = new StyleableViewArray<>();

    /**
     * Zero by default, so isAttrStable returns false for every flag until assigned.
     */
    public long stableMask = 0L;

    public BackgroundThemeHelper<YdEditText> backgroundHelper;
    public TextAppearanceTinter<YdEditText> textAppearanceHelper;
    public TextColorAttrHelper<YdEditText> textColorHelper;
    public HintTextColorTinter<YdEditText> textColorHintHelper;

    /**
     * False by default, so the back key reaches normal dispatch after the keyboard is hidden.
     */
    public boolean absorbBackEvent;

    public YdEditText(Context context) {
        // Chains with null attributes, so initAttributes runs once through the two-argument
        // constructor.
        this(context, null);
    }

    public YdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public YdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        backgroundHelper = new BackgroundThemeHelper<>(this);
        textAppearanceHelper = new TextAppearanceTinter<>(this);
        textColorHelper = new TextColorAttrHelper<>(this);
        textColorHintHelper = new HintTextColorTinter<>(this);

        // Added in this order before inflateStyles: background, text appearance, text color, then
        // hint color.
        themeHelper.addItem(backgroundHelper);
        themeHelper.addItem(textAppearanceHelper);
        themeHelper.addItem(textColorHelper);
        themeHelper.addItem(textColorHintHelper);
        themeHelper.inflateStyles(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long stateFlags) {
        // True when any queried bit is set, e.g. mask 0b1000 against flags 0b1001 gives true.
        return (stableMask & stateFlags) != 0;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The whole theme goes to the array holding all four helpers.
        themeHelper.applyTheme(theme);
    }

    public void setBackgroundAttr(@AttrRes int attrResId) {
        backgroundHelper.setThemeAttrAndApply(attrResId);
    }

    public void setTextAppearanceAttr(@AttrRes int attrResId) {
        // Changes the text appearance attribute and applies it at once.
        textAppearanceHelper.setThemeAttrAndApply(attrResId);
    }

    public void setTextColorAttr(@AttrRes int attrResId) {
        textColorHelper.setThemeAttrAndApply(attrResId);
    }

    public void setTextColorHintAttr(@AttrRes int attrResId) {
        // Changes the hint color attribute and applies it at once.
        textColorHintHelper.setThemeAttrAndApply(attrResId);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Hide soft input event if press back button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The key action is not checked, so both the down and the up event of the back key run
            // this hide.
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses this view's window token; the result is true only when a keyboard was actually
            // hidden.
            boolean hide = imm.hideSoftInputFromWindow(getWindowToken(), 0);
            // When absorbing, the back key is not passed on.
            if (absorbBackEvent) {
                // If no keyboard was shown, hide is false and the event is reported as not
                // handled, yet super is still skipped.
                return hide;
            }
        }
        // Reached for every other key, and for the back key when absorbBackEvent is false.
        return super.dispatchKeyEventPreIme(event);
    }

    public void setAbsorbBackEvent(boolean absorbBackEvent) {
        this.absorbBackEvent = absorbBackEvent;
    }
}
