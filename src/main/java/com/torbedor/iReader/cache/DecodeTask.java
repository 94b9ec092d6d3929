/*
 * Background job started by ImageLoader.requestImageInternal that decodes an image file from disk.
 * It posts a DeliverTask to the application's handler, so caching and the listener call happen on
 * that handler's thread. If there is no handler, the bitmap is dropped and the listener never gets
 * a final response.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.BitmapUtil;

public class DecodeTask implements Runnable {

    public final ImageLoader loader;
    public final String filePath;
    public final String cacheKey;
    public final String sourceUrl;
    public final ImageListener listener;


    public DecodeTask(ImageLoader loader, String filePath, String cacheKey, String sourceUrl,
                      ImageListener listener) {
        this.loader = loader;
        this.filePath = filePath;
        this.cacheKey = cacheKey;
        this.sourceUrl = sourceUrl;
        this.listener = listener;
    }

    @Override
    public void run() {
        final Bitmap bitmap = BitmapUtil.decodeFile(filePath, (BitmapFactory.Options) null);
        if (IreaderApplication.getInstance().getHandler() != null)
            IreaderApplication.getInstance().getHandler().post(new DeliverTask(this, bitmap));
    }
}
