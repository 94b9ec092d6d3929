/*
 * ImageView that plays a looping sequence of image resources by re-posting a runnable on its own
 * message queue at a fixed interval. start resets to the first frame and posts frameRunnable. Each
 * run shows frame frameIndex modulo the array length, advances the index and posts itself again.
 * This continues until stop removes the runnable or the view is found not VISIBLE, which clears
 * the animating flag. Before API 23, each start shows only one frame and does not re-post.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrameAnimationView extends ImageView {
    public int[] loadingImages;
    public int frameIndex;
    public boolean animating;
    /**
     * When the loop ends because the view is hidden, animating is cleared so a later start() can
     * begin again. Before API 23 the flag stays true after the single frame, so start() returns
     * early until stop() is called.
     */
    public Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (animating && isViewVisible(FrameAnimationView.this)) {
                setImageResource(getLoadingImages(FrameAnimationView.this)[getFrameIndex(FrameAnimationView.this) % getLoadingImages(FrameAnimationView.this).length]);
                if (isMarshmallowOrLater()) {
                    nextFrameIndex(FrameAnimationView.this);
                    postDelayed(this, getFrameInterval(FrameAnimationView.this));
                }
            } else {
                setAnimating(FrameAnimationView.this, false);
            }
        }
    };
    /**
     * Integer division: 1000 / 24 = 41 ms between frames, roughly 24 frames per second.
     */
    public long frameInterval = 1000 / 24;

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrameInterval(long frameInterval) {
        this.frameInterval = frameInterval;
    }

    public void setLoadingImageResources(int[] resourceIds) {
        this.loadingImages = resourceIds;
    }

    /**
     * Copies the ids out of the array, so the caller may recycle it afterwards; entries without a
     * resource become 0.
     */
    public void setLoadingImageResources(TypedArray loadingImages) {
        this.loadingImages = new int[loadingImages.length()];
        for (int i = 0; i < loadingImages.length(); i++) {
            this.loadingImages[i] = loadingImages.getResourceId(i, 0);
        }
    }

    /**
     * Repeated calls while running are ignored instead of queuing a second loop that would double
     * the frame rate.
     */
    public void start() {
        if (animating) {
            return;
        }
        animating = true;
        frameIndex = 0;
        post(frameRunnable);
    }

    /**
     * Removing the callback stops an already posted frame from running after stop.
     */
    public void stop() {
        animating = false;
        removeCallbacks(frameRunnable);
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT > 22;
    }

    public final boolean isVisibleNow() {
        return getVisibility() == VISIBLE;
    }

    public static boolean isViewVisible(FrameAnimationView view) {
        return view.isVisibleNow();
    }

    public static int[] getLoadingImages(FrameAnimationView view) {
        return view.loadingImages;
    }

    public static int getFrameIndex(FrameAnimationView view) {
        return view.frameIndex;
    }

    /**
     * Post-increment: returns the old index and leaves frameIndex one higher; the modulo in
     * frameRunnable wraps it onto the array.
     */
    public static int nextFrameIndex(FrameAnimationView view) {
        return view.frameIndex++;
    }

    public static boolean isAnimating(FrameAnimationView view) {
        return view.animating;
    }

    public static long getFrameInterval(FrameAnimationView view) {
        return view.frameInterval;
    }

    public static boolean setAnimating(FrameAnimationView view, boolean animating) {
        view.animating = animating;
        return view.animating;
    }
}
