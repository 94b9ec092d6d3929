/*
 * Forwards a child drawable's invalidate, schedule and unschedule requests to the owning
 * MaterialProgressDrawable. Redraws and frame callbacks the child asks for then go through the
 * owner's own callback chain. The who argument is ignored.
 */
package com.torbedor.iReader.ui.extension.view;

import android.graphics.drawable.Drawable;

public class MaterialDrawableCallback implements Drawable.Callback {

    public final MaterialProgressDrawable drawable;

    public MaterialDrawableCallback(MaterialProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        drawable.unscheduleSelf(what);
    }
}
