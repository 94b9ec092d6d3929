/*
 * Callback for cloud book operations. Detail results and errors are ignored, a download result is
 * forwarded to the fragment, and a loaded cover opens the book with that image view.
 */
package com.torbedor.iReader.cloud3.ui;

import android.widget.ImageView;

import com.torbedor.iReader.cloud3.vo.CloudBookInfo;

import unnamed.CloudBookUtils;

/**
 * 云书籍操作回调
 */
public class CloudDownloadCallback implements CloudBookUtils.CloudBookCallback {

    public final CloudFragment fragment;

    public CloudDownloadCallback(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailLoaded(int result, CloudBookInfo info) {
    }

    @Override
    public void onDetailError(int result, String info) {
    }

    @Override
    public void onDownloadResult(String bookId, boolean success) {
        // Forwards the book id and the success flag unchanged, so the fragment receives failures
        // as well as successes.
        fragment.onBookDownloaded(bookId, success);
    }

    @Override
    public void onCoverLoaded(CloudBookInfo info, ImageView imageView) {
        CloudFragment.openBook(fragment, info, imageView);
    }
}
