/*
 * Keeps the download tasks for cartoon header files and the parsed results of those files. Tasks
 * sit in heads keyed by local path: addHead registers each path once with the shared callback,
 * startHead records currentKey and runs the task, and stopHead, cancelHead, finishHead and
 * removeHead take it out again, finishHead and updateHeadPath passing the downloaded path and
 * result to the task. loadHeadFromFile decodes and parses header files into headCache, and
 * pageCounts holds the last recorded page per book for canLoadPage. Most task operations lock on
 * heads; cache reads lock on headCache.
 */
package unnamed;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CartoonHeadManager {

    /**
     * One DefaultHeadCallback bound to this manager, attached to every task that addHead accepts.
     */
    public CartoonEventListener callback;

    /** 当前阅读的key */
    public String currentKey;

    public Set<Integer> pendingIds;

    // 缓存解析结果
    public ConcurrentHashMap<String, CartoonBookPages> headCache;

    public static CartoonHeadManager instance;

    /** 任务管理队列 */
    public ConcurrentHashMap<String, CartoonDownloadTask> heads;

    /** 记录页数 */
    public LinkedHashMap<String, Integer> pageCounts;

    /**
     * Creates the shared instance on first use; the second null check inside the class lock keeps
     * two racing callers from both constructing one.
     */
    public static CartoonHeadManager getInstance() {
        if (instance == null) {
            synchronized (CartoonHeadManager.class) {
                if (instance != null)
                    return instance;
                instance = new CartoonHeadManager();
            }
        }
        return instance;
    }

    public CartoonHeadManager() {
        pendingIds = new HashSet<>();
        callback = new DefaultHeadCallback(this);
        heads = new ConcurrentHashMap<>();
        headCache = new ConcurrentHashMap<>();
        pageCounts = new LinkedHashMap<>();
    }

    public void addHead(CartoonDownloadTask task) {
        String key = task.getLocalPath();
        synchronized (heads) {
            // A task whose local path is already registered is ignored: the existing task stays
            // and the new one gets no listener.
            if (!heads.containsKey(key)) {
                LOG.I("LOG", " AddHead:" + task.assetInfo.pageNo);
                task.setTaskListener(callback);
                heads.put(key, task);
            }
        }
    }

    public void startHead(String headPath) {
        synchronized (heads) {
            // currentKey is recorded even when no task is registered for the path, so
            // cancelCurrent later targets it anyway.
            this.currentKey = headPath;
            if (heads.containsKey(headPath)) {
                CartoonDownloadTask task = heads.get(headPath);
                if (task != null)
                    task.execute();
            }
        }
    }

    public void stopHead(String headPath) {
        // Removes the task and calls notifyProgress(false) on it, without taking the heads lock.
        CartoonDownloadTask task = heads.remove(headPath);
        if (task != null) {
            task.notifyProgress(false);
        }
    }

    public void stopAll() {
        synchronized (heads) {
            for (Map.Entry<String, CartoonDownloadTask> entry : heads.entrySet()) {
                // Calls onStart on every task but keeps them all registered; only headCache is
                // emptied afterwards.
                entry.getValue().onStart();
            }
        }
        synchronized (heads) {
            headCache.clear();
        }
    }

    public void cancelCurrent() {
        // Does nothing while currentKey is empty or null.
        if (!StringUtils2.isEmptyNull(currentKey)) {
            cancelHead(currentKey);
        }
    }

    public void cancelHead(String headPath) {
        synchronized (heads) {
            CartoonDownloadTask task = heads.remove(headPath);
            if (task != null) {
                task.onStart();
            }
        }
    }

    public void recordPageCount(String key) {
        synchronized (heads) {
            CartoonDownloadTask task = heads.get(key);
            if (task != null) {
                // Keyed by the task's book id, not the map key, so a later task of the same book
                // overwrites the page.
                pageCounts.put(task.assetInfo.bookId, task.assetInfo.pageNo);
            }
        }
    }

    public boolean canLoadPage(String id, int pageNo) {
        int nextEnd = 0;
        if (pageCounts.containsKey(id)) {
            nextEnd = pageCounts.get(id);
        }
        // With concurrency 3 and a recorded page 5, pages up to 7 pass and page 8 is refused; a
        // book with no record, or a recorded 0, always passes.
        return ChapterDownloader.getInstance().getConcurrency() + nextEnd > pageNo || nextEnd == 0;
    }

    public void finishHead(String localPath,String fileId, boolean add) {
        synchronized (heads) {
            // Looks the task up by fileId, the map key; the removal means a repeated call for the
            // same key finds nothing.
            CartoonDownloadTask task = heads.remove(fileId);
            if (task != null) {
                task.setDownloadUrl(localPath);
                task.onResult(add);
            }
        }
    }

    public String updateHeadPath(String localPath, String bookId, int pageNo, boolean add) {
        synchronized (heads) {
            for (Map.Entry<String, CartoonDownloadTask> entry : heads.entrySet()) {
                CartoonDownloadTask task = entry.getValue();
                // Linear scan; only the first task matching both book id and page gets the result,
                // and unlike finishHead it stays in heads. Null is returned when none matches.
                if (task.assetInfo.bookId.equals(bookId) && task.assetInfo.pageNo == pageNo) {
                    task.setDownloadUrl(localPath);
                    task.onResult(add);
                    return task.assetInfo.headPath;
                }
            }
        }
        return null;
    }

    public CartoonBookPages loadHeadFromFile(String key) {
        if (StringUtils2.isEmpty(key))
            return null;
        synchronized (headCache) {
            CartoonBookPages pages = headCache.get(key);
            // A cache hit returns at once; on a miss the file must exist, otherwise null is
            // returned without caching.
            if (pages == null && FILE.isExist(key)) {
                try {
                    pages = CartoonBookParser.parse(cartcore.decodeHeader(key));
                    // A null parse result is turned into an exception so it takes the same path as
                    // a parse error: the file is deleted and null is returned.
                    if (pages == null)
                        throw new NullPointerException();
                    headCache.put(key, pages);
                } catch (Exception e) {
                    FILE.delete(key);
                    LOG.I("CartoonHeadManager", "onParserCartoonHead()-->parse error");
                }
            }
            return pages;
        }
    }

    /**
     * Reads only the cache and never touches the disk, so it gives null until loadHeadFromFile has
     * parsed the key.
     */
    public CartoonBookPages getCachedHead(String key) {
        if (StringUtils2.isEmpty(key))
            return null;
        synchronized (headCache) {
            return headCache.get(key);
        }
    }

    public void sendHeadMessage(int MsgType, com.torbedor.iReader.cartoon.PageLoader.Page loadEvent,CartoonBookPages head) {
        CartoonEvents.MessagePayload payload = new CartoonEvents.MessagePayload(MsgType, loadEvent, head);
        // Posts the event type, page and parsed header as one payload under a fixed message code.
        APP.sendMessage(910017, payload);
    }

    /**
     * Drops the task without calling anything on it.
     */
    public final void removeHead(String key) {
        synchronized (heads) {
            heads.remove(key);
        }
    }
}
