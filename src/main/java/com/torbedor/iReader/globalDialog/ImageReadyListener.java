/*
 * Callback for GlobalDialogImageLoader. When the load yields a bitmap, it sends the empty app
 * message 920013 and keeps no bitmap itself. Null results and load errors send nothing.
 */
package com.torbedor.iReader.globalDialog;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class ImageReadyListener implements ImageListener {
    public final GlobalDialogImageLoader loader;
    public ImageReadyListener(GlobalDialogImageLoader lo) {
        loader = lo;
    }
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null) {
            APP.sendEmptyMessage(920013);
        }
    }
    @Override
    public void onErrorResponse(ErrorVolley errorResponse) {}
}
