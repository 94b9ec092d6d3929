/*
 * Callback for GlobalDialogImageLoaderAlt. When the load yields a bitmap, it sends the empty app
 * message 920010 and keeps no bitmap itself. Null results and load errors send nothing.
 */
package com.torbedor.iReader.globalDialog;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class ImageReadyAltListener implements ImageListener {
    public final GlobalDialogImageLoaderAlt loader;

    public ImageReadyAltListener(GlobalDialogImageLoaderAlt lo) {
        loader = lo;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null) {
            APP.sendEmptyMessage(920010);
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley errorResponse) {
    }
}
