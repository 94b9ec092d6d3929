package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadPaths;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes downloaded chapters of one comic off the UI thread, for the download page (its message
 * 201, sent by the downloaded-comics model): the file of each chapter goes. Cancelling (the
 * progress dialog was backed out of) stops before the next chapter. At the end the progress
 * dialog closes and message 202 makes the page load its lists again.
 */
public class CartoonProcessTask implements Runnable {
    public final String cartoonId;
    public final List<Integer> chapterIds;
    public volatile boolean cancelled;

    public CartoonProcessTask(String cartoonId, ArrayList chapterIds) {
        this.cartoonId = cartoonId;
        this.chapterIds = chapterIds == null ? new ArrayList<Integer>() : new ArrayList<Integer>(chapterIds);
    }

    public void start() {
        new Thread(this, "CartoonProcessTask").start();
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            // The same paths the comic downloader uses.
            DownloadPaths paths = DownloadManager.getInstance().getPaths(CartoonBookParser.DOWNLOAD_TYPE_CARTOON);
            for (Integer chapterId : chapterIds) {
                if (cancelled) {
                    break;
                }
                FILE.delete(paths.getChapterFilePath(cartoonId, chapterId));
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            APP.hideProgressDialog();
            APP.sendMessage(202, cartoonId);
        }
    }
}
