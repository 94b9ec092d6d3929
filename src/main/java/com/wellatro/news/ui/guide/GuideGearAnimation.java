/*
 * Draws a background bitmap with two gear bitmaps that turn in opposite directions, each about its
 * own centre. A Runnable that posts itself again advances a shared angle by 5 degrees every 100
 * ms. The loop starts when the view is attached and stops re-posting once it is detached. Gear
 * centres and radii are pixel offsets inside the background, and a smaller set is used on screens
 * with density below 2.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;

import unnamed.ScreenUtil;

/**
 * Gear animation for the guide.
 * 新手引导的动画界面
 */
public class GuideGearAnimation extends View{

    /**
     * Rotation in degrees, always kept in 0..355 by the modulo in the frame task; the big gear is
     * drawn at +angle and the small one at -angle.
     */
    private int angle;
    /**
     * These defaults apply at density 2 or more; loadBitmaps replaces all six values before any
     * bitmap is decoded on lower-density screens.
     */
    private int bigGearX = 52;
    private int bigGearY = 59;
    private int smallGearX = 79;
    private int smallGearY = 69;
    private int bigGearRadius = 21;
    private int smallGearRadius = 12;

    private Bitmap smallGear;
    private Bitmap bigGear;
    private Bitmap background;

    private Paint paint = new Paint();
    /**
     * Cleared on detach so that the next frame task stops scheduling further frames.
     */
    private boolean attached = true;

    public GuideGearAnimation(Context context) {
        super(context);
        loadBitmaps();
    }

    public GuideGearAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    public GuideGearAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps();
    }

    @Override
    protected void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
        scheduleNextFrame();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(background, 0, 0, paint);

        canvas.save();
        // Rotating about the gear centre and then drawing at centre minus radius keeps the bitmap
        // spinning in place; save and restore confine the rotation to this one gear.
        canvas.rotate(angle, bigGearX, bigGearY);
        canvas.drawBitmap(bigGear, bigGearX - bigGearRadius, bigGearY - bigGearRadius, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(-angle, smallGearX, smallGearY);
        canvas.drawBitmap(smallGear, smallGearX - smallGearRadius, smallGearY - smallGearRadius, paint);
        canvas.restore();
    }

    private void scheduleNextFrame() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Steps wrap around, e.g. 355 + 5 = 360 becomes 0; the angle still advances once
                // after detach, but nothing is redrawn or posted again.
                angle = (angle + 5) % 360;
                if (attached) {
                    scheduleNextFrame();
                }
            }
        }, 100);
        // The redraw happens right away with the current angle; the new angle is drawn when the
        // posted task calls this method again 100 ms later.
        invalidate();
    }

    private void loadBitmaps() {
        // smaller gear positions on low-density screens
        if (ScreenUtil.getDensity() < 2f) {
            bigGearX = 36;
            bigGearY = 38;
            smallGearX = 50;
            smallGearY = 53;
            bigGearRadius = 14;
            smallGearRadius = 8;
        }

        // Decoded once per instance from the constructor; onDraw reads all three bitmaps on every
        // frame.
        bigGear = BitmapFactory.decodeResource(getResources(), R.drawable.guide_gear_big);
        smallGear = BitmapFactory.decodeResource(getResources(), R.drawable.guide_gear_small);
        background = BitmapFactory.decodeResource(getResources(), R.drawable.guide_gear_bg);
    }
}
