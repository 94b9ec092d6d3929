/*
 * A runnable that asks the shared VolleyLoader to load the image at url under cacheKey as an
 * ARGB_8888 bitmap; ImageReadyListener then sends app message 920013 when a bitmap arrives.
 */
package com.torbedor.iReader.globalDialog;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.VolleyLoader;

public class GlobalDialogImageLoader implements Runnable {
    public final GlobalDialogMgr mgr;
    public final String url;
    public final String cacheKey;

    public GlobalDialogImageLoader(GlobalDialogMgr gdm, String line, String ca) {
        mgr = gdm;
        url = line;
        cacheKey = ca;
    }

    @Override
    public void run() {
        VolleyLoader.getInstance().get(url,cacheKey, new ImageReadyListener(this), Bitmap.Config.ARGB_8888);
    }
}
