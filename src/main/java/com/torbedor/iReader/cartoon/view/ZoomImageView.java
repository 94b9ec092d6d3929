package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.DanmuManager;

/**
 * The picture of one comic page. It fits the picture to its width, can be zoomed (pinch, or the
 * reader's zoom level) while the reader's zoom mode allows it, and draws the page's danmaku
 * (bullet comments, from its {@link DanmuManager}) over the picture.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 3f;
    /** Zoom added by each step of the reader's zoom level. */
    private static final float LEVEL_STEP = 0.5f;

    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private DanmuManager loader;
    private boolean zoomEnabled;
    private boolean gestureEnabled;
    private float scale = 1f;
    private float focusX = -1f;
    private float focusY = -1f;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /** The page's danmaku: drawn over this picture from now on. */
    public void setLoader(DanmuManager loader) {
        if (this.loader == loader) {
            return;
        }
        this.loader = loader;
        if (loader != null) {
            loader.setView(this);
            if (getWidth() > 0) {
                loader.layout(0, 0, getWidth(), getHeight());
            }
        }
        invalidate();
    }

    /**
     * zoomEnabled: the reader's zoom mode allows zooming (otherwise the picture goes back to its
     * width); gestureEnabled: zoom is not locked, so a pinch changes it.
     */
    public void setZoomState(boolean zoomEnabled, boolean gestureEnabled) {
        this.zoomEnabled = zoomEnabled;
        this.gestureEnabled = gestureEnabled;
        if (!zoomEnabled) {
            setScale(1f);
        }
    }

    /** The reader's zoom level: 0 shows the page at its width, each level zooms further in. */
    public void setZoomLevel(int level) {
        if (zoomEnabled) {
            focusX = -1f;
            focusY = -1f;
            setScale(1f + LEVEL_STEP * Math.max(0, level));
        }
    }

    /** Whether the picture is shown, so danmaku can run over it. */
    public boolean isReady() {
        return getDrawable() != null && getWidth() > 0 && getHeight() > 0;
    }

    /** Redraws the danmaku (called from their timers, on any thread). */
    public void invalidateDanmu() {
        postInvalidate();
    }

    private void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        applyMatrix();
    }

    /** Picture fitted to the width, then zoomed around the focus (the centre when none). */
    private void applyMatrix() {
        Drawable d = getDrawable();
        // drawMatrix is null while the ImageView constructor runs.
        if (drawMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float fit = (float) getWidth() / d.getIntrinsicWidth();
        float fx = focusX < 0 ? getWidth() / 2f : focusX;
        float fy = focusY < 0 ? getHeight() / 2f : focusY;
        drawMatrix.reset();
        drawMatrix.postScale(fit, fit);
        drawMatrix.postScale(scale, scale, fx, fy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
        if (loader != null) {
            loader.layout(0, 0, w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled && gestureEnabled) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loader != null) {
            loader.draw(canvas);
        }
    }
}
