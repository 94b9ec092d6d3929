/*
 * Keeps one PaintTaskQueue per book id in an insertion-ordered map and turns each operation into a
 * PaintTaskEvent with a numeric type that applyAction hands to that book's queue. applyAction
 * creates the queue on first use, so an event for an unknown id leaves an empty queue in the map.
 * While initialized is false, event types 2, 7 and 17 are checked against Device.getNetType and,
 * unless it returns 3, posted to the main thread instead of applied. Most methods are synchronized
 * on the manager and also lock tasks; the notify* methods send app messages built from a task.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonBookParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import clouddownload.DownloadInfo2;

public class DownloadTaskManager {
    /**
     * While false, applyAction and checkAndResume consult the net type before resuming or
     * starting.
     */
    public static boolean initialized = false;
    public static DownloadTaskManager instance;
    /**
     * Order matters: promoteIfHead treats the first entry as the head queue, and pauseAll,
     * resumeAll and getAllTasks walk queues in the order they were added.
     */
    public final LinkedHashMap<String, PaintTaskQueue> tasks = new LinkedHashMap<>();

    /**
     * Static form of applyAction on a given manager.
     */
    public static void dispatchAction(DownloadTaskManager manager, String bookId, PaintTaskQueue.PaintTaskEvent event) {
        manager.applyAction(bookId, event);
    }

    /**
     * Lazy creation checked twice, the second time under the class lock; the first caller gets the
     * new object directly.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    DownloadTaskManager downloadTaskManager = new DownloadTaskManager();
                    instance = downloadTaskManager;
                    return downloadTaskManager;
                }
            }
        }
        return instance;
    }

    // Enqueues the given tasks under the key
    public synchronized void enqueueTasks(String key, ArrayList<PaintDownload.PaintTask> paintTasks, int status) {
        // status becomes the event mode; an empty key or task list does nothing, as addTasks
        // checks.
        addTasks(key, paintTasks, status);
    }

    //根据Bookid获得用于展示的任务状态对象TaskState
    public synchronized DownloadInfo2 getTaskItem(final String key, final int position) {
        // Null, empty and unknown keys all give null; reading never creates a queue, unlike
        // applyAction.
        if (key == null || key.equals("")) {
            return null;
        }

        if (tasks.containsKey(key)) {
            return tasks.get(key).getTaskState(position);
        } else {
            return null;
        }
    }

    //取消所有包含这个key标识的任务
    public synchronized void cancelTask(final String key) {
        // Type 5; applyAction creates a queue for an unknown key and leaves it in the map, and
        // removeTask is what drops a queue.
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        event.type = 5;
        applyAction(key, event);
    }

    //暂停这个队列
    public synchronized void pauseTask(final String key) {
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        event.type = 3;
        applyAction(key, event);
    }

    // Starts this queue again; needs the network check in applyAction
    public synchronized void resumeTask(final String key) {
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        event.type = 2;
        applyAction(key, event);
    }

    // 当前key所标识的队列是否有此任务
    public synchronized boolean containsState(String key, int status) {
        // A key mapped to null also reports false.
        synchronized (tasks) {
            if (!tasks.containsKey(key)) {
                return false;
            }
            PaintTaskQueue queue = tasks.get(key);
            if (queue == null) {
                return false;
            }
            return queue.hasTask(status);
        }
    }

    //删除指定key所锁标识的任务
    public synchronized void removeTask(final String key) {
        synchronized (tasks) {
            // remove hands back the queue so it is released after leaving the map; a missing key
            // does nothing.
            PaintTaskQueue queue = tasks.remove(key);
            if (queue != null) {
                queue.release();
            }
        }
    }

    public synchronized void removeItem(DownloadMessages.DownloadMessage downloadMessage) {
        if (downloadMessage == null) return;
        PaintTaskQueue.PaintTaskEvent removedEvent = new PaintTaskQueue.PaintTaskEvent();
        // Type 17 is one of the events applyAction may defer; the queue is chosen by the message's
        // bookId.
        removedEvent.type = 17;
        applyAction(downloadMessage.bookId, removedEvent);
    }

    public synchronized void removeItemUpdated(DownloadMessages.DownloadMessage downloadMessage) {
        if (downloadMessage == null) return;
        PaintTaskQueue.PaintTaskEvent removedEvent = new PaintTaskQueue.PaintTaskEvent();
        removedEvent.type = 9;
        // The message position travels in the event, e.g. position 2 of book b reaches b's queue
        // as type 9 with position 2.
        removedEvent.position = downloadMessage.position;
        applyAction(downloadMessage.bookId, removedEvent);
    }

    /**
     * 暂停所有下载任务
     */
    public synchronized void pauseAll() {
        // pauseTask re-enters applyAction on the same thread, which works because Java monitors
        // are reentrant; every key already has a queue, so the loop adds no entry to the map.
        synchronized (tasks) {
            Set<Map.Entry<String, PaintTaskQueue>> set = tasks.entrySet();
            for (Map.Entry<String, PaintTaskQueue> mapEntry : set) {
                PaintTaskQueue queue = mapEntry.getValue();
                if (queue != null && queue.getSortedTasks() != null) {
                    pauseTask(queue.getBookId());
                }
            }
        }

    }

    /**
     * 重新开始全部任务
     */
    public synchronized void resumeAll() {
        // resumeTask sends type 2, so while initialized is false and the net type is not 3 each
        // queue's resume is posted to the main thread instead of applied now.
        synchronized (tasks) {
            Set<Map.Entry<String, PaintTaskQueue>> set = tasks.entrySet();
            for (Map.Entry<String, PaintTaskQueue> mapEntry : set) {
                PaintTaskQueue queue = mapEntry.getValue();
                if (queue != null && queue.getSortedTasks() != null) {
                    resumeTask(queue.getBookId());
                }
            }
        }

    }

    public synchronized void setSpeedLimit(String bookId, int bandwith) {
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        event.type = 4;
        // The bandwidth travels in the event's position field with type 4.
        event.position = bandwith;
        applyAction(bookId, event);
    }

    public synchronized void setPriority(String bookId, int position) {
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        // Type 7 is deferred by applyAction under the same conditions as a resume.
        event.type = 7;
        event.position = position;
        applyAction(bookId, event);
    }

    public synchronized void replaceTasks(String bookId, ArrayList<PaintDownload.PaintTask> tasks) {
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        // Type 8 with the new task list as payload.
        event.type = 8;
        event.payload = tasks;
        applyAction(bookId, event);
    }

    /**
     * Sends no event: it calls startNextWaiting on the queue directly, so applyAction's network
     * check does not apply; an unknown key or a null task list does nothing.
     */
    public synchronized void stopTask(final String key) {
        synchronized (tasks) {
            if (tasks.containsKey(key)) {
                PaintTaskQueue queue = tasks.get(key);
                if (queue == null || queue.getSortedTasks() == null) {
                    return;
                }
                queue.startNextWaiting();
            }
        }

    }

    /**
     * 取消并移除全部任务
     */
    public synchronized void clearAll() {
        // Entries are dropped through the iterator, the only way to remove from a LinkedHashMap
        // while walking it without a ConcurrentModificationException. cancelTask inside the loop
        // finds the key still present, so no queue is created. Every entry is removed, but only
        // queues with a task list are cancelled, released and get a MessageSendRunnable on
        // ThreadPools.
        synchronized (tasks) {
            Set<Map.Entry<String, PaintTaskQueue>> set = tasks.entrySet();
            Iterator<Map.Entry<String, PaintTaskQueue>> i = set.iterator();
            while (i.hasNext()) {
                Map.Entry<String, PaintTaskQueue> mapEntry = i.next();
                PaintTaskQueue queue = mapEntry.getValue();
                if (queue != null && queue.getSortedTasks() != null) {
                    String queueId = queue.getBookId();
                    cancelTask(queueId);
                    queue.release();
                    ThreadPools.execute2(new MessageSendRunnable(this, queueId));
                }
                i.remove();
            }
        }

    }

    /**
     * 获取所有任务
     */
    public synchronized ArrayList<PaintDownload.PaintTask> getAllTasks() {
        ArrayList<PaintDownload.PaintTask> allTasks = new ArrayList<>();
        synchronized (tasks) {
            Set<Map.Entry<String, PaintTaskQueue>> set = tasks.entrySet();
            for (Map.Entry<String, PaintTaskQueue> mapEntry : set) {
                PaintTaskQueue queue = mapEntry.getValue();
                if (queue != null && queue.getSortedTasks() != null) {
                    allTasks.addAll(queue.getSortedTasks());
                }
            }
        }
        // Tasks are merged in map order, then in each queue's sorted order, before
        // CartoonBookParser.prepareTaskList sees them.
        CartoonBookParser.prepareTaskList(allTasks);
        return allTasks;
    }

    public synchronized int getProgress(String bookId) {
        synchronized (tasks) {
            // Returns the queue's countActive, and 0 for an id with no queue.
            if (tasks.containsKey(bookId)) {
                PaintTaskQueue queue = tasks.get(bookId);
                return queue.countActive();
            }
            return 0;
        }
    }

    public synchronized int getTotalCount() {
        synchronized (tasks) {
            Set<Map.Entry<String, PaintTaskQueue>> set = tasks.entrySet();
            int count = 0;
            for (Map.Entry<String, PaintTaskQueue> mapEntry : set) {
                PaintTaskQueue queue = mapEntry.getValue();
                if ((queue != null) && (queue.getSortedTasks() != null)) {
                    // Sums downloading and waiting tasks, e.g. queues with 1 + 2 and 0 + 4 give 7.
                    count += queue.countDownloading() + queue.countWaiting();
                }
            }
            return count;
        }
    }

    /**
     * 入口，添加全部书籍任务、单个任务
     */
    public final void addTasks(String bookId, ArrayList<PaintDownload.PaintTask> paintTasks, int status) {
        // A null or empty id, or a null or empty list, returns before any queue is created;
        // otherwise type 1 carries the list as payload and status as mode.
        if (bookId == null || bookId.equals("")) {
            return;   //空任务
        }
        int count = paintTasks == null ? 0 : paintTasks.size();
        if (count == 0) {
            return;  //全部加入任务为空
        }
        PaintTaskQueue.PaintTaskEvent event = new PaintTaskQueue.PaintTaskEvent();
        event.type = 1;
        event.payload = paintTasks;
        event.mode = status;
        applyAction(bookId, event);
    }

    /**
     * Queues a batch as waiting; when one of its tasks is set to auto-start, the queue starts its
     * next waiting task at once (event 8), otherwise the batch just waits (event 1, mode 3).
     */
    public final void addTasks(String bookId, ArrayList<PaintDownload.PaintTask> paintTasks) {
        boolean autoStart = false;
        for (int i = 0; paintTasks != null && i < paintTasks.size(); i++) {
            // One task with autoStart true is enough to send the whole batch through replaceTasks.
            autoStart |= paintTasks.get(i).autoStart;
        }
        if (autoStart) {
            replaceTasks(bookId, paintTasks);
        } else {
            addTasks(bookId, paintTasks, 3);
        }
    }

    public final void applyAction(String bookId, PaintTaskQueue.PaintTaskEvent event) {
        if (event == null) return;

        // Start-type events off wifi are deferred to the main-thread runnable
        if ((event.type == 2 || event.type == 7 || event.type == 17)
                && !initialized) {
            int status = Device.getNetType();
            // Net type -1 shows a toast and the event is still deferred below, since -1 is not 3.
            if (status == -1) {
                APP.showToast(R.string.reminder_update_fail);
            }
            if (status != 3) {
                // The runnable keeps the manager, bookId and event; the method returns without
                // touching the map.
                postOnMainThread(new OwnerCallRunnable(this, bookId, event));
                return;
            }
        }
        synchronized (tasks) {
            // A new queue lands at the end of the insertion order.
            if (!tasks.containsKey(bookId)) {
                tasks.put(bookId, new PaintTaskQueue(bookId));
            }
            PaintTaskQueue queue = tasks.get(bookId);

            if (queue != null) {
                queue.handleEvent(event);
            }
        }
    }

    /**
     * Looks only at the first entry; when its book id equals bookId, a type 4 event carries
     * backToHeadAfterThis and a CacheUpdateTask for the book goes to ThreadPools, otherwise
     * nothing happens.
     */
    public synchronized void promoteIfHead(String bookId, int backToHeadAfterThis) {
        synchronized (tasks) {
            Set<Map.Entry<String, PaintTaskQueue>> set = tasks.entrySet();
            Iterator<Map.Entry<String, PaintTaskQueue>> i = set.iterator();
            if (i.hasNext()) {
                PaintTaskQueue queue = i.next().getValue();
                if (queue != null && queue.getBookId() != null && queue.getBookId().equals(bookId)) {
                    setSpeedLimit(bookId, backToHeadAfterThis);
                    ThreadPools.execute2(new CacheUpdateTask(this, bookId, backToHeadAfterThis));
                }
            }
        }

    }

    /**
     * Net type -1 shows a toast and returns. Net type 3 resumes all at once; any other type
     * resumes at once only when initialized, and otherwise posts a ScrollRunnable to the main
     * thread.
     */
    public void checkAndResume() {
        int status = Device.getNetType();
        if (status == -1) {
            APP.showToast(R.string.reminder_update_fail);
            return;
        }
        if (status != 3) {
            if (!initialized) {
                postOnMainThread(new ScrollRunnable(this));
            } else {
                resumeAll();
            }
        } else {
            resumeAll();
        }

    }

    /**
     * The four notify methods differ only in message code, 910003 through 910006 in the order
     * shown, each carrying book id, task id, file name and url.
     */
    public void notifyStarted(PaintDownload.PaintTask paintTask) {
        APP.sendMessage(910003, new DownloadMessages.DownloadMessage(paintTask.bookId, paintTask.taskId, paintTask.fileName, paintTask.getUrl()));
    }

    public void notifyCompleted(PaintDownload.PaintTask paintTask) {
        APP.sendMessage(910004, new DownloadMessages.DownloadMessage(paintTask.bookId, paintTask.taskId, paintTask.fileName, paintTask.getUrl()));
    }

    public void notifyStopped(PaintDownload.PaintTask paintTask) {
        APP.sendMessage(910005, new DownloadMessages.DownloadMessage(paintTask.bookId, paintTask.taskId, paintTask.fileName, paintTask.getUrl()));
    }

    public void notifyItemUpdated(PaintDownload.PaintTask paintTask) {
        APP.sendMessage(910006, new DownloadMessages.DownloadMessage(paintTask.bookId, paintTask.taskId, paintTask.fileName, paintTask.getUrl()));
    }

    /**
     * Create a single paint task
     */
    public synchronized PaintDownload.PaintTask createTaskInfo(String bookId, int chapterId, String chapterName, String url) {
        return new PaintDownload.PaintTask(bookId, chapterId, chapterName, url);
    }

    /**
     * Wraps the runnable with the manager and a one-element done flag in a NotWifiDownloadTask and
     * posts it on the application's Handler.
     */
    public void postOnMainThread(Runnable runnable) {
        final boolean[] done = {false};

        IreaderApplication.getInstance()
                .getHandler()
                .post(new NotWifiDownloadTask(this, done, runnable));
    }

}
