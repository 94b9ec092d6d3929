/*
 * Wraps an AnimatedDrawable so it can be used as a plain Drawable. Drawing, alpha, color filter,
 * bounds and start/stop are all passed to the wrapped drawable. Its invalidate and scheduling
 * requests come back through the inner callback and are re-issued on this drawable, so whatever
 * holds this drawable redraws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class ProxyAnimatedDrawable extends Drawable implements Animatable {

    public final AnimatedDrawable animationDrawable;
    /**
     * Kept in a field because Drawable.setCallback holds only a weak reference to its callback;
     * without this field the callback could be collected.
     */
    public final Callback callback = new DrawableCallback();

    public ProxyAnimatedDrawable(AnimatedDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
        this.animationDrawable.setCallback(callback);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Drawing is skipped while the bounds are empty, for example before the first setBounds.
        if (!getBounds().isEmpty()) {
            animationDrawable.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the frames contain.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        animationDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        animationDrawable.setColorFilter(colorFilter);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keeps the wrapped drawable's bounds equal to this one's, so the check in draw and the
        // actual drawing use the same area.
        animationDrawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        // The cast drops any fractional part of the wrapped size.
        return (int) animationDrawable.mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) animationDrawable.mHeight;
    }

    @Override
    public void start() {
        animationDrawable.start();
    }

    @Override
    public void stop() {
        animationDrawable.stop();
    }

    @Override
    public boolean isRunning() {
        return animationDrawable.isRunning();
    }

    private class DrawableCallback implements Callback {

        @Override
        public void invalidateDrawable(@NonNull Drawable drawable) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
            scheduleSelf(runnable, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
            unscheduleSelf(runnable);
        }
    }
}
