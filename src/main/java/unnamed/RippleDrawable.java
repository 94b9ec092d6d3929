package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Drawable that draws a rounded rectangle growing horizontally from the center of a view.
 */
public class RippleDrawable extends Drawable
{
    /**
     * Paint to draw the ripple.
     */
    public final Paint  foregroundPaint;

    /**
     * Paint to draw the background.
     */
    public final Paint  backgroundPaint;

    /**
     * Context to use.
     */
    public final Context context;

    /**
     * Metrics for converting dp to px.
     */
    public final DisplayMetrics metrics;

    /**
     * Display object to obtain center information.
     */
    public final Display display;

    /**
     * Animator for the ripple from center outward.
     */
    public ValueAnimator animator;

    /**
     * The current radius of the ripple.
     */
    public float radius;

    /**
     * Maximum radius of the ripple.
     */
    public final float maxRadius;

    /**
     * Minimum radius of the ripple.
     */
    public final float minRadius;

    /**
     * Width used instead of the view's measured width when positive.
     */
    public float offset;

    public int halfHeight;

    public final View view;

    /**
     * Corner radius.
     */
    public int cornerRadius = -1;

    /**
     * Center of display metric.
     */
    public final int centerX;

    public static final Interpolator DECELERATE_INTERPOLATOR;

    static
    {
        new LinearInterpolator();
        DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    }

    /**
     * Creates the drawable for the given view.
     *
     * @param context Context to be used.
     */
    public RippleDrawable(final Context context, final View view)
    {
        super();
        this.context = context;
        this.display = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.metrics = new DisplayMetrics();
        this.display.getMetrics(this.metrics);

        this.foregroundPaint = new Paint();
        this.foregroundPaint.setStyle(Paint.Style.FILL);
        this.foregroundPaint.setStrokeWidth(1);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setStrokeWidth(1);
        this.backgroundPaint.setColor(Color.WHITE);

        this.view = view;
        final Point point = new Point();
        this.display.getSize(point);
        centerX = point.x / 2;

        // dpToPx already halves, so this is a quarter of 48dp: at density 2.0, 48 / 2 * 2 = 48 px,
        // then / 2 = 24 px.
        minRadius = dpToPx(48) / 2.0f;
        // Integer division of the display width; startAnimation replaces this end value with
        // getCenter().
        maxRadius = this.display.getWidth() / 2;
        radius = minRadius;
        setupAnimator();
    }

    //region Setup
    /**
     * Create the animator to animate the ripple.
     */
    public final void setupAnimator()
    {
        animator = new ValueAnimator();
        // Each animated value becomes the radius. The host view is invalidated, not this drawable,
        // so the view must be the one drawing it.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation)
            {
                radius = ((Float) animation.getAnimatedValue()).floatValue();
                view.invalidate();
            }
        });

        animator.setFloatValues(minRadius, maxRadius);
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
    }
    //endregion

    //region Animation starts
    /**
     * Start the ripple animation from the center-x outward.
     */
    public void startAnimation()
    {
        //If already in animation cancel it
        if(animator != null)
        {
            // Stops a running ripple before its end value is changed below.
            animator.cancel();
        }
        // Same value as minRadius; resets the ripple before the first animated frame arrives.
        radius = dpToPx(48) / 2.0f;
        // Ends at the center, so the fully grown rectangle spans from 0 to twice the center, the
        // whole used width.
        animator.setFloatValues(minRadius, getCenter());
        animator.start();
    }
    //endregion

    //region Drawable methods
    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void draw(@NonNull final Canvas canvas)
    {
        drawRipple(canvas);
    }

    @Override
    public void setAlpha(final int alpha)
    {
        //Do nothing.
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter)
    {
        //Do nothing.
    }
    //endregion

    /**
     * Set color of the ripple.
     *
     * @param color Color.
     */
    public void setColor(final int color, boolean shouldColorize)
    {
        if (foregroundPaint != null)
        {
            // Without colorizing, the background is 0 (fully transparent) and the color is used as
            // given.
            int useColor = 0;
            int useColor2 = color;
            if (shouldColorize)
            {
                useColor2 = withAlpha(color);
                useColor = Color.WHITE;
            }
            if(backgroundPaint != null) this.backgroundPaint.setColor(useColor);
            this.foregroundPaint.setColor(useColor2);
        }
    }

    public void setOffset(float offset)
    {
        this.offset = offset;
    }

    public void setCornerRadius(int cornerRadius)
    {
        this.cornerRadius = cornerRadius;
    }

    public void onSizeChanged(int width, int height)
    {
        this.halfHeight = height / 2;
    }

    //region Drawing
    /**
     * Draws the ripple to the canvas.
     */
    public final void drawRipple(final Canvas view)
    {
        // Spans center ± radius horizontally and the full height vertically. Height is 0 until
        // onSizeChanged runs, and an odd height loses one pixel (5 gives halfHeight 2, so 4).
        RectF rectF = new RectF(getCenter() - radius, 0, getCenter() + radius, halfHeight * 2);
        float cornerRadius;
        // -1 means no corner radius was set.
        if(this.cornerRadius != -1)
        {
            cornerRadius = this.cornerRadius;
        }
        else
        {
            // dpToPx halves, so this default is 1dp in px.
            cornerRadius = dpToPx(2f);
        }
        // White or transparent background first, so a translucent foreground color is blended over
        // it.
        view.drawRoundRect(rectF ,cornerRadius, cornerRadius, backgroundPaint);
        view.drawRoundRect(rectF ,cornerRadius, cornerRadius, foregroundPaint);

    }

    /**
     * Get the center of the views' width.
     * @return center x.
     */
    public final float getCenter()
    {
        // A positive offset wins. Before layout the measured width is 0, so half the display width
        // is used.
        if(offset > 0) return this.offset / 2.0f;
        else if(view.getMeasuredWidth() == 0) return centerX;
        else return view.getMeasuredWidth() / 2.0f;
    }
    //endregion

    //region Utility
    /**
     * Convert half of the given dp to px.
     *
     * @param dp DP to cpnvert.
     * @return Half the dp in px.
     */
    public float dpToPx(float dp)
    {
        return (dp / 2 * metrics.density);
    }

    /**
     * Add 10% opacity to the color.
     *
     * @param color Color to add alpha.
     * @return Changed color.
     */
    public static int withAlpha(final int color)
    {
        // Keeps RGB and sets alpha to 25 of 255 (about 10%); 0xFF2196F3 becomes 0x192196F3. Shifts
        // bind before & and |.
        return color & 0x00ffffff | 25 << 24;
    }
    //endregion
}
