package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws the "panorama" badge of 360-degree ads (PanoramaRotateView): a globe outline whose
 * meridian turns round without end, with the hint text ("全景") beside it. One turn takes
 * rotateDuration seconds; start/stop follow the view's attach state.
 */
public class PanoramaRenderer {
    public final View view;
    public final String hintText;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator;
    /** Current turn of the meridian, 0..1. */
    public float phase;

    public PanoramaRenderer(Context context, View view, String hintText, int hintTextSize, int borderLineWidth,
                            int innerLineWidth, int iconColor, float rotateDuration) {
        this.view = view;
        this.hintText = hintText;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderLineWidth);
        borderPaint.setColor(iconColor);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerLineWidth);
        innerPaint.setColor(iconColor);
        textPaint.setTextSize(hintTextSize);
        textPaint.setColor(iconColor);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (rotateDuration * 1000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                PanoramaRenderer.this.view.invalidate();
            }
        });
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    /**
     * The globe fills the view's height on the left; the text follows it, centred vertically.
     */
    public void draw(Canvas canvas) {
        float height = view.getHeight();
        float inset = borderPaint.getStrokeWidth() / 2f;
        float radius = height / 2f - inset;
        if (radius <= 0) {
            return;
        }
        float cx = inset + radius;
        float cy = height / 2f;
        canvas.drawCircle(cx, cy, radius, borderPaint);
        // The equator, and a meridian seen from the side: its width follows the cosine of the turn.
        canvas.drawLine(cx - radius, cy, cx + radius, cy, innerPaint);
        float meridian = (float) Math.abs(Math.cos(phase * Math.PI)) * radius;
        canvas.drawOval(new RectF(cx - meridian, cy - radius, cx + meridian, cy + radius), innerPaint);
        if (hintText != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(hintText, cx + radius + inset + radius / 2f, baseline, textPaint);
        }
    }
}
