/*
 * Wraps a call to PluginAutoDownloader.startAllAutoDownloads so it can run later, passing along
 * the boolean given at construction.
 */
package com.torbedor.iReader.fileDownload.apk;

public final class ApkInstallRunnable implements Runnable {

    public final boolean flag;

    public ApkInstallRunnable(boolean z) {
        this.flag = z;
    }

    @Override
    public void run() {
        PluginAutoDownloader.startAllAutoDownloads(this.flag);
    }
}
