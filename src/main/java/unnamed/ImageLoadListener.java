package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Convenience ImageLoadListener4 for image views that only care about the outcome: a result with
 * a drawable calls onLoaded and onImageLoaded, a result without one (the load failed) calls
 * onFailed. Subclasses override the hooks they need; start and progress are ignored.
 */
public class ImageLoadListener implements ImageLoadListener4 {

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, long speed, long total) {
    }

    @Override
    public void onResult(Drawable drawable) {
        if (drawable != null) {
            onLoaded(drawable);
            onImageLoaded(drawable);
        } else {
            onFailed();
        }
    }

    /** The image arrived. */
    public void onLoaded(Drawable drawable) {
    }

    /** The image arrived (same moment as onLoaded, for listeners written against this name). */
    public void onImageLoaded(Drawable drawable) {
    }

    /** The image could not be loaded. */
    public void onFailed() {
    }
}
