/*
 * Keeps per-chapter idea counts for one book in a window around the current chapter, moving counts
 * out of memory into the database and loading nearby chapters back from it. Callers add requests
 * to a blocking queue, and a single background thread takes them in order. For each request it
 * saves the evicted counts, queries the missing window chapters and posts a CacheDeliverTask to
 * the main looper, which merges the counts and notifies the listener. Clear requests instead prune
 * stored data outside the window.
 */
package com.torbedor.iReader.idea;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.idea.bean.IdeaBean;
import com.torbedor.iReader.idea.bean.IdeaCache;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.IdeaDao;
import unnamed.IdeaNumDao;

public class IdeaCacheManager {
    public static int invalidIndex = -1;
    /**
     * These window sizes, in chapters on each side of the current chapter, are used by eviction,
     * loading and clearing.
     */
    public static int preloadBehind = 1;
    public static int preloadAhead = 1;
    public CacheWorkerThread workerThread;
    public Handler mainHandler;
    public BookItem book;
    public LinkedBlockingQueue<CacheRequest> taskQueue;
    public boolean enabled = true; // Preloading & Eviction task

    public IdeaCacheManager(BookItem book) {
        this.book = book;
        if (!enabled)
            return;
        mainHandler = new Handler(Looper.getMainLooper());
        taskQueue = new LinkedBlockingQueue<CacheRequest>();
        workerThread = new CacheWorkerThread();
        workerThread.setName("IdeaCacheThread");
        // Any exception from start is ignored.
        try {
            workerThread.start();
        } catch (Exception e) {
        }
    }

    /**
     * Queues a request that keeps stored data only for chapters chapterIndex - 1 through
     * chapterIndex + 1; the request carries no IdeaCache and no callback.
     */
    public void clearNear(int chapterIndex) {
        if (!enabled)
            return;

        CacheRequest clearReq = new CacheRequest();
        clearReq.position = chapterIndex;
        clearReq.timestamp = System.currentTimeMillis();
        clearReq.clearOnly = true;
        taskQueue.add(clearReq);
    }

    public void enqueue(IdeaCache targetData, int chapterIndex, boolean isNextChapter, IdeaManager.IdeaIdsListener callback) {
        boolean on = SPHelper.getInstance().isIdeaSwitchOn();
        // Nothing is queued when the idea switch in preferences is off or the cache has no count
        // map, so the listener is not called in those cases.
        if (!enabled || !on || targetData == null || targetData.getCountMap() == null)
            return;
        CacheRequest req = new CacheRequest();
        req.position = chapterIndex;
        req.forward = isNextChapter;
        req.callback = callback;
        req.timestamp = System.currentTimeMillis();
        req.ideaData = targetData;
        // Eviction happens here, on the caller's thread, before queuing; the removed counts travel
        // in the request and the worker writes them to the database.
        req.result = collectOutOfRange(targetData, chapterIndex);
        taskQueue.add(req);
    }

    /**
     * Moves out every chapter whose offset from chapterIndex falls outside the open range
     * (-preloadBehind, preloadAhead), returning those counts in a new map. With both sizes at 1
     * and chapterIndex 5, only chapter 5 stays, while chapters 4, 6 and 9 are removed and
     * returned.
     */
    private ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> collectOutOfRange(IdeaCache ideaBean, int chapterIndex) {
        if (ideaBean == null || ideaBean.getCountMap() == null)
            return null;

        ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> result = new ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>>();

        Iterator<Integer> itr = ideaBean.getCountMap().keySet().iterator();
        while (itr.hasNext()) {
            int idx = itr.next();
            int relPos = idx - chapterIndex;
            if (relPos < preloadAhead && relPos > -preloadBehind) {
                continue;
            }
            result.put(idx, ideaBean.getCountMap().get(idx));
            // Removal goes through the key-set iterator, so the entry also leaves the IdeaCache's
            // own map.
            itr.remove();
        }

        return result;

    }

    public void stop() {
        if (workerThread != null)
            workerThread.interrupt();
    }

