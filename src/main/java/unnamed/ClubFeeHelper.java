/*
 * Queues purchase orders keyed by string, runs them one at a time on a background HandlerThread,
 * and reports outcomes on the main thread. Callers add orders through addOrder or addAlbumOrder.
 * addOrder then calls startNextOrder, which marks the chosen order with status 1 and posts a
 * BuyFeeTask to the worker handler. Results come back through onFeeSuccess, onFeeFail and
 * onFeeCancel, which hand off to the main handler. Play state from onPlayStart and the currentKey
 * field feed isInvalid, isBlocked and matchesBook. onPlayStart also replays an action saved in
 * pendingArgs once the matching chapter starts.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClubFeeHelper {
    /**
     * Created eagerly when the class loads, so the worker thread starts at that point; getInstance
     * returns this same object.
     */
    public static ClubFeeHelper instance = new ClubFeeHelper();

    public Set<ClubFeeFilterBase<ChapterPlayInfo>> listeners;
    /**
     * Keyed by order key in insertion order; Collections.sort in startNextOrder is stable, so
     * orders the comparator ranks equal keep this order.
     */
    public Map<String, DownloadTask4> orders;
    public Handler mainHandler;
    public Handler workerHandler = null;
    public HandlerThread workerThread = null;
    /**
     * Holds the key of the order last added, or the key set by setPlayKey or onPlayStart. It is
     * read under lock in isCurrentKey and matchesBook, and is volatile so other threads see the
     * latest value.
     */
    public volatile String currentKey;
    /**
     * Saved action read by onPlayStart, holding the keys function, key, needPlayerReusme,
     * chapterId, orderURL and feeInfo.
     */
    public Bundle pendingArgs;
    public int bookId;
    public int chapterIndex;
    private int playChapterId;
    public boolean isPlaying;
    public boolean isAutoPlay;
    public boolean busy;
    /**
     * Monitor used only for reading currentKey, separate from the instance monitor that guards the
     * listener methods.
     */
    public Object lock = new Object();
    public BuyFeeTask currentTask;

    public ClubFeeHelper() {
        listeners = new HashSet<>();
        orders = new LinkedHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        workerThread = new HandlerThread("请求订单线程");
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that has not started.
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public void removeAlbumFeeOrders() {
        // Removing through the iterator drops every type 4 order, the type addAlbumOrder queues,
        // without a ConcurrentModificationException.
        Iterator<DownloadTask4> values = orders.values().iterator();
        while (values.hasNext()) {
            if (values.next().type == 4) {
                values.remove();
            }
        }
    }

    // Drops all orders of the exclusive types when a new order of such a type comes in
    public void removeOrderByType(int type) {
        if (DownloadTask4.isExclusiveType(type)) {
            // Removing through the key iterator, rather than through orders.remove, keeps the loop
            // valid while entries are dropped.
            Iterator<String> keys = orders.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (DownloadTask4.isExclusiveType(orders.get(key).type)) {
                    keys.remove();
                }
            }
        }
    }

    // Only the order with the highest priority is looked at
    public void startNextOrder() {
        // Sorting a copy leaves the map's own order untouched.
        List<DownloadTask4> taskList = new ArrayList<>(orders.values());
        Collections.sort(taskList, new OrderPriorityComparator());
        for (DownloadTask4 task : taskList) {
            if (task == null) {
                return;
            }

            // A running non-silent order blocks any new start, while a silent order already at
            // status 1 is started again.
            if (task.status == 1 && !task.silent) {
                return;
            }

            LOG.D("ClubFeeHelper", "start:" + task.key);
            // Status 1 marks the order as started, and the BuyFeeTask then runs on the worker
            // thread rather than the caller's thread.
            task.status = 1;
            currentTask = new BuyFeeTask(task);
            workerHandler.post(currentTask);
            break;
        }
    }

    public boolean isInvalid(DownloadTask4 task) {
        if (task == null) {
            return false;
        }

        // Type 5 orders count as invalid whatever the play state, as does any order while
        // currentKey contains "_down" or "batch".
        if (task.type == 5
                || currentKey.contains("_down")
                || currentKey.contains("batch")) {
            return true;
        }

        // Type 8 is invalid only for the chapter being auto-played. With bookId 12, chapterIndex 3
        // and isAutoPlay true, a type 8 order for book 12, index 3 returns true; once isAutoPlay
        // is false it returns false. Other types except 4 are invalid when their key equals
        // currentKey, and type 4 ends at false.
        if (task.type == 8) {
            return task.bookId == bookId  && task.chapterIndex == chapterIndex && isAutoPlay;
        } else if (task.type != 4 && isCurrentKey(task.key)) {
            return true;
        }

        return false;
    }

    public boolean isCurrentKey(String key) {
        synchronized (lock) {
            return key.equals(currentKey);
        }
    }

    public boolean isBlocked(DownloadTask4 task) {
        // Returns false only while playing the same book and chapter index, and then only if the
        // type is not 1, 7 or 8 or playback is automatic. A type 1 order for the playing chapter
        // with isAutoPlay false still returns true, as does any order when nothing is playing.
        if (isPlaying && task.bookId == bookId && task.chapterIndex == chapterIndex) {
            int type = task.type;
            if ((type != 1 && type != 8 && type != 7) || isAutoPlay) {
                return false;
            }
        }
        return true;
    }

    /**
     * Synchronized on this, like addListener, so the listener set cannot change while it is being
     * iterated.
     */
    public synchronized void notifySuccess(ChapterPlayInfo info) {
        for (ClubFeeFilterBase<ChapterPlayInfo> listener : listeners) {
            listener.onActionSuccess(info);
        }
    }

    public synchronized void notifyFailed(ChapterPlayInfo info) {
        for (ClubFeeFilterBase<ChapterPlayInfo> listener : listeners) {
            listener.onActionFailed(info);
        }
    }

    public synchronized void notifyCancelled(ChapterPlayInfo info) {
        for (ClubFeeFilterBase<ChapterPlayInfo> listener : listeners) {
            listener.onActionCancel(info);
        }
    }

    public void postResult(DownloadTask4 order, boolean isDrm) {
        // Hands the order to a LoginCheckRunnable on the main thread; postOrder passes isDrm as
        // false and onPlayStart passes true.
        mainHandler.post(new LoginCheckRunnable(this, order, isDrm));
    }

    public DownloadTask4 removeOrderByKey(String key) {
        // A key that StringUtils2.isEmpty rejects returns null without touching the map. Otherwise
        // this returns the removed order, or null if none was queued.
        return StringUtils2.isEmpty(key) ? null : orders.remove(key);
    }

    public void removeOrder(DownloadTask4 task) {
        if (task == null) {
            return;
        }
        // After dropping the given key, also drops every other queued order of the same type. For
        // type 5 only orders of the same book go, so removing a type 5 order for book 10 keeps a
        // type 5 order for book 11.
        orders.remove(task.key);
        Iterator<DownloadTask4> taskIterator = orders.values().iterator();
        while (taskIterator.hasNext()) {
            DownloadTask4 t = taskIterator.next();
            if ((task.type == t.type) && !(task.type == 5 && task.bookId != t.bookId)) {
                taskIterator.remove();
                // Of the removed orders, only type 5 ones with a callback are told, through
                // onActionCancel with a ChapterPlayInfo holding their bookId and chapterIds; the
                // rest are removed without notice.
                if (t.callback != null) {
                    ChapterPlayInfo info = new ChapterPlayInfo();
                    info.bookId = t.bookId;
                    info.chapterIds = t.chapterIds;
                    if (t.type == 5) {
                        t.callback.onActionCancel(info);
                    }
                }
            }
        }
    }

    public static ClubFeeHelper getInstance() {
        return instance;
    }

    public void setPlayKey(int bookId, int chapterId) {
        // Builds keys like "12_34_play" for book 12 and chapter 34, and matchesBook reads the part
        // before the first underscore.
        currentKey = bookId + "_" + chapterId + "_play";
    }

    public synchronized void addListener(ClubFeeFilterBase<ChapterPlayInfo> listener) {
        listeners.add(listener);
    }

    public synchronized void submitOrder(int bookId, String currentKey, String url, String newToken, String type, boolean silent, Runnable callback) {
        ChapterPlayInfo info = new ChapterPlayInfo();
        info.bookId = bookId;
        info.chapterIds = new ArrayList<>();

        // The currentKey parameter shadows the field. When it names a queued order, that order's
        // chapterIndex becomes retryCount; otherwise retryCount is 0.
        DownloadTask4 task = StringUtils2.isEmpty(currentKey) ? null : orders.get(currentKey);

        if (task == null) {
            info.retryCount = 0;
        } else {
            info.retryCount = task.chapterIndex;
        }

        info.mediaUrl = url;
        info.token = newToken;
        info.isBuy = true;
        info.type = type;
        info.isCacheAsset = false;
        // The result goes out as a ClubFeeSuccessRunnable posted through the application object,
        // not through mainHandler.
        IreaderApplication.getInstance().post(new ClubFeeSuccessRunnable(this, info));
    }

    public void addOrder(final int bookId, final int chapterIndex, final int chapterId, final String newKey, final int type, final int albumChapterId, final ClubFeeFilterBase<ChapterPlayInfo> callback) {
        ArrayList<Integer> chapterIds = new ArrayList<>();
        chapterIds.add(chapterId);
        // Wraps the single chapterId in a list and queues the order as non-silent.
        addOrder(bookId, chapterIndex, chapterIds, newKey, type, false, albumChapterId, callback);
    }

    public void addAlbumOrder(final int bookId, final int chapterIndex, int chapterId, String newKey) {
        // Keeps at most one album order, because earlier type 4 orders are dropped before a new
        // one may be added.
        removeAlbumFeeOrders();
        if (chapterId > 0) {
            // bookId is the kind (reqType) and chapterIndex the album, as DownloadTask4 takes them.
            AlbumAssetBean asset = DownloadManager.getInstance().getStorage(bookId).query(chapterIndex, chapterId);
            // Queues only when no valid stored asset exists for this chapter, and leaves an
            // already queued order with the same key in place. Nothing is started here; addOrder
            // calls startNextOrder afterwards.
            if (asset == null || !asset.isValid()) {
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(chapterId);
                DownloadTask4 task = new DownloadTask4(bookId, false, chapterIndex, ids, newKey, 4, null);
                if (!orders.containsKey(task.key)) {
                    orders.put(task.key, task);
                }
            }
        }
    }

    public void addOrder(final int bookId, final int chapterIndex, ArrayList<Integer> chapterIds, final String newKey, final int type, boolean silent, final int albumChapterId, final ClubFeeFilterBase<ChapterPlayInfo> callback) {
        DownloadTask4 task = new DownloadTask4(bookId, silent, chapterIndex, chapterIds, newKey, type, callback);
        // Clearing exclusive types before the put means the new order is never removed by its own
        // type.
        removeOrderByType(type);
        task.silent = silent;
        currentKey = task.key;
        // Removing the key first moves a re-added key to the end of the insertion order, since put
        // on an existing key keeps its old position.
        orders.remove(currentKey);
        orders.put(task.key, task);

        // A type 1 order with a positive albumChapterId also queues an album order for the same
        // book and chapter index before startNextOrder runs.
        if (type == 1 && albumChapterId > 0) {
            addAlbumOrder(bookId, chapterIndex, albumChapterId, newKey);
        }
        startNextOrder();
    }

    public void onFeeSuccess(final String key, final String bookUrl, final String downloadInfo, final String jsonName,
                             final boolean isDrm, final Runnable callback, int subStyle) {
        // Defaults isCacheAsset to false and introType to 0.
        onFeeSuccess(key, bookUrl, downloadInfo, jsonName, isDrm, callback, false, 0, subStyle);
    }

    public void onFeeSuccess(final String key, final String bookUrl, final String downloadInfo, final String jsonName,
                             final boolean isDrm, final Runnable callback, boolean isCacheAsset, int introType, int subStyle) {
        LOG.D("ClubFeeHelper", "onSuccess:" + key);
        Analytics.log("onFeeSuccess");
        // Results from the worker thread reach the main thread as an ActionSuccessTask, and the
        // fail and cancel paths below work the same way.
        mainHandler.post(new ActionSuccessTask(this, key, bookUrl, downloadInfo, isDrm, jsonName, isCacheAsset, introType, subStyle, callback));
    }

    public void onFeeFail(String key, Exception exception) {
        LOG.D("ClubFeeHelper", "onFail:" + key);
        mainHandler.post(new ActionFailTask(this, key, exception));
    }

    public void onFeeCancel(String currentKey) {
        LOG.D("ClubFeeHelper", "onCancel:" + currentKey);
        mainHandler.post(new DownloadRunnable(this, currentKey));
    }

    public void clearPendingArgs() {
        pendingArgs = null;
    }

    public void postOrder(DownloadTask4 order) {
        postResult(order, false);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void showDrmDialog(DownloadTask4 task, String jsonName, String callback) {
        APP.showDialog("", "本期内容需要购买才可以查看哦", R.array.alert_drm_fail_btn, new FeeDialogListener(this, task, callback, jsonName), null);
    }

    public void reset() {
        // Clears only the play flags; bookId, chapterIndex and playChapterId keep their last
        // values.
        isPlaying = false;
        isAutoPlay = false;
    }

    public boolean isPlayingChapter(int chapterId) {
        // True only during automatic play of that chapter id, so manual play returns false.
        return isPlaying && isAutoPlay && chapterId == playChapterId;
    }

    public void onPlayStart(int bookId, int chapterId, int chapterIndex, boolean isAutoPlay) {
        isPlaying = true;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.playChapterId = chapterId;
        this.isAutoPlay = isAutoPlay;

        // Play state is recorded even when nothing is pending.
        if (pendingArgs == null) {
            return;
        }

        String function = pendingArgs.getString("function");
        String currentKey = pendingArgs.getString("key");
        boolean needPlayerResume = pendingArgs.getBoolean("needPlayerReusme");
        int cacheChapterId = pendingArgs.getInt("chapterId");

        // The saved action applies only when its key's book and its chapterId match the chapter
        // starting, and, if needPlayerReusme was set, only under automatic play. Otherwise
        // pendingArgs stays for a later start. On a match, "jumpOrder" reopens the order page with
        // isSucceed true, "jumpLogin" posts a login check with isDrm true, and any other function
        // or a missing order just clears pendingArgs.
        if (matchesBook(currentKey, bookId) && (!needPlayerResume || needPlayerResume && isAutoPlay) && chapterId == cacheChapterId) {
            this.currentKey = currentKey;
            DownloadTask4 task = orders.get(currentKey);
            if (task != null) {
                if ("jumpOrder".equals(function)) {
                    jumpToOrder(task, pendingArgs.getString("orderURL"), pendingArgs.getString("feeInfo"), true);
                } else if ("jumpLogin".equals(function)) {
                    postResult(task, true);
                }
            }
            pendingArgs = null;
        }
    }

    /** Whether the play key in use (setPlayKey) belongs to this book. */
    public boolean hasPlayKey(int bookId) {
        return matchesBook(currentKey, bookId);
    }

    public boolean matchesBook(String currentKey, int bookId) {
        synchronized (lock) {
            try {
                // Compares the text before the first underscore with the book id, so "12_34_play"
                // matches 12 but not 1. A null key throws inside the try and yields false.
                String originBookId = currentKey.split("_")[0];
                return originBookId.equals("" + bookId);
            } catch (Exception e) {
                LOG.e(e);
                return false;
            }
        }
    }

    public void openOrderPage(DownloadTask4 task, String key, String name) {
        // Passes key and name through as orderURL and feeInfo, with isSucceed set to false.
        jumpToOrder(task, key, name, false);
    }

    public void jumpToOrder(DownloadTask4 task, String orderURL, String feeInfo, boolean isSucceed) {
        // Runs as an OrderJumpTask on the main thread, whatever thread calls this.
        mainHandler.post(new OrderJumpTask(this, task, orderURL, feeInfo, isSucceed));
    }
}
