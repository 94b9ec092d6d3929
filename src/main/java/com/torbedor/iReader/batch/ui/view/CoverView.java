package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the views that show a book or album cover: a default cover shown until the real one is
 * loaded, then the loaded cover (optionally faded in). Subclasses draw both layers themselves.
 */
public abstract class CoverView extends View {

    /** The placeholder cover, kept so subclasses and callers can fall back to it. */
    public Bitmap defaultCover;

    public CoverView(Context context) {
        super(context);
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the loaded cover; isFinishIcon asks for a fade-in once loading has finished. */
    public abstract void setCover(Bitmap bitmap, boolean isFinishIcon);

    /** Sets the loaded cover without any animation. */
    public abstract void setCoverImmediately(Bitmap bitmap);

    /** Keeps the placeholder cover and redraws. */
    public void setDefaultCover(Bitmap bitmap) {
        defaultCover = bitmap;
        invalidate();
    }

    /** Forgets the loaded cover, so the default one shows again; subclasses drop their layer first. */
    public void clearCover() {
        invalidate();
    }
}
