/*
 * A GalleryView whose background can be given as runtime values and is reapplied whenever a theme
 * is set. setBgResValue stores a new DynamicBgBinder, replacing any earlier one, and setTheme
 * binds it to this view; until one is stored, setTheme does nothing.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.wellatro.local.widget.GalleryView;

import unnamed.DynamicBgBinder;
import unnamed.Themeable;

public class NMGalleryView extends GalleryView implements Themeable, DynamicBgBinder.BgResValueSetter {
    public DynamicBgBinder bgResHelper = null;

    public NMGalleryView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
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

    @Override
    public boolean isAttrStable(long attrId) {
        return false;
    }
}
