package com.torbedor.iReader.ui.extension.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.animation.Animator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;

/**
 * The material "spinner": a coloured arc on a ring that grows, shrinks and turns while it runs
 * (the editor shows it on a picture that is being uploaded or downloaded). One cycle of the
 * animation (ANIMATION_DURATION ms) first moves the arc's head, then its tail; each new cycle
 * takes the next colour of the scheme. A ValueAnimator drives it (RingAnimatorUpdateListener,
 * RingAnimatorListener); RingAnimation / RingAnimationListener are the same steps for a View
 * animation.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {

    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static final Interpolator MATERIAL_INTERPOLATOR = new FastOutSlowInInterpolator();

    /** Degrees the whole ring turns in NUM_POINTS cycles. */
    private static final float FULL_ROTATION = 1080.0f;
    private static final int ANIMATION_DURATION = 1332;
    private static final float NUM_POINTS = 5f;
    /** Longest arc, as a share of the circle. */
    private static final float MAX_PROGRESS_ARC = 0.8f;
    /** Share of a cycle after which the colour starts to blend into the next one. */
    private static final float COLOR_START_DELAY_OFFSET = 0.75f;
    /** Share of a cycle that moves the head; the rest moves the tail. */
    private static final float HEAD_DURATION_OFFSET = 0.5f;

    /** The arc and how it is painted. */
    public static class Ring {
        public final RectF arcBounds = new RectF();
        public final Paint paint = new Paint();
        public final Paint circlePaint = new Paint();
        public final Drawable.Callback callback;

        public float startTrim;
        public float endTrim;
        public float rotation;
        public float strokeWidth = 5.0f;
        public float strokeInset = 2.5f;
        public int[] colors;
        public int colorIndex;
        public int currentColor;
        public int backgroundColor;
        public int alpha = 255;
        public double ringCenterRadius;

        /** Values at the start of the current cycle. */
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;

        public Ring(Drawable.Callback callback) {
            this.callback = callback;
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);
        }

        public void draw(Canvas canvas, Rect bounds) {
            RectF arc = arcBounds;
            arc.set(bounds);
            arc.inset(strokeInset, strokeInset);
            float startAngle = (startTrim + rotation) * 360;
            float endAngle = (endTrim + rotation) * 360;
            float sweepAngle = endAngle - startAngle;
            if (sweepAngle != 0) {
                paint.setColor(currentColor);
                paint.setAlpha(alpha);
                canvas.drawArc(arc, startAngle, sweepAngle, false, paint);
            }
            // While fading, the background colour shows under the ring.
            if (alpha < 255) {
                circlePaint.setColor(backgroundColor);
                circlePaint.setAlpha(255 - alpha);
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, circlePaint);
            }
        }

        public void setColors(int[] colors) {
            this.colors = colors;
            setColorIndex(0);
        }

        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }

        public int getNextColor() {
            return colors[getNextColorIndex()];
        }

        public int getNextColorIndex() {
            return (colorIndex + 1) % colors.length;
        }

        public void goToNextColor() {
            setColorIndex(getNextColorIndex());
        }

        public int getStartingColor() {
            return colors[colorIndex];
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            paint.setStrokeWidth(strokeWidth);
            invalidateSelf();
        }

        /** The inset that keeps the stroke inside a box of the given size. */
        public void setInsets(int width, int height) {
            float minEdge = Math.min(width, height);
            if (ringCenterRadius <= 0 || minEdge < 0) {
                strokeInset = (float) Math.ceil(strokeWidth / 2.0f);
            } else {
                strokeInset = (float) (minEdge / 2.0f - ringCenterRadius);
            }
        }

        /** Remembers where this cycle starts. */
        public void storeOriginals() {
            startingStartTrim = startTrim;
            startingEndTrim = endTrim;
            startingRotation = rotation;
        }

        public void resetOriginals() {
            startingStartTrim = 0;
            startingEndTrim = 0;
            startingRotation = 0;
            startTrim = 0;
            endTrim = 0;
            rotation = 0;
        }

        public void invalidateSelf() {
            if (callback != null) {
                callback.invalidateDrawable(null);
            }
        }
    }

    public final Ring ring;
    /** Turn of the whole ring, in degrees. */
    public float rotation;
    /** Cycles done (0 to NUM_POINTS - 1); gives the ring's turn at the start of a cycle. */
    public float rotationCount;
    public ValueAnimator animator;
    public final Context context;
    public double width;
    public double height;

    public MaterialProgressDrawable(Context context) {
        this.context = context;
        ring = new Ring(new MaterialDrawableCallback(this));
        ring.setColors(new int[]{0xFF000000});
        setupAnimator();
    }

    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new RingAnimatorUpdateListener(this, ring));
        animator.addListener(new RingAnimatorListener(this, ring));
    }

    /**
     * Sizes the spinner: its box, the radius of the ring's centre line and the stroke width, all
     * in pixels. The arrow sizes are taken for the material spinner's signature; this spinner
     * draws no arrow.
     */
    public void setSizeParameters(double progressCircleWidth, double progressCircleHeight, double centerRadius,
                                  double strokeWidth, float arrowWidth, float arrowHeight) {
        width = progressCircleWidth;
        height = progressCircleHeight;
        ring.setStrokeWidth((float) strokeWidth);
        ring.ringCenterRadius = centerRadius;
        ring.setInsets((int) width, (int) height);
    }

    public void setBackgroundColor(int color) {
        ring.backgroundColor = color;
    }

    /** The colours the arc takes in turn, one per cycle. */
    public void setColorSchemeColors(int... colors) {
        ring.setColors(colors);
        ring.setColorIndex(0);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        ring.draw(canvas, bounds);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        ring.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        animator.cancel();
        ring.storeOriginals();
        ring.setColorIndex(0);
        ring.resetOriginals();
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
        rotation = 0;
        ring.setColorIndex(0);
        ring.resetOriginals();
        invalidateSelf();
    }

    /** A new run begins: the ring starts from its first turn. */
    public static void startRingAnimation(MaterialProgressDrawable drawable) {
        drawable.rotationCount = 0;
    }

    /**
     * A cycle ended and the next begins (animation or animator is the one that repeats): the arc
     * starts where it stopped, with the next colour, and the ring moves on by one turn.
     */
    public static void restartRingAnimation(MaterialProgressDrawable drawable, Animation animation,
                                            Animator animator, Ring ring) {
        ring.storeOriginals();
        ring.goToNextColor();
        ring.startTrim = ring.endTrim;
        ring.startingStartTrim = ring.endTrim;
        drawable.rotationCount = (drawable.rotationCount + 1) % NUM_POINTS;
    }

    /** One frame: fraction (0..1) of the current cycle. */
    public static void applyAnimatedFraction(MaterialProgressDrawable drawable, float fraction, Ring ring) {
        drawable.updateRingColor(fraction, ring);
        float minArc = (float) Math.toRadians(ring.strokeWidth / (2 * Math.PI * Math.max(1, ring.ringCenterRadius)));
        float growth = MAX_PROGRESS_ARC - minArc;
        if (fraction <= HEAD_DURATION_OFFSET) {
            float scaled = fraction / HEAD_DURATION_OFFSET;
            ring.endTrim = ring.startingStartTrim + minArc + growth * MATERIAL_INTERPOLATOR.getInterpolation(scaled);
        } else {
            float scaled = (fraction - HEAD_DURATION_OFFSET) / (1.0f - HEAD_DURATION_OFFSET);
            ring.endTrim = ring.startingStartTrim + minArc + growth;
            ring.startTrim = ring.startingStartTrim + growth * MATERIAL_INTERPOLATOR.getInterpolation(scaled);
        }
        ring.rotation = ring.startingRotation + 0.25f * fraction;
        drawable.rotation = (FULL_ROTATION / NUM_POINTS) * fraction + FULL_ROTATION * (drawable.rotationCount / NUM_POINTS);
        drawable.invalidateSelf();
    }

    /** In the last quarter of a cycle the colour blends into the next one. */
    private void updateRingColor(float fraction, Ring ring) {
        if (fraction > COLOR_START_DELAY_OFFSET) {
            float blend = (fraction - COLOR_START_DELAY_OFFSET) / (1.0f - COLOR_START_DELAY_OFFSET);
            ring.currentColor = evaluateColor(blend, ring.getStartingColor(), ring.getNextColor());
        }
    }

    private static int evaluateColor(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }
}
