package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A frame-driven animation for views that draw it themselves: the owner calls {@link #update}
 * from onDraw; each call works out the eased progress (0..1) from the time since {@link #start},
 * hands it to {@link #onAnimationUpdate} and asks the view for the next frame, until the duration
 * has passed ({@link #onAnimationEnd}, then {@link #isFinished}).
 */
public class ImageAnimator {

    private long mDuration = 300L;
    private Interpolator mInterpolator;
    private long mStartTime = -1;
    private boolean mFinished = true;

    public void setDuration(long duration) {
        mDuration = Math.max(1L, duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /** Starts the animation; the first {@link #update} counts from now. */
    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        mFinished = false;
    }

    /** Stops the animation where it is. */
    public void cancel() {
        mFinished = true;
    }

    public boolean isFinished() {
        return mFinished;
    }

    /** Advances the animation to the current time and asks the view to draw the next frame. */
    public void update(View view) {
        if (mFinished || mStartTime < 0) {
            return;
        }
        float t = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration);
        onAnimationUpdate(mInterpolator == null ? t : mInterpolator.getInterpolation(t));
        if (t >= 1f) {
            mFinished = true;
            onAnimationEnd();
        } else if (view != null) {
            view.postInvalidateOnAnimation();
        }
    }

    /** The eased progress of the current frame (0..1). */
    public void onAnimationUpdate(float factor) {
    }

    /** The animation has run its whole duration. */
    public void onAnimationEnd() {
    }
}
