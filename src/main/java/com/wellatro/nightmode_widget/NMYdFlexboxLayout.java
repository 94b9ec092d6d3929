/*
 * A FlexboxLayout made themeable, with a background that can be given as runtime values.
 * setBgResValue stores a DynamicBgBinder, replacing any earlier one, and setTheme binds it to this
 * layout, doing nothing until one is stored.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import unnamed.DynamicBgBinder;
import unnamed.Themeable;

public class NMYdFlexboxLayout extends FlexboxLayout implements Themeable, DynamicBgBinder.BgResValueSetter {
    public DynamicBgBinder bgResHelper = null;

    public NMYdFlexboxLayout(Context context) {
        super(context);
    }

    public NMYdFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long attrId) {
        // Returns false for every attrId, so no attribute is treated as stable.
        return false;
    }

    @Override
    public void setBgResValue(String bgStrokeWidth, String bgColorStroke, String bgColorSolid) {
        bgResHelper = new DynamicBgBinder(bgStrokeWidth, bgColorStroke, bgColorSolid);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Only the stored values are applied; the theme argument is not read.
        if (bgResHelper != null) {
            bgResHelper.bind(this);
        }
    }
}
