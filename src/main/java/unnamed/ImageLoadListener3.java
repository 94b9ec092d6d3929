/*
 * Image load callback that puts a loaded bitmap on an EditorImageSpan or marks the span as failed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class ImageLoadListener3 implements ImageListener {
    public final EditorImageSpan target;
    public final String cacheKey;

    public ImageLoadListener3(EditorImageSpan target, String cacheKey) {
        this.target = target;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        target.markDownloadFailed();
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.mBitmap;
        // A null or recycled bitmap counts as failure, and so does a response whose cache key
        // differs from this listener's (case ignored), so a bitmap loaded for another key never
        // becomes this span's preview.
        if (bitmap == null || bitmap.isRecycled() ||
                !response.mCacheKey.equalsIgnoreCase(cacheKey)) {
            target.markDownloadFailed();
        } else {
            target.previewBitmap = response.mBitmap;
            target.markUploadSucceeded();
        }
    }
}
