/*
 * Callbacks for an image load: start, progress, then the loaded Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener4 {
    void onStart();

    void onProgress(int progress, long speed, long total);
    void onResult(Drawable drawable);
}
