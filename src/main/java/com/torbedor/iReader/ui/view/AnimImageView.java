/*
 * Draws a book-cover style image with edge shadows, a placeholder, an optional fade-in, a pressed
 * tint and a radial glow. setImage stores the bitmap and may start a FadeAnimator, whose updates
 * write progress through setProgress and request a repaint. onDraw paints the edge shadows into
 * the padding, the placeholder while progress is below 1, the image with alpha taken from
 * progress, the pressed tint, and the glow last. onMeasure fixes the height from the width and
 * scaleFactor, and onSizeChanged lays out the placeholder and image rectangles that onDraw relies
 * on.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

import unnamed.ImageAnimator;

public class AnimImageView extends View {
    /**
     * Computed once at class load through Util.dipToPixel2 with the app context. setPaddingEnabled
     * applies these as the left/right, top and bottom padding.
     */
    public static final int horizontalPadding =
            Util.dipToPixel2(APP.getAppContext(), 4);
    public static final int topPadding =
            Util.dipToPixel2(APP.getAppContext(), 4);
    public static final int bottomPadding =
            Util.dipToPixel2(APP.getAppContext(), 5);

    /**
     * Animator tied to this view. Each update copies its factor into progress and calls
     * postInvalidate, which may be called from any thread. cancel also resets progress to 0.
     */
    public class FadeAnimator extends ImageAnimator {
        public FadeAnimator() {}

        @Override
        public void onAnimationUpdate(float factor) {
            super.onAnimationUpdate(factor);
            AnimImageView.setProgress(AnimImageView.this, factor);
            AnimImageView.this.postInvalidate();
        }

        @Override
        public void cancel() {
            super.cancel();
            AnimImageView.setProgress(AnimImageView.this, 0.0f);
        }

        @Override
        public void onAnimationEnd() {
            super.onAnimationEnd();
        }
    }

    public Bitmap bitmapLeft;
    public Bitmap bitmapRight;
    /**
     * The active fade, or null. While it is non-null and unfinished, onDraw leaves progress to the
     * animator instead of forcing it to 1.
     */
    public FadeAnimator executor;
    public Bitmap fuzzyBottom;
    public Bitmap fuzzyTop;
    /**
     * Built on the first glow draw and reused afterwards, so its centre and radius keep the size
     * from that draw even if the view is resized later.
     */
    public RadialGradient glowGradient;
    public float glowRadius;
    /**
     * Left, top, right and bottom shadow rectangles (glowRect1 to glowRect4). They are built
     * lazily on the first draw and never rebuilt, so they keep the size and padding in effect at
     * that moment.
     */
    public Rect glowRect1;
    public Rect glowRect2;
    public Rect glowRect3;
    public Rect glowRect4;
    public float glowRectX;
    public float glowRectY;
    public Bitmap innerBitmap;
    public Paint innerRectPaint;
    public Rect outerRect;
    public Paint outerRectPaint;
    public boolean paddingEnabled;
    public boolean pressed;
    public Paint rectPaint;
    /**
     * Ratio of height to content width used by onMeasure, 0.5 by default.
     */
    public float scaleFactor;
    public Bitmap scaledBitmap;
    public Rect scaledRect;
    /**
     * Fade level from 0 (placeholder only) to 1 (image fully opaque). It sets the alpha of both
     * the placeholder tint and the image in onDraw.
     */
    public float progress;
    /**
     * Glow colours: fully transparent at the centre, with shadowEdgeColor a translucent black at
     * the rim.
     */
    public int shadowColor;
    public Paint shadowPaint;
    public int shadowEdgeColor;
    public boolean showGlow;

    /**
     * Each constructor sets the same defaults and then calls initViews, whose paints and bitmaps
     * onDraw uses without null checks.
     */
    public AnimImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.progress = 0.0f;
        this.scaleFactor = 0.5f;
        this.pressed = false;
        this.initViews();
    }

    public AnimImageView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.progress = 0.0f;
        this.scaleFactor = 0.5f;
        this.pressed = false;
        this.initViews();
    }

    public AnimImageView(Context ctx) {
        super(ctx);
        this.progress = 0.0f;
        this.scaleFactor = 0.5f;
        this.pressed = false;
        this.initViews();
    }

    /**
     * True when no image is set or the bitmap has been recycled. onDraw then skips the foreground
     * and never forces progress to 1.
     */
    public boolean isImageBitmapEmpty() {
        return this.scaledBitmap == null || this.scaledBitmap.isRecycled();
    }

    /**
     * Stops and drops any running fade and resets progress to 0. With no animator left, the next
     * draw with a usable image raises progress back to 1.
     */
    public void cancelAnimation() {
        if (this.executor != null) {
            this.executor.cancel();
            this.executor = null;
        }
        this.progress = 0.0f;
    }

    /**
     * Paints a radial gradient over the content area. Its centre is (0.3·width, 0.275·width), both
     * taken from the width, and its radius reaches the bottom-right corner. Example: a 200×100
     * view gives centre (60, 55) and radius sqrt(140²+45²) ≈ 147. The fields are recomputed each
     * call, but the gradient keeps the values from its first creation.
     */
    private void drawGlow(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        float widthf = (float) width;
        this.glowRectX = 0.300f * widthf;
        this.glowRectY = 0.275f * widthf;
        float diffX = widthf - this.glowRectX;
        float diffY = ((float) height) - this.glowRectY;
        this.glowRadius = (float) Math.sqrt(diffX * diffX + diffY * diffY);
        // RadialGradient rejects a radius that is not positive. Only a 0×0 view gives zero here,
        // and then nothing is drawn.
        if (this.glowRadius > 0.0f) {
            if (this.glowGradient == null) {
                this.glowGradient =
                        new RadialGradient(
                                this.glowRectX,
                                this.glowRectY,
                                this.glowRadius,
                                this.shadowColor,
                                this.shadowEdgeColor,
                                Shader.TileMode.CLAMP);
                this.shadowPaint.setShader(this.glowGradient);
            }
            canvas.drawRect(
                    (float) this.getPaddingLeft(),
                    (float) this.getPaddingTop(),
                    (float)
                            (this.getWidth() - this.getPaddingRight()),
                    (float)
                            (this.getHeight() - this.getPaddingBottom()),
                    this.shadowPaint);
        }
    }

    /**
     * Creates the rectangles and paints, and loads the placeholder and four edge-shadow bitmaps
     * through VolleyLoader. onDraw and onSizeChanged read these directly.
     */
    private void initViews() {
        this.scaledRect = new Rect();
        this.outerRect = new Rect();
        this.outerRectPaint = new Paint(7);
        this.outerRectPaint.setStyle(Paint.Style.FILL);
        this.innerRectPaint = new Paint(7);
        this.innerRectPaint.setColor(0x19222222);
        this.innerRectPaint.setStyle(Paint.Style.FILL);
        this.rectPaint = new Paint();
        this.rectPaint.setColor(0x28000000);
        this.innerBitmap =
                VolleyLoader.getInstance()
                        .get(this.getContext(), R.drawable.digest_list_default);
        this.shadowPaint = new Paint();
        this.shadowColor = 0;
        this.shadowEdgeColor = 0x1e000000;
        this.bitmapLeft =
                VolleyLoader.getInstance()
                        .get(this.getContext(), R.drawable.bookshelf_shader_left);
        this.bitmapRight =
                VolleyLoader.getInstance()
                        .get(this.getContext(), R.drawable.bookshelf_shader_right);
        this.fuzzyTop =
                VolleyLoader.getInstance()
                        .get(this.getContext(), R.drawable.bookshelf_shader_top);
        this.fuzzyBottom =
                VolleyLoader.getInstance()
                        .get(this.getContext(), R.drawable.bookshelf_shader_bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Animation
        if (this.executor != null) {
            this.executor.update(this);
        }
        // Once a usable image is set and no fade is running or the fade has finished, progress is
        // forced to 1. So setImage without animation shows the image fully opaque on the next
        // draw.
        if (!this.isImageBitmapEmpty()) {
            if (this.executor == null || this.executor.isFinished()) {
                this.progress = 1.0f;
            }
        }
        // Edge shadows
        if (this.glowRect1 == null) {
            // The left strip fills the left padding between the top and bottom padding, and
            // glowRect3 mirrors it on the right. The top and bottom strips span the full width, so
            // with zero padding all four are empty.
            this.glowRect1 =
                    new Rect(
                            0,
                            this.getPaddingTop(),
                            this.getPaddingLeft(),
                            this.getHeight() - this.getPaddingBottom());
        }
        if (this.glowRect3 == null) {
            this.glowRect3 =
                    new Rect(
                            this.getWidth() - this.getPaddingRight(),
                            this.getPaddingTop(),
                            this.getWidth(),
                            this.getHeight() - this.getPaddingBottom());
        }
        if (this.glowRect2 == null) {
            this.glowRect2 = new Rect(0, 0, this.getWidth(), this.getPaddingTop());
        }
        if (this.glowRect4 == null) {
            this.glowRect4 =
                    new Rect(
                            0,
                            this.getHeight() - this.getPaddingBottom(),
                            this.getWidth(),
                            this.getHeight());
        }
        // Shadows are drawn first on every frame, so the placeholder and image paint over any
        // overlap.
        canvas.drawBitmap(this.bitmapLeft, null, this.glowRect1, null);
        canvas.drawBitmap(this.bitmapRight, null, this.glowRect3, null);
        canvas.drawBitmap(this.fuzzyTop, null, this.glowRect2, null);
        canvas.drawBitmap(this.fuzzyBottom, null, this.glowRect4, null);
        // Placeholder (Image base)
        if (this.progress < 1.0f) {
            // The tint fades out as the image fades in. At progress 0 its alpha is (int)25.5 = 25,
            // at 0.5 it is (int)12.75 = 12, and at 1 this block is skipped.
            this.innerRectPaint.setAlpha((int) (25.5f * (1f - this.progress)));
            canvas.drawRect(
                    (float) this.getPaddingLeft(),
                    (float) this.getPaddingTop(),
                    (float)
                            (this.getWidth() - this.getPaddingRight()),
                    (float)
                            (this.getHeight() - this.getPaddingBottom()),
                    this.innerRectPaint);
            // The placeholder bitmap is scaled into outerRect, which onSizeChanged centres at the
            // bitmap's own size where it fits.
            canvas.drawBitmap(this.innerBitmap, null, this.outerRect, null);
        }
        // Image (Foreground)
        if (this.progress > 0f && !this.isImageBitmapEmpty()) {
            // Alpha is progress·255, truncated. At 0.5 it is 127, so the image and placeholder
            // cross-fade.
            this.outerRectPaint.setAlpha((int) (this.progress * 255.0f));
            // The image is stretched to fill scaledRect, the whole content area, without keeping
            // its aspect ratio.
            canvas.drawBitmap(this.scaledBitmap, null, this.scaledRect, this.outerRectPaint);
        }
        // Overlay / clicked state
        if (this.isClickable() && this.pressed) {
            // The tint appears only while the view is clickable and pressed. setPressed(false) on
            // up or cancel clears it on the next draw.
            canvas.drawRect(
                    (float) this.getPaddingLeft(),
                    (float) this.getPaddingTop(),
                    (float)
                            (this.getWidth() - this.getPaddingRight()),
                    (float)
                            (this.getHeight() - this.getPaddingBottom()),
                    this.rectPaint);
        }
        // Glow
        if (this.showGlow) {
            // The glow is drawn last, so it covers the image and the pressed tint.
            this.drawGlow(canvas);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Uses the width spec's size whatever its mode and derives the height from it. Example:
        // width 300 with 4 px side padding and scaleFactor 0.5 gives 292·0.5 = 146, plus top and
        // bottom padding (4 + 5 gives 155).
        int parentWidth = MeasureSpec.getSize(widthSpec);
        int contentWidth = parentWidth - this.getPaddingLeft() - this.getPaddingRight();
        int imageHeight = (int) ((float) contentWidth * this.scaleFactor);
        this.setMeasuredDimension(
                parentWidth, this.getPaddingTop() + imageHeight + this.getPaddingBottom());
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // Centres the placeholder at its natural size on each axis where it fits, and lets it fill
        // the content on an axis where it is larger. Example: content 292×146 and bitmap 100×80
        // give offsets 96 and 33, so outerRect spans from left padding + 96 to left padding + 196.
        int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int height = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        int diffX = (width - this.innerBitmap.getWidth()) / 2;
        int diffY = (height - this.innerBitmap.getHeight()) / 2;
        int left = (diffX > 0 ? diffX : 0) + this.getPaddingLeft();
        int top = (diffY > 0 ? diffY : 0) + this.getPaddingTop();
        int rightPadding = (diffX > 0 ? diffX : 0) + this.getPaddingRight();
        int bottomPadding = (diffY > 0 ? diffY : 0) + this.getPaddingBottom();
        this.outerRect.set(
                left, top, this.getWidth() - rightPadding, this.getHeight() - bottomPadding);
        // The image always fills the full content area inside the padding.
        this.scaledRect.set(
                this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getWidth() - this.getPaddingRight(),
                this.getHeight() - this.getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down sets the pressed state and up or cancel clears it; other actions such as move leave
        // it unchanged. The event still goes to View.onTouchEvent, so clicks are handled as usual.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setPressed(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setPressed(boolean pressed) {
        // Keeps a copy of the flag for onDraw and invalidates, so the tint updates right away.
        super.setPressed(pressed);
        this.pressed = pressed;
        this.invalidate();
    }

    /**
     * Replaces the image and restarts the fade. Any running fade is cancelled first, which sets
     * progress to 0. With animate, a new 300 ms accelerate-decelerate FadeAnimator starts.
     * Otherwise the next draw sets progress to 1 if the bitmap is usable, and a null bitmap keeps
     * the placeholder showing.
     */
    public void setImage(Bitmap bitmap, boolean animate) {
        this.scaledBitmap = bitmap;
        this.cancelAnimation();
        if (animate) {
            this.executor = new FadeAnimator();
            this.executor.setDuration(300L);
            this.executor.setInterpolator(new AccelerateDecelerateInterpolator());
            this.executor.start();
        }
        this.invalidate();
    }

    /**
     * Takes effect at the next measure; no layout is requested here.
     */
    public void setImageScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Takes effect at the next draw; no redraw is requested here.
     */
    public void setShowGlow(boolean showGlow) {
        this.showGlow = showGlow;
    }

    /**
     * outerRect is recomputed only in onSizeChanged, so a bitmap set after layout is drawn into
     * the rectangle sized for the previous one until the size changes.
     */
    public void setInnerBitmap(int resId) {
        this.innerBitmap = VolleyLoader.getInstance().get(this.getContext(), resId);
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        // The edge rectangles are built once on the first draw, so padding changed after that does
        // not resize the shadows.
        if (paddingEnabled) {
            this.setPadding(
                    AnimImageView.horizontalPadding,
                    AnimImageView.topPadding,
                    AnimImageView.horizontalPadding,
                    AnimImageView.bottomPadding);
        } else {
            this.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Static setter that FadeAnimator uses to write progress on the given view; it returns the
     * value it stored.
     */
    public static float setProgress(AnimImageView target, float value) {
        target.progress = value;
        return value;
    }
}
