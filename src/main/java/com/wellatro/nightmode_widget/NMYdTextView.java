/*
 * A YdTextView whose text colour and background can be given as runtime values and are reapplied
 * on each theme change. Each setter replaces its earlier binder. setTheme binds the text colour
 * binder and then the background binder, skipping either while it is null.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DynamicBgBinder;
import unnamed.TextColorSetter;

public class NMYdTextView extends YdTextView implements TextColorSetter.ColorResListener,
        DynamicBgBinder.BgResValueSetter {
    public TextColorSetter textColorResHelper = null;
    public DynamicBgBinder bgResHelper = null;

    public NMYdTextView(Context context) {
        super(context);
    }

    public NMYdTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBgResValue(String bgStrokeWidth, String bgColorStroke, String bgColorSolid) {
        bgResHelper = new DynamicBgBinder(bgStrokeWidth, bgColorStroke, bgColorSolid);
    }

    @Override
    public void setTextColorResValue(String textColorResValue) {
        textColorResHelper = new TextColorSetter(textColorResValue);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The theme argument is not read; with neither binder set, a theme change leaves the view
        // as it is.
        if (textColorResHelper != null) {
            textColorResHelper.bind(this);
        }
        if (bgResHelper != null) {
            bgResHelper.bind(this);
        }
    }

}
