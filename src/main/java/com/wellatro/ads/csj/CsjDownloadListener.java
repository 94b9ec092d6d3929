package com.wellatro.ads.csj;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.wellatro.ads.DownloadListener;

/**
 * Passes the CSJ SDK's app download events of one ad on to the app's DownloadListener (progress
 * as a percent).
 */
public class CsjDownloadListener implements TTAppDownloadListener {
    public final DownloadListener listener;

    public CsjDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIdle() {
        listener.onIdle();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        listener.onProgressUpdate(totalBytes <= 0 ? 0 : (int) (currBytes * 100 / totalBytes));
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        listener.onDownloadPaused();
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        listener.onDownloadFailed();
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        listener.onDownloadFinished();
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        listener.onInstalled();
    }
}
