/*
 * A RadioButton whose background, text appearance and text color follow the theme through three
 * helpers in a StyleableViewArray. The array reads the XML attributes at construction and receives
 * each setTheme call. Each setter retargets one helper at a new theme attribute.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import unnamed.BackgroundThemeHelper;
import unnamed.StyleableViewArray;
import unnamed.TextAppearanceTinter;
import unnamed.TextColorAttrHelper;
import unnamed.Themeable;

/**
 * The suppression is needed because this extends the platform RadioButton rather than the
 * AppCompat one.
 */
@SuppressLint("AppCompatCustomView")
public class YdRadioButton extends RadioButton implements Themeable {

    public final StyleableViewArray<YdRadioButton> attrHelperArray =  new StyleableViewArray<>();

    public BackgroundThemeHelper<YdRadioButton> backgroundHelper;
    public TextAppearanceTinter<YdRadioButton> textAppearanceHelper;
    public TextColorAttrHelper<YdRadioButton> textColorHelper;
    public long stableAttrMask = 0L;


    public YdRadioButton(Context context) {
        super(context);
        this.initAttrs(null);
    }


    public YdRadioButton(Context context, AttributeSet attrs) {
        // Supplies the platform radioButtonStyle as the default style. The one-argument
        // constructor instead calls super directly with null attributes.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }


    public YdRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }


    /**
     * Each constructor runs this once after super, so the helpers wrap a fully built button. All
     * three must be in the array before inflateStyles reads the attributes.
     */
    public final void initAttrs(AttributeSet attrs) {
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.textAppearanceHelper = new TextAppearanceTinter<>(this);
        this.textColorHelper = new TextColorAttrHelper<>(this);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.addItem(this.textAppearanceHelper);
        this.attrHelperArray.addItem(this.textColorHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }


    @Override
    public boolean isAttrStable(long mask) {
        // Any shared bit gives true; with the mask left at 0, the answer is false for every flag.
        return (this.stableAttrMask & mask) != 0;
    }


    /**
     * The parameter named mask carries a theme attribute id, passed unchanged to the helper; the
     * next two setters do the same.
     */
    public void setBackgroundAttr(@AttrRes int mask) {
        this.backgroundHelper.setThemeAttrAndApply(mask);
    }


    public void setTextAppearanceAttr(@AttrRes int mask) {
        this.textAppearanceHelper.setThemeAttrAndApply(mask);
    }


    public void setTextColorAttr(@AttrRes int mask) {
        this.textColorHelper.setThemeAttrAndApply(mask);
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
