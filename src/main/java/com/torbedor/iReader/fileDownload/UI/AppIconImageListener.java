/*
 * Receives app-icon image loads for a download row. It sets the bitmap on the row's icon view only
 * when the loaded cache key matches the icon path of the item the row currently holds.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.BitmapUtil;

public class AppIconImageListener implements ImageListener {
    public final ActivityDownload.DownloadItemHolder holder;
    public AppIconImageListener(ActivityDownload.DownloadItemHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // The key is built at callback time from the holder's current icon name, so a result for
        // an item the row no longer shows is dropped.
        String key = FileDownloadConfig.getDownloadFullIconPath(ActivityDownload.DownloadItemHolder.getDownloadInfo(holder).mIconName);
        if (BitmapUtil.isInvalid(response.mBitmap)) return;
        if (response.mCacheKey.equals(key)) {
            ActivityDownload.DownloadItemHolder.getIconView(holder).setImageBitmap(response.mBitmap);
            ActivityDownload.DownloadItemHolder.getIconView(holder).postInvalidate();
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }
}
