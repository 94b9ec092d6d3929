package com.torbedor.iReader.cartoon;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CartoonDownloadTask;
import unnamed.CartoonEventListener;

/**
 * Keeps the page pictures around the reading position on disk: {@link #cache} downloads a page's
 * picture (its url from the chapter header) to the chapter directory and then points the page's
 * localPath at the file, which the page view shows. A page already on disk is only pointed at.
 * Running downloads are kept by file path, so a page is fetched once at a time.
 */
public class PositionCache {

    /** Running picture downloads by target file. */
    private final Map<String, CartoonDownloadTask> tasks = new HashMap<String, CartoonDownloadTask>();
    private boolean paused;

    /**
     * Fetches the page's picture. type is the cache id (10 preload, 11 shown); a shown page is
     * fetched even while caching is paused.
     */
    public void cache(final CartoonBookPages.CartoonPage page, String bookId, int type) {
        if (page == null || page.owner == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        int chapterId = page.owner.pageCount;
        final String filePath = PATH.getPaintPagePath(bookId, String.valueOf(chapterId), String.valueOf(page.pageIndex));
        if (FILE.isExist(filePath)) {
            page.localPath = filePath;
            return;
        }
        if (TextUtils.isEmpty(page.url) || (paused && type != CartoonBookParser.CACHE_ID_SHOW)) {
            return;
        }
        CartoonDownloadTask task;
        synchronized (tasks) {
            if (tasks.containsKey(filePath)) {
                return;
            }
            paused = false;
            String headPath = PATH.getCartoonPaintHeadPath(bookId, String.valueOf(chapterId));
            task = new CartoonDownloadTask(null, new PageLoader.Page(bookId, chapterId, page.pageIndex, filePath, headPath, type));
            task.setDownloadUrl(page.url);
            task.setTaskListener(new CartoonEventListener() {
                @Override
                public void onCartoonChapterEvent(int eventType, PageLoader.Page ev) {
                    // 1: the picture is on disk; 2 failed, 3 cancelled: it may be asked for again.
                    if (eventType == 1) {
                        page.localPath = filePath;
                    }
                    synchronized (tasks) {
                        tasks.remove(filePath);
                    }
                }
            });
            tasks.put(filePath, task);
        }
        File dir = new File(filePath).getParentFile();
        if (dir != null) {
            FILE.createDir(dir.getPath());
        }
        task.execute();
    }

    /** The reader went to the background: running preloads stop, later ones wait for a shown page. */
    public void pause() {
        paused = true;
        cancelAll();
    }

    /** The reader closes. */
    public void release() {
        cancelAll();
    }

    private void cancelAll() {
        List<CartoonDownloadTask> running;
        synchronized (tasks) {
            running = new ArrayList<CartoonDownloadTask>(tasks.values());
            tasks.clear();
        }
        for (CartoonDownloadTask task : running) {
            task.onStart();
        }
    }
}
