/*
 * A ProgressBar drawn as a round pie with a percentage label, or as a placeholder bitmap while
 * progress is below 1. setProgress records the value, converts it to a sweep angle against getMax
 * and posts a ProgressRefresher to the main thread. onDraw reads progress and sweepAngle under the
 * same lock, so a draw never sees one updated without the other. The wedge starts at startAngle,
 * which defaults to -90 and is the top of the circle on Android's canvas, and grows clockwise.
 */
package com.wellatro.news.ui.widgets;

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
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.wellatro.news.HipuApplication;

import unnamed.ProgressRefresher;

public class OfflineProgressView extends ProgressBar {
    private Bitmap placeholder;
    private final Paint paint = new Paint();
    /**
     * Degrees. Canvas angles run clockwise from the 3 o'clock position, so -90 starts at 12
     * o'clock.
     */
    private float startAngle = -90.0f;
    private float sweepAngle = 0.0f;
    private RectF bounds = null;
    DisplayMetrics metrics = null;
    int progress = 0;
    private boolean nightMode = false;

    public OfflineProgressView(Context context) {
        this(context, null);
    }

    public OfflineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 16842871);
    }

    public OfflineProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Converts the XML progress and max attributes to degrees and then adds startAngle.
            // For example, progress 30 of max 120 gives 90, which is stored as 0 after the offset.
            this.sweepAngle = ((float) attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0)) / ((float) attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 0)) * 360.0f;
            this.sweepAngle += this.startAngle;
        }
        // Its scaledDensity sizes and places the label in onDraw.
        this.metrics = HipuApplication.getInstance().getDisplayMetrics();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        this.progress = progress;
        // Example: progress 25 with a max of 100 gives a 90-degree wedge, a quarter circle from 12
        // to 3 o'clock.
        this.sweepAngle = (((float) progress) / ((float) getMax())) * 360.0f;
        HipuApplication.getInstance().postToMainThread(new ProgressRefresher(this));
    }

    protected synchronized void onDraw(Canvas canvas) {
        // The bounds are taken from the drawing rect on the first draw and reused on every later
        // draw.
        if (this.bounds == null) {
            Rect r = new Rect();
            getDrawingRect(r);
            this.bounds = new RectF(r);
        }
        float radius = this.bounds.width() / 2.0f;
        // A progress of 0 or less draws only the placeholder. It is decoded the first time it is
        // needed, cached, and drawn at the top-left with an identity matrix.
        if (this.progress < 1) {
            if (this.placeholder == null) {
                this.placeholder = BitmapFactory.decodeResource(getResources(), 2130838368);
            }
            canvas.drawBitmap(this.placeholder, new Matrix(), this.paint);
            return;
        }
        // Keeps the printed percentage at 100 or below.
        if (this.progress > 100) {
            this.progress = 100;
        }
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.rgb(153, 153, 153));
        this.paint.setStrokeWidth(1.0f);
        canvas.drawCircle(radius, radius, radius - 1.0f, this.paint);
        canvas.save();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(radius);
        this.paint.setColor(Color.rgb(239, 82, 46));
        // With useCenter true, the result is a filled pie wedge rather than a bare arc.
        canvas.drawArc(this.bounds, this.startAngle, this.sweepAngle, true, this.paint);
        // After this translate, (0,0) is the centre of the circle, and the label coordinates below
        // are relative to it.
        canvas.translate(radius, radius);
        String text = String.format("%d%%", new Object[]{Integer.valueOf(this.progress)});
        float textSize = 8.0f * this.metrics.scaledDensity;
        this.paint.setTextSize(textSize);
        if (this.nightMode) {
            this.paint.setColor(Color.rgb(169, 177, 190));
        } else {
            this.paint.setColor(Color.rgb(22, 22, 22));
        }
        float offset = measureText(text);
        // x moves left by half the measured width, which centres the label. The baseline sits
        // textSize/2 minus 3 scaled pixels below the centre; with a scaledDensity of 2, the 16 px
        // text has its baseline 2 px below the centre.
        canvas.drawText(String.format("%d%%", new Object[]{Integer.valueOf(this.progress)}), (-offset) / 2.0f, (textSize / 2.0f) - (3.0f * this.metrics.scaledDensity), this.paint);
    }

    /**
     * Sums the widths of the first four characters only. "100%" is the longest label onDraw can
     * produce, with four characters, so it is measured in full; shorter labels leave the unused
     * slots at 0.
     */
    private float measureText(String text) {
        float[] widths = new float[5];
        this.paint.getTextWidths(text, widths);
        float val = 0.0f;
        for (int i = 0; i < 4; i++) {
            val += widths[i];
        }
        return val;
    }

    /**
     * Only selects the label colour, which takes effect on the next draw.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
