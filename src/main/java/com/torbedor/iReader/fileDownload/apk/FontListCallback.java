/*
 * When a download list has loaded, starts downloads for the whole task list, then sets
 * KEY_FONT_LIST to true in the temporary preferences store. The flag is written only after
 * startDownloads returns without throwing.
 */
package com.torbedor.iReader.fileDownload.apk;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.fileDownload.DownloadListLoader;
import com.torbedor.iReader.fileDownload.DownloadTask;

import java.util.ArrayList;

public final class FontListCallback implements DownloadListLoader.OnListLoadedListener {
    @Override
    public void onListLoaded(int i, ArrayList<DownloadTask> arrayList) {
        PluginAutoDownloader.startDownloads(arrayList);
        SPHelperTemp.getInstance().setBoolean("KEY_FONT_LIST", true);
    }
}
