/*
 * An AppCompatSeekBar whose progress drawable follows the theme through one SeekBarThemeDelegate
 * in a StyleableViewArray. The array reads the XML attributes at construction and receives each
 * setTheme call. No background helper is registered, so the background is not re-themed.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.View;

import unnamed.SeekBarThemeDelegate;
import unnamed.StyleableViewArray;
import unnamed.Themeable;

public class YdSeekBar extends AppCompatSeekBar implements Themeable {

    public final StyleableViewArray<YdSeekBar> attrHelperArray = new StyleableViewArray<>();

    public SeekBarThemeDelegate<YdSeekBar> progressDrawableHelper;
    /**
     * Defaults to 0, so isAttrStable returns false until a caller sets bits.
     */
    public long stableAttrMask;


    public YdSeekBar(Context context) {
        super(context);
        this.initAttrs(null);
    }


    /**
     * Calls the matching super constructor and passes no default style of its own.
     */
    public YdSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
    }


    public YdSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }


    /**
     * The delegate is registered before inflateStyles so the XML attributes reach it.
     */
    public final void initAttrs(AttributeSet attrs) {
        this.progressDrawableHelper = new SeekBarThemeDelegate<>(this);
        this.attrHelperArray.addItem(this.progressDrawableHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);
    }


    @Override
    public boolean isAttrStable(long mask) {
        return (this.stableAttrMask & mask) != 0;
    }

    public void setProgressDrawableAttr(@AttrRes int resId){
        // Retargets only the delegate; other helpers are untouched.
        this.progressDrawableHelper.setThemeAttrAndApply(resId);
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
