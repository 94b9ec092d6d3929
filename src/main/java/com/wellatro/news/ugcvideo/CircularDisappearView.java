/*
 * Draws a translucent overlay over the whole view, with a transparent circular hole in the centre
 * that grows until the overlay is gone. show() resets the hole to nothing and makes the view
 * visible, and start() runs the animator that grows the radius. onMeasure sets the animator's end
 * value to the view's half-diagonal, so the hole reaches the corners. Each animation frame stores
 * the radius and redraws. When the animator ends the view hides itself.
 */
package com.wellatro.news.ugcvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.oppo.news.R;

public class CircularDisappearView extends View {
    public ValueAnimator animator;
    public Paint paint;
    public Path path;
    public float radius;

    public CircularDisappearView(Context context) {
        super(context);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularDisappearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 重置半径并显示
     */
    public void show() {
        // A radius of 0 clips nothing away, so the full overlay shows until start() is called.
        radius = 0F;
        invalidate();
        setVisibility(VISIBLE);
    }

    public void start() {
        if (animator != null) {
            animator.start();
        }
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling a running animator also calls onAnimationEnd, so detaching, like cancel(),
        // leaves the view GONE.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // With the INVERSE_EVEN_ODD fill type set in initialize, clipping to this circle keeps
        // only the area outside it. The rectangle is therefore painted everywhere except the hole.
        path.addCircle(getMeasuredWidth() / 2F, getMeasuredHeight() / 2F, radius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The end radius is the distance from the centre to a corner. For 1080x1920 it is
        // sqrt(540² + 960²) ≈ 1101.4. Computing it on each measure keeps it in step with size
        // changes. start() depends on it, so start() must come after the first measure.
        animator.setFloatValues(0F, (float) Math.sqrt(StrictMath.pow(getMeasuredWidth() / 2D, 2D) + StrictMath.pow(getMeasuredHeight() / 2D, 2D)));
    }

    public final void initialize() {
        animator = new ValueAnimator();
        animator.setInterpolator(new AccelerateInterpolator());
        // Each frame copies the animated value into radius and redraws, and onDraw reads it to
        // place the hole.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This also runs after cancel(), so a cancelled reveal hides the view as well.
                setVisibility(GONE);
            }
        });
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.black_99000000));
        path = new Path();
        // The inverse fill is what turns the circle into a hole, not a disc, when it is used as a
        // clip.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }
}
