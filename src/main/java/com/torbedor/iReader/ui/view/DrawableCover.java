package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * A book cover in the cloud and note lists: the default cover until the book's cover has loaded,
 * which then fades in on the image view showing it.
 */
public class DrawableCover extends Drawable {

    /** Holds the cover for the listener of its fade-in. */
    public static class AnimationHost {
        public final DrawableCover cover;

        public AnimationHost(DrawableCover cover) {
            this.cover = cover;
        }
    }

    /** Path (cache key) of the cover file this drawable shows or waits for. */
    public String mCoverPath;
    private final Context mContext;
    private final String mTitle;
    private Bitmap mDefault;
    private Bitmap mCover;
    private final int mType;
    private boolean mAnimating;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();

    public DrawableCover(Context context, String coverPath, Bitmap defaultCover, String title, int type) {
        mContext = context;
        mCoverPath = coverPath;
        mDefault = defaultCover;
        mTitle = title;
        mType = type;
    }

    public static void setAnimating(DrawableCover cover, boolean animating) {
        cover.mAnimating = animating;
    }

    public void setCover(Bitmap bitmap) {
        mCover = bitmap;
    }

    /** Shows the cover and fades the image view in. */
    public void setCoverAnim(Bitmap bitmap, ImageView view) {
        mCover = bitmap;
        if (view != null) {
            mAnimating = true;
            AlphaAnimation fade = new AlphaAnimation(0.3f, 1f);
            fade.setDuration(300);
            fade.setAnimationListener(new CoverAnimationListener(new AnimationHost(this)));
            view.startAnimation(fade);
        }
    }

    /** Back to the default cover, without animation (the view is about to load another book). */
    public void resetAnim(ImageView view) {
        if (view != null) {
            view.clearAnimation();
        }
        mAnimating = false;
        mCover = null;
        invalidateSelf();
    }

    public void resetDefaultBitmap(Bitmap bitmap) {
        mDefault = bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = mCover != null && !mCover.isRecycled() ? mCover : mDefault;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        mRect.set(getBounds());
        canvas.drawBitmap(bitmap, null, mRect, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap bitmap = mCover != null ? mCover : mDefault;
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap bitmap = mCover != null ? mCover : mDefault;
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
