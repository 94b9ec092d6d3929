/*
 * Holds the process's video upload tasks in one list and starts new ones. addTask drops succeeded
 * and failed tasks, then reuses a queued task with the same fileId by adding the listener to it.
 * Otherwise it builds a task for the current account, registers it as the file's upload callback
 * and resumes it. Every method locks the same instance, so these steps do not interleave.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TaskQueueManager {
    public final List<UgcVideoUploadTask> tasks = new LinkedList<>();

    public static class SingletonHolder {
        /**
         * Built once, when this holder class is initialized.
         */
        public static final TaskQueueManager INSTANCE = new TaskQueueManager();

        public static TaskQueueManager getInstance() {
            return INSTANCE;
        }
    }

    public static TaskQueueManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public TaskQueueManager() {

    }

    public synchronized void addTask(String id, final UploadFileInfo result, ProgressiveTask.TaskListener listener) {
        // 清理已经完成和失败的
        removeFinished();

        if (tryUpdateExisting(result, listener)) {
            return;
        }

        final UgcVideoUploadTask task = new UgcVideoUploadTask(id, result, UserDataStore.getInstance().getAccount());
        result.setUploadCallback(task);
        task.addListener(listener);

        tasks.add(task);
        task.resume();
    }

    // 清除已经完成和失败的
    public synchronized void removeFinished() {
        for (Iterator<UgcVideoUploadTask> iterator = tasks.iterator(); iterator.hasNext(); ) {
            final UgcVideoUploadTask task = iterator.next();
            if (task.isSucceeded() || task.isFailed()) {
                iterator.remove();
            }
        }
    }

    /**
     * Matches on fileId with TextUtils.equals, so two null ids also match; returns false for a
     * null result.
     */
    public synchronized boolean tryUpdateExisting(UploadFileInfo result, ProgressiveTask.TaskListener listener) {
        if (result == null) {
            return false;
        }
        for (Iterator<UgcVideoUploadTask> iterator = tasks.iterator(); iterator.hasNext(); ) {
            final UgcVideoUploadTask task = iterator.next();
            final UploadFileInfo tmp = (UploadFileInfo) (task.getResult());

            if (tmp != null && TextUtils.equals(tmp.fileId, result.fileId)) {
                task.addListener(listener);
                return true;
            }
        }

        return false;
    }

    /**
     * Detaches every task's listeners but leaves the tasks in the list.
     */
    public synchronized void cancelAll() {
        for (UgcVideoUploadTask task : tasks) {
            task.clearListeners();
        }
    }
}
