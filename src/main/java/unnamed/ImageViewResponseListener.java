/*
 * Image-load listener that puts a loaded bitmap on a circular image view only when the view's tag
 * still matches the response's cache key. Errors are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.ui.extension.view.AnimateCircleImageView;

public class ImageViewResponseListener implements ImageListener {

    public final AnimateCircleImageView imageView;

    public ImageViewResponseListener(HeaderView headerView, AnimateCircleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResponse(ImageContainer imageContainer, boolean isImmediate) {
        // The tag holds the cache key the view currently expects. A missing or non-String tag
        // drops the response. A different key means the view has since asked for another image, so
        // this late result must not overwrite it.
        Object tag = imageView.getTag();
        if (tag == null || !(tag instanceof String)) {
            return;
        }

        String cacheKey = (String) tag;
        if (imageContainer.mCacheKey.equals(cacheKey)) {
            Bitmap bitmap = imageContainer.mBitmap;
            // Bitmaps that BitmapUtil reports as invalid are skipped, leaving the current image in
            // place.
            if (BitmapUtil.isInvalid(bitmap)) {
                return;
            }
            imageView.setImageBitmap(bitmap, true);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
