/*
 * Holds one book's paint download tasks in a TreeMap keyed by task id, so every loop visits tasks
 * in ascending id order. handleEvent dispatches event types to add, delete, pause, clear, update
 * and start operations. Free capacity is computed as 1 minus the number of status-1 tasks. Tasks
 * in status 3 are the ones startWaiting and startNextWaiting start, while status-4 tasks are left
 * out of the active count and are never paused by pauseAllTasks or cancelled by clearAllTasks.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import clouddownload.DownloadInfo2;

public class PaintTaskQueue {
    /**
     * type selects the handleEvent branch. payload carries a task list for types 1 and 8, position
     * holds a task id for types 4, 7 and 9, and mode is passed to addTasks for type 1.
     */
    public static class PaintTaskEvent {
        public Object payload;
        public int type;
        public int position;
        public int mode;
    }

    public String bookId;
    /**
     * Every method that changes the map holds its lock, while getSortedTasks, the count methods,
     * getTaskState and hasTask read it without the lock.
     */
    public final TreeMap<Integer, PaintDownload.PaintTask> tasks = new TreeMap<>();

    public PaintTaskQueue(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Collects the tasks not in status 4, then orders them with CartoonBookParser.sort. A list of
     * fewer than two items is returned without sorting.
     */
    public ArrayList<PaintDownload.PaintTask> getSortedTasks() {
        ArrayList<PaintDownload.PaintTask> items = new ArrayList<>();
        PaintDownload.PaintTask task;
        for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
            task = entry.getValue();
            if (task.getInfo().status != 4) {
                items.add(task);
            }
        }
        if (items.size() < 2) {
            return items;
        }
        CartoonBookParser.sort(items);
        return items;
    }

    public final void removeTask(int taskId) {
        synchronized (tasks) {
            if (tasks.containsKey(taskId)) {
                tasks.remove(taskId);
            }
        }
    }

    public int countActive() {
        int count = 0;
        for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
            if (entry.getValue().getInfo().status != 4) {
                count++;
            }
        }
        return count;
    }

    /**
     * Feeds the 1 - countDownloading() capacity checks: with one status-1 task the capacity is 0,
     * with none it is 1.
     */
    public int countDownloading() {
        int count = 0;
        for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
            if (entry.getValue().getInfo().status == 1) {
                count++;
            }
        }
        return count;
    }

    public int countWaiting() {
        int count = 0;
        for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
            if (entry.getValue().getInfo().status == 3) {
                count++;
            }
        }
        return count;
    }

    /**
     * Starts the lowest-id status-3 task when capacity is free. It returns at the first status-3
     * task whether or not that task was started, so it never starts more than one.
     */
    public void startNextWaiting() {
        synchronized (tasks) {
            // only one task downloads at a time
            int spare = 1 - countDownloading();
            PaintDownload.PaintTask task;
            DownloadInfo2 info;
            int taskStatus;
            for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
                task = entry.getValue();
                info = task.getInfo();
                taskStatus = info.status;
                if (taskStatus != 3) {
                    continue;
                }
                if (spare > 0) {
                    task.start();
                }
                return;
            }
        }
    }

    /**
     * Visits each task that is neither status 4 nor status 1, in id order, and starts it or moves
     * it to waiting. Capacity is recounted for every task, so each later decision sees status
     * changes made by earlier start() calls.
     */
    public final void rebalanceTasks() {
        synchronized (tasks) {
            PaintDownload.PaintTask task;
            DownloadInfo2 info;
            for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
                task = entry.getValue();
                info = task.getInfo();
                int status = info.status;
                if (status == 4) {
                    continue;
                }
                if (status == 1) {
                    continue;
                }
                if (1 - countDownloading() > 0) {
                    task.start();
                } else {
                    task.toWaiting();
                }
            }
        }
    }

    /**
     * Starts up to spare status-3 tasks in id order and counts the starts in finishCount. For
     * example, with no status-1 task spare is 1: the first status-3 task is started and the loop
     * returns at the next entry. The network type is read again for every entry.
     */
    public final void startWaiting() {
        LOG.I("Tasker", "---startWaiting----");
        synchronized (tasks) {
            int spare = 1 - countDownloading();
            if (spare <= 0) {
                return;
            }
            int finishCount = 0;
            PaintDownload.PaintTask task;
            DownloadInfo2 info;
            int taskStatus;
            for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
                // Once spare tasks are started, the remaining entries are not visited, so the
                // no-network pausing below also stops here.
                if (finishCount >= spare) {
                    return;
                }
                task = entry.getValue();
                int netType = DeviceInfor.getNetType(APP.getAppContext());
                info = task.getInfo();
                if (info == null) {
                    continue;
                }
                // no network: pause every unfinished task
                if (netType == -1 && info.status != 4) {
                    task.pause();
                    continue;
                }

                taskStatus = info.status;
                if (taskStatus != 3) {
                    continue;
                }

                finishCount++;
                task.start();
            }
        }
    }

    public final void pauseAllTasks() {
        synchronized (tasks) {
            PaintDownload.PaintTask task;
            DownloadInfo2 info;
            for (Map.Entry<Integer, PaintDownload.PaintTask> entry : tasks.entrySet()) {
                task = entry.getValue();
                info = task.getInfo();
                if (info != null && info.status != 4) {
                    task.pause();
                }
            }
        }
    }

    /**
     * Removes entries through the iterator, which is what allows removal during the loop. Each
     * task's head is cancelled at its paint head path, and only tasks not in status 4 are
     * cancelled.
     */
    public final void clearAllTasks() {
        synchronized (tasks) {
            Iterator<Map.Entry<Integer, PaintDownload.PaintTask>> iter = tasks.entrySet().iterator();
            PaintDownload.PaintTask task;
            while (iter.hasNext()) {
                task = iter.next().getValue();
                iter.remove();
                CartoonHeadManager.getInstance().cancelHead(PATH.getCartoonPaintHeadPath(bookId, String.valueOf(task.taskId)));
                if (task.getInfo().status != 4) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * Returns null for an id not in the queue.
     */
    public DownloadInfo2 getTaskState(int taskId) {
        PaintDownload.PaintTask task = tasks.get(taskId);
        return task == null ? null : task.getInfo();
    }

    public void release() {
    }

    /**
     * Unknown types are ignored. Type 8 adds a non-empty list in mode 3, then always calls
     * startWaiting. Type 9 removes the task without cancelling it, then lets another waiting task
     * start.
     */
    @SuppressWarnings("unchecked")
    public void handleEvent(final PaintTaskEvent event) {
        synchronized (tasks) {
            switch (event.type) {
                case 2:
                    rebalanceTasks();
                    break;
                case 1:
                    addTasks((ArrayList<PaintDownload.PaintTask>) event.payload, event.mode);
                    break;
                case 4:
                    deleteTask(event.position);
                    break;
                case 17:
                    startWaiting();
                    break;
                case 3:
                    pauseAllTasks();
                    break;
                case 9:
                    removeTask(event.position);
                    startWaiting();
                    break;
                case 5:
                    clearAllTasks();
                    break;
                case 8:
                    ArrayList<PaintDownload.PaintTask> tasks = (ArrayList<PaintDownload.PaintTask>) event.payload;
                    if (tasks != null) {
                        if (tasks.size() > 0) {
                            addTasks(tasks, 3);
                        }
                    }
                    startWaiting();
                    break;
                case 7:
                    updateTask(event.position);
                    break;
            }
        }

    }

    /**
     * The head is cancelled even when taskId is not in the map. A queued task is then removed and
     * cancelled whatever its status, unlike in clearAllTasks, which skips status 4.
     */
    public final void deleteTask(int taskId) {
        synchronized (tasks) {
            CartoonHeadManager.getInstance().cancelHead(PATH.getCartoonPaintHeadPath(bookId, String.valueOf(taskId)));
            if (tasks.containsKey(taskId)) {
                PaintDownload.PaintTask task = tasks.remove(taskId);
                if (task != null) {
                    task.cancel();
                }
            }
        }
    }

    /**
     * Capacity is computed before the switch, so a status-1 task counts against it. Status 1 is
     * paused and startWaiting then gets a chance to start another task. Status 2 starts or moves
     * to waiting, status 4 is untouched, and any other status starts or pauses. For example, a
     * status-2 task while another task is in status 1 gives capacity 0, so it moves to waiting.
     */
    public final void updateTask(int taskId) {
        synchronized (tasks) {
            int spare = 1 - countDownloading();
            if (tasks.containsKey(taskId)) {
                PaintDownload.PaintTask task = tasks.get(taskId);
                if (task == null) {
                    return;
                }
                int status = task.getInfo().status;
                switch (status) {
                    case 1:
                        task.pause();
                        startWaiting();
                        break;
                    case 4:
                        break;
                    case 2:
                        if (spare > 0) {
                            task.start();
                        } else {
                            task.toWaiting();
                        }
                        break;
                    case 3:
                        if (spare > 0) {
                            task.start();
                        } else {
                            task.pause();
                        }
                        break;
                    default:
                        if (spare > 0) {
                            task.start();
                        } else {
                            task.pause();
                        }
                        break;
                }
            }
        }
    }


    public boolean hasTask(int taskId) {
        return this.tasks.containsKey(taskId);
    }

    /**
     * Skips a null list, tasks whose paint file already exists at PATH.getPaintPath, and ids
     * already queued. Mode 3 moves a task to waiting, mode 2 pauses it, and any other mode leaves
     * its state as it is. Each added task's content is also put into PaintCache under its book and
     * task id.
     */
    public final void addTasks(ArrayList<PaintDownload.PaintTask> tasks, int mode) {
        synchronized (this.tasks) {
            int size = tasks == null ? 0 : tasks.size();
            PaintDownload.PaintTask task;
            for (int i = 0; i < size; i++) {
                task = tasks.get(i);
                if (!FILE.isExist(PATH.getPaintPath(bookId, String.valueOf(task.taskId)))) {
                    if (!this.tasks.containsKey(task.taskId)) {
                        switch (mode) {
                            case 3:
                                task.toWaiting();
                                break;
                            case 2:
                                task.pause();
                                break;
                        }
                        PaintCache.getInstance().putEntry(task.bookId, task.taskId, task.content);
                        this.tasks.put(task.taskId, task);
                    }
                }
            }
        }
    }
}
