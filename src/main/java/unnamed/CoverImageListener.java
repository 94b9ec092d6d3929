/*
 * Passes a cover bitmap loaded by the image cache to the owning icon-load task's callback, always
 * with the flag true, and does nothing on errors.
 */
package unnamed;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.BitmapUtil;

public class CoverImageListener implements ImageListener {

    public final IconLoadTask owner;

    public CoverImageListener(IconLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // Skips a bitmap that has already been recycled, since it can no longer be drawn, and
        // skips a task with no callback attached.
        if (!BitmapUtil.isRecycled(response.mBitmap) && owner.callback != null) {
            owner.callback.onBitmapLoaded(response.mBitmap, true);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
