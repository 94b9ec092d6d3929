package com.torbedor.iReader.ui.extension.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The book-opening effect of the shelf: the tapped book's cover grows from its cell to fill the
 * screen while it turns open (progress 0 at the cell, 1 open); closing runs backwards. The
 * OpenBook* runnables drive it through the static accessors.
 */
public class OpenBookView extends View {

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrom = new Rect();
    private final RectF mDraw = new RectF();
    private Bitmap mBitmap;
    private String mBookPath;
    private float mProgress;
    private boolean mOpen;
    private boolean mAnimating;
    private ValueAnimator mAnimator;

    public OpenBookView(Context context) {
        super(context);
    }

    public OpenBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isOpen(OpenBookView view) {
        return view.mOpen;
    }

    public static void setProgress(OpenBookView view, float progress) {
        view.mProgress = progress;
    }

    public static void setAnimating(OpenBookView view, boolean animating) {
        view.mAnimating = animating;
    }

    public static Bitmap getBitmap(OpenBookView view) {
        return view.mBitmap;
    }

    public static void setBitmap(OpenBookView view, Bitmap bitmap) {
        view.mBitmap = bitmap;
        view.invalidate();
    }

    public static void setBookPath(OpenBookView view, String path) {
        view.mBookPath = path;
    }

    /** Makes the view visible at its starting state and builds the animation. */
    public static void prepareAnimation(OpenBookView view) {
        view.setVisibility(VISIBLE);
        view.mAnimating = true;
        view.mProgress = view.mOpen ? 0f : 1f;
        if (view.mAnimator != null) {
            view.mAnimator.cancel();
        }
        view.mAnimator = ValueAnimator.ofFloat(0f, 1f);
        view.mAnimator.setDuration(300);
        view.mAnimator.addUpdateListener(new OpenBookAnimatorUpdateListener(view));
        view.invalidate();
    }

    /** Jumps to the end state without animating and tells the listener. */
    public static void skipAnimation(OpenBookView view, Animator.AnimatorListener listener) {
        view.mProgress = view.mOpen ? 1f : 0f;
        view.mAnimating = false;
        view.invalidate();
        if (listener != null) {
            listener.onAnimationEnd(view.mAnimator);
        }
    }

    /** Opens the cover of the book at path from the cell's window rect; the listener hears the end. */
    public void startOpen(String path, Bitmap cover, Rect from, Animator.AnimatorListener listener) {
        mOpen = true;
        mBookPath = path;
        mBitmap = cover;
        mFrom.set(from);
        post(new OpenBookStartRunnable(this, listener));
    }

    /** Closes the cover back into its cell (the book was left). */
    public void startClose(Animator.AnimatorListener listener) {
        mOpen = false;
        post(new OpenBookFinishRunnable(this, listener));
    }

    /** Puts the view back at rest without animating. */
    public void reset(Animator.AnimatorListener listener) {
        mOpen = false;
        post(new OpenBookResetRunnable(this, listener));
    }

    /** Hides the view and drops the cover. */
    public void hide() {
        post(new OpenBookHideRunnable(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        float t = mProgress;
        mDraw.set(mFrom.left + (0 - mFrom.left) * t, mFrom.top + (0 - mFrom.top) * t,
                mFrom.right + (getWidth() - mFrom.right) * t, mFrom.bottom + (getHeight() - mFrom.bottom) * t);
        canvas.save();
        // The cover turns about its left edge as it opens.
        float scaleX = (float) Math.cos(t * Math.PI / 2);
        canvas.scale(Math.max(scaleX, 0.01f), 1f, mDraw.left, mDraw.centerY());
        canvas.drawBitmap(mBitmap, null, mDraw, mPaint);
        canvas.restore();
    }
}
