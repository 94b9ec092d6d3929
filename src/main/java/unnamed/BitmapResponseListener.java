/*
 * Receives an image-load result and, if it belongs to this listener's cache key, sets it as the
 * owning span's cover. It then tells the span's drawable listener so that it redraws.
 */
package unnamed;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class BitmapResponseListener implements ImageListener {
    public final String cacheKey;
    public final BookInsertSpan owner;

    public BitmapResponseListener(BookInsertSpan owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(ImageContainer container, boolean isImmediate) {
        // A null or recycled bitmap cannot be drawn, so it is skipped and the current cover is
        // left as it is.
        if (container.mBitmap == null || container.mBitmap.isRecycled()) {
            return;
        }

        // The key check drops responses for any other image, comparing without regard to case.
        if (container.mCacheKey.equalsIgnoreCase(cacheKey)) {
            BookInsertSpan.setCoverBitmap(owner, container.mBitmap);
            DrawableHost.DrawableListener listener = owner.listener;
            if (listener != null) {
                listener.onDrawableChanged(null);
            }
        }
    }

    /**
     * Errors are ignored, so the span keeps whatever cover it already has.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
