/*
 * Runnable that ExternalLinkHandler.downloadBook posts for chapter-pack books. When run, it asks
 * ChapterOrderDispatcher to download the pack for the stored catalog and fee info, passing the
 * constant 4 and a ChapPackDownloadCallback that keeps this task, so a failure toast can name
 * bookName.
 */
package com.torbedor.iReader.Entrance;

import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;

import unnamed.ChapterOrderDispatcher;

public final class ChapPackDownloadTask implements Runnable {
    public final ExternalLinkHandler.DownloadInfo2 downloadInfo;
    public final ChapPackFeeInfo chapPackFeeInfo;
    public final String bookName;

    public ChapPackDownloadTask(ExternalLinkHandler.DownloadInfo2 download, ChapPackFeeInfo chapPackFeeInfo, String bookName) {
        this.downloadInfo = download;
        this.chapPackFeeInfo = chapPackFeeInfo;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        ChapterOrderDispatcher.getInstance().postChapPackDownloadWithCallback(
                downloadInfo.catalog, 4
                , chapPackFeeInfo, new ChapPackDownloadCallback(this), null);
    }
}
