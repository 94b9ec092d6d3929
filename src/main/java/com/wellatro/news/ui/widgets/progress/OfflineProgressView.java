/*
 * Shows an offline-download indicator that replaces ProgressBar drawing. Below 1% it shows a
 * static offline icon, and above that a grey ring filled by an orange-red pie slice with the
 * percentage centered in it. setProgress stores the value and the sweep angle and then calls
 * postInvalidate. onDraw reads them and caps the displayed value at 100.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.oppo.news.R;

import unnamed.ScreenUtil;

public class OfflineProgressView extends ProgressBar {
    //圆形画笔
    public final Paint paint = new Paint();
    public float sweepAngle, startAngle = -90;
    public RectF bounds;
    /**
     * Copy of the progress value that onDraw reads. It is kept apart from ProgressBar's own
     * progress and capped at 100 during drawing.
     */
    public int progress;
    /**
     * Decoded on the first draw below 1% and reused after that.
     */
    public Bitmap offlineBitmap;

    public OfflineProgressView(Context context) {
        this(context, null);
    }

    public OfflineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }


    public OfflineProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            int progressFromXML = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0);
            int maxFromXML = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 0);
            // The initial sweep from XML also adds startAngle. For example, progress 50 and max
            // 100 give 180 + (−90) = 90 degrees until setProgress runs.
            sweepAngle = (float) progressFromXML / maxFromXML * 360 + startAngle;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Anything below 1, including 0 and negative values, draws only the offline icon at the
        // top-left corner and skips the ring.
        if (progress < 1) {
            if (offlineBitmap == null) {
                offlineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profile_offline);
            }
            Matrix matrix = new Matrix();
            canvas.drawBitmap(offlineBitmap, matrix, paint);
            return;
        } else if (progress > 100) {
            progress = 100;
        }
        // Taken once from the drawing rect at the first ring draw. The radius below is half its
        // width, so a square view is assumed for a centered circle.
        if (bounds == null) {
            Rect rect = new Rect();
            getDrawingRect(rect);
            bounds = new RectF(rect);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(153, 153, 153));
        float radius = bounds.width() / 2f;
        paint.setStrokeWidth(1);
        // The 1-pixel outline is inset by 1 so the stroke stays inside the bounds.
        canvas.drawCircle(radius, radius, radius - 1, paint);
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(radius);
        paint.setColor(Color.rgb(239, 82, 46));
        // useCenter true draws a filled pie slice, not an open arc. For example, progress 30 of
        // 100 fills 108 degrees clockwise from the top.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        // Moves the origin to the circle's center, so the text coordinates below are measured from
        // the center.
        canvas.translate(radius, radius);
        String positionStr = String.format("%d%%", progress);
        paint.setColor(Color.rgb(22, 22, 22));
        float textSize = ScreenUtil.getDensity() * 12.0f;
        paint.setTextSize(textSize);
        float textWidth = measureTextWidth(positionStr);
        canvas.drawText(String.format("%d%%", progress),
                -textWidth / 2f, textSize / 2f - ScreenUtil.getDensity() * 3, paint);
    }

    /**
     * Returns the summed widths of the first four characters. Shorter strings leave the remaining
     * array slots at 0, so "30%" measures only its three glyphs.
     */
    public final float measureTextWidth(String digitText) {
        float textWidth = 0.0f;
        final int numberDigit = 5;
        float[] widths = new float[numberDigit];
        paint.getTextWidths(digitText, widths);
        textWidth = widths[0] + widths[1] + widths[2] + widths[3];
        return textWidth;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        this.progress = progress;
        // Example: with max 100, progress 45 gives a 162-degree sweep.
        sweepAngle = (float) progress / getMax() * 360;
        postInvalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

}
