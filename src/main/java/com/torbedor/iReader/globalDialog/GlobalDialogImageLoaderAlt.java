/*
 * A runnable that asks the shared VolleyLoader to load the image at url under cacheKey as an
 * ARGB_8888 bitmap; ImageReadyAltListener then sends app message 920010 when a bitmap arrives.
 */
package com.torbedor.iReader.globalDialog;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.VolleyLoader;

public class GlobalDialogImageLoaderAlt implements Runnable {
    public final GlobalDialogMgr mgr;
    public final String url;
    public final String cacheKey;

    public GlobalDialogImageLoaderAlt(GlobalDialogMgr gdm, String line, String ca) {
        mgr = gdm;
        url = line;
        cacheKey = ca;
    }

    @Override
    public void run() {
        VolleyLoader.getInstance().get(url,cacheKey, new ImageReadyAltListener(this), Bitmap.Config.ARGB_8888);
    }
}