    /**
     * Queue entry. The worker reads position for both kinds of entry, and reads result, ideaData,
     * forward and callback only for non-clear entries; timestamp is set but the worker does not
     * read it.
     */
    public class CacheRequest {
        public ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> result;
        public IdeaManager.IdeaIdsListener callback;
        public int position;
        public IdeaCache ideaData;
        public boolean forward;
        public long timestamp;
        public boolean clearOnly;
    }


    public class CacheWorkerThread extends Thread {
        @Override
        public void run() {
            // Handles one request per iteration; take blocks until a request is queued.
            while (true) {
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    CacheRequest req = taskQueue.take();
                    int start = req.position;
                    boolean forward = req.forward;
                    IdeaManager.IdeaIdsListener callback = req.callback;
                    IdeaCache ideaBean = req.ideaData;

                    if (req.clearOnly) {
                        ArrayList<Integer> needCaches = new ArrayList();

                        // Builds the range of chapters to keep: start 1 gives chapters 1 and 2,
                        // because indices below 1 are skipped. All other chapters of this book are
                        // removed from the in-memory idea cache and from the count table.
                        for (int i = start - preloadBehind; i <= start + preloadAhead; i++) {
                            if (i > 0)
                                needCaches.add(i);
                        }

                        unnamed.IdeaCacheManager.getInstance().clearChaptersNotIn(book.mBookID, needCaches);
                        IdeaNumDao.getInstance().deleteChaptersNotIn(book.mBookID, needCaches);

                        return;
                    }

                    // Evicted counts are saved before the query runs, and the same forward flag
                    // goes to both calls: to the save as isPercent and to the query.
                    saveIdeas(req.result, forward);

                    ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> ideas = fetchFromDb(ideaBean, start, forward);

                    // Merging and the listener call happen on the main looper, not on this thread.
                    mainHandler.post(new CacheDeliverTask(this, ideas, ideaBean, callback));
                } catch (InterruptedException e) {
                    LOG.e(e);
                    break;
                } catch (Exception e) {
                    LOG.e(e);
                }
            }

        }
    }


    /**
     * Flattens the map into one IdeaBean row per chapter and ratio, storing a missing count as 0.
     * It then deletes the book's existing rows for those chapters and that flag before inserting,
     * so each save replaces rather than adds.
     */
    private void saveIdeas(ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> ideas, boolean privateIdea) {
        if (ideas == null || ideas.size() == 0)
            return;

        ArrayList<Integer> indices = new ArrayList();

        Iterator<Integer> indexItr = ideas.keySet().iterator();
        ArrayList<IdeaBean> ideaResult = new ArrayList();
        while (indexItr.hasNext()) {
            int index = indexItr.next();
            ConcurrentHashMap<Double, Integer> ideaMap = ideas.get(index);

            // A chapter whose ratio map is null is still listed, so its stored rows are deleted
            // and none are written.
            indices.add(index);

            if (ideaMap == null)
                continue;

            for (Double ratio : ideaMap.keySet()) {
                Integer count = ideaMap.get(ratio);
                IdeaBean m = new IdeaBean();
                m.bookId = this.book.mBookID;
                m.chapterId = index;
                m.groupId = ratio;
                m.isPercent = privateIdea;
                m.num = count != null ? count.intValue() : 0;
                ideaResult.add(m);
            }

        }

        IdeaNumDao idb = IdeaNumDao.getInstance();
        idb.deleteChapters(this.book.mBookID, privateIdea, indices.toArray(new Integer[indices.size()]));
        idb.insert2(ideaResult);
    }

    /**
     * Queries only the window chapters the cache lacks: with start 5 and counts already held for
     * chapter 5, chapters 4 and 6 are requested.
     */
    private ConcurrentHashMap<Integer, ConcurrentHashMap<Double, Integer>> fetchFromDb(IdeaCache ideaBean, int start, boolean forward) {
        ArrayList<Integer> remain = new ArrayList();
        for (int index = start - preloadBehind; index <= start + preloadAhead; index++) {
            if (!ideaBean.hasCounts(index)) {
                remain.add(index);
            }
        }
        return IdeaNumDao.getInstance().queryChapterMap(this.book.mBookID, forward, remain.toArray(new Integer[remain.size()]));
    }

}
