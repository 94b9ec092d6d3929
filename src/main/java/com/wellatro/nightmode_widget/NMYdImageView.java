/*
 * A YdImageView whose image and background can each be given as runtime values and are rebound on
 * every theme change. Each setter replaces its earlier binder. setTheme binds whichever of the two
 * have been set, image first and then background, and skips any that is still null.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdImageView;

import unnamed.DynamicBgBinder;
import unnamed.ImageResourceBinder;

public class NMYdImageView extends YdImageView implements ImageResourceBinder.ResValueSetter,
        DynamicBgBinder.BgResValueSetter {
    public DynamicBgBinder bgResHelper = null;
    public ImageResourceBinder imageResHelper = null;

    public NMYdImageView(Context context) {
        super(context);
    }

    public NMYdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResValue(String imgResValue) {
        imageResHelper = new ImageResourceBinder(imgResValue);
    }

    @Override
    public void setBgResValue(String bgStrokeWidth, String bgColorStroke, String bgColorSolid) {
        bgResHelper = new DynamicBgBinder(bgStrokeWidth, bgColorStroke, bgColorSolid);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Each binder is optional, so either, both or neither may be applied; with neither set,
        // this method changes nothing.
        if (imageResHelper != null) {
            imageResHelper.bind(this);
        }
        if (bgResHelper != null) {
            bgResHelper.bind(this);
        }
    }
}
