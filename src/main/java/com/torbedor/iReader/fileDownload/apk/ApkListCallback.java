/*
 * When a download list has loaded, hands the whole task list to
 * PluginAutoDownloader.startDownloads; the integer argument is ignored.
 */
package com.torbedor.iReader.fileDownload.apk;

import com.torbedor.iReader.fileDownload.DownloadListLoader;
import com.torbedor.iReader.fileDownload.DownloadTask;

import java.util.ArrayList;

public final class ApkListCallback implements DownloadListLoader.OnListLoadedListener {
    @Override
    public void onListLoaded(int i, ArrayList<DownloadTask> arrayList) {
        PluginAutoDownloader.startDownloads(arrayList);
    }
}
