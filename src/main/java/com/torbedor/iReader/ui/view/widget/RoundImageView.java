package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners: mode 0 square, 1 circle, 2 rounded rectangle with the radius set
 * for all such images (setRadius).
 */
public class RoundImageView extends ImageView {

    private static int sRadius;

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private int mMode;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius of mode 2, for every RoundImageView. */
    public static void setRadius(int radius) {
        sRadius = radius;
    }

    public void setRoundMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMode == 0) {
            super.onDraw(canvas);
            return;
        }
        mClip.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        if (mMode == 1) {
            mClip.addOval(mRect, Path.Direction.CW);
        } else {
            mClip.addRoundRect(mRect, sRadius, sRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
