/*
 * A YdConstraintLayout whose background can be given as runtime values and is reapplied on each
 * theme change. setBgResValue replaces any earlier DynamicBgBinder, and setTheme binds the latest
 * one to this layout; with none set, setTheme leaves the view unchanged.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.DynamicBgBinder;

public class NMYdConstraintLayout extends YdConstraintLayout implements DynamicBgBinder.BgResValueSetter {
    public DynamicBgBinder bgResHelper = null;

    public NMYdConstraintLayout(Context context) {
        super(context);
    }

    public NMYdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBgResValue(String bgStrokeWidth, String bgColorStroke, String bgColorSolid) {
        bgResHelper = new DynamicBgBinder(bgStrokeWidth, bgColorStroke, bgColorSolid);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // The theme argument is not used; the stored values are bound as they are.
        if (bgResHelper != null) {
            bgResHelper.bind(this);
        }
    }
}
