package com.wellatro.ads;

/**
 * App download progress of a download ad (an ad whose click installs an app), as the ad SDK
 * reports it.
 */
public interface DownloadListener {
    void onIdle();

    /** percent: 0..100 of the apk downloaded so far. */
    void onProgressUpdate(int percent);

    void onDownloadFailed();

    void onDownloadPaused();

    void onDownloadFinished();

    void onInstalled();
}
