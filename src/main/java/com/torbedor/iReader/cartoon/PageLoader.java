package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CartoonDownloadTask;
import unnamed.CartoonHeadManager;
import unnamed.ReadingSessionManager;

/**
 * Loads the header (page list) of a comic chapter for {@link SerialBook#loadPageAt}. A header that
 * is already on disk is announced at once; otherwise a head task ({@link CartoonDownloadTask})
 * asks the chapter fee service for the chapter (cache id 11 may go on to the order dialog, 10 is a
 * silent preload) and downloads the header to its path. {@link CartoonHeadManager} runs the tasks
 * and posts message 910017 when a header arrives.
 */
public class PageLoader {

    /**
     * One file that a comic task fetches: a chapter header or a page picture. pageId and pageNo
     * are the chapter number (pending chapters and page counts are kept by chapter), filePath the
     * file the task writes, headPath the chapter's header, extra the cache id (10 preload, 11 shown).
     */
    public static class Page {
        public String bookId;
        public int pageId;
        public int pageNo;
        /** Page of the chapter to show once the header is there (1-based). */
        public int pageIndex;
        public String filePath;
        public String headPath;
        public int extra;

        public Page(String bookId, int chapterId, int pageIndex, String filePath, String headPath, int extra) {
            this.bookId = bookId;
            this.pageId = chapterId;
            this.pageNo = chapterId;
            this.pageIndex = pageIndex;
            this.filePath = filePath;
            this.headPath = headPath;
            this.extra = extra;
        }
    }

    /** Header paths of the head tasks this loader started and that may still run. */
    private final List<String> startedHeads = new ArrayList<String>();

    /**
     * Loads the chapter's header for the page. The header's own path names the chapter directory
     * (created here), so paintPath, the caller's picture location, is not needed for it.
     */
    public void loadPage(String paintPath, String headPath, String bookId, int chapterId, int pageIndex, int cacheId) {
        Page page = new Page(bookId, chapterId, pageIndex, headPath, headPath, cacheId);
        CartoonHeadManager manager = CartoonHeadManager.getInstance();
        boolean pending = manager.pendingIds.contains(chapterId);
        CartoonBookPages head = pending ? null : manager.loadHeadFromFile(headPath);
        if (head != null) {
            manager.sendHeadMessage(1, page, head);
            return;
        }
        File headDir = new File(headPath).getParentFile();
        if (headDir != null) {
            FILE.createDir(headDir.getPath());
        }
        String url = URL.appendURLParam(URL.URL_CHAP_FEE + bookId + "&cp=" + chapterId + "&rt=3"
                + ReadingSessionManager.getInstance().buildExtraParams()) + "&save_assets=0";
        LOG.I("LOG", "PageLoader load head:" + headPath + " cache:" + cacheId);
        manager.addHead(new CartoonDownloadTask(url, page));
        synchronized (startedHeads) {
            if (!startedHeads.contains(headPath)) {
                startedHeads.add(headPath);
            }
        }
        manager.startHead(headPath);
    }

    /** Cancels the header loads this loader started (a newly chosen chapter starts afresh). */
    public void reset() {
        List<String> heads;
        synchronized (startedHeads) {
            heads = new ArrayList<String>(startedHeads);
            startedHeads.clear();
        }
        for (String headPath : heads) {
            CartoonHeadManager.getInstance().cancelHead(headPath);
        }
    }

    /** The reader closes: nothing of it keeps loading. */
    public void release() {
        reset();
    }
}
