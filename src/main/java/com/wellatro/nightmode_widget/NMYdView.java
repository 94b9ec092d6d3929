/*
 * A YdView whose background can be given as runtime values and is rebound on theme changes.
 * setBgResValue stores a new DynamicBgBinder, replacing any earlier one, and setTheme binds it to
 * this view, doing nothing until one has been set.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdView;

import unnamed.DynamicBgBinder;

public class NMYdView extends YdView implements DynamicBgBinder.BgResValueSetter {
    public DynamicBgBinder bgResHelper = null;

    public NMYdView(Context context) {
        super(context);
    }

    public NMYdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBgResValue(String bgStrokeWidth, String bgColorStroke, String bgColorSolid) {
        bgResHelper = new DynamicBgBinder(bgStrokeWidth, bgColorStroke, bgColorSolid);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (bgResHelper != null) {
            bgResHelper.bind(this);
        }
    }
}
