package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator of image and video loading: a filled disc (setBackgroundColor), a
 * full ring in the default colour and, over it, an arc in the main colour that starts at the top
 * and sweeps clockwise by angle degrees (0 to 360; the loading animation and the download
 * progress set it).
 */
public class YdCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int circleBackgroundColor = Color.TRANSPARENT;
    private int color = 0xFFFFFFFF;
    private int defaultColor = 0x60000000;
    private int strokeWidth = 4;
    private float angle;

    public YdCircleView(Context context) {
        super(context);
    }

    public YdCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour of the disc inside the ring (the view itself keeps no rectangular background). */
    @Override
    public void setBackgroundColor(int color) {
        circleBackgroundColor = color;
        invalidate();
    }

    /** Colour of the progress arc. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /** Colour of the ring under the arc. */
    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
        invalidate();
    }

    /** Width of ring and arc in pixels. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /** Sweep of the arc in degrees. */
    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float half = strokeWidth / 2f;
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        arcRect.set(left + half, top + half, left + size - half, top + size - half);

        if (Color.alpha(circleBackgroundColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circleBackgroundColor);
            canvas.drawOval(arcRect, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(defaultColor);
        canvas.drawOval(arcRect, paint);
        paint.setColor(color);
        canvas.drawArc(arcRect, -90f, angle, false, paint);
    }
}
