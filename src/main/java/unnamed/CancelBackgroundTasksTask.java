/*
 * Runnable that cancels every background task of one type held by a download manager. Each match
 * is also removed from both the started and background maps.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.Collection;

public class CancelBackgroundTasksTask implements Runnable {

        public final ReadOrderTaskManager downloadManager;
        public final int taskType;
        public CancelBackgroundTasksTask(ReadOrderTaskManager downloadManager, int taskType) {
            this.downloadManager = downloadManager;
            this.taskType = taskType;
        }

        @Override
        public void run() {
            // Matches are gathered into a separate list first, so the background map is not
            // changed while its values are still being iterated.
            if (downloadManager.backgroundTasks != null && downloadManager.backgroundTasks.size() > 0) {
                // The list stays null when no task matches, so nothing is allocated or looped over
                // in that case.
                ArrayList<BaseDownloadTask> list = null;
                for (BaseDownloadTask baseTask : (Collection<BaseDownloadTask>) downloadManager.backgroundTasks.values()) {
                    if (baseTask.getTaskType() == taskType) {
                        if (list == null)
                            list = new ArrayList<BaseDownloadTask>();
                        list.add(baseTask);
                    }
                }

                if (list != null) {
                    for (BaseDownloadTask baseTask : list) {
                        LOG.D("SERIALIZEDEPUB", "cancelAllBackgroundTask CANCELED::" + baseTask.getKey());
                        // cancel() is followed by onCancelled() on the same task, and then both
                        // maps drop it by key.
                        baseTask.cancel();
                        baseTask.onCancelled();
                        downloadManager.startedTasks.remove(baseTask.getKey());
                        downloadManager.backgroundTasks.remove(baseTask.getKey());
                    }
                }
            }
        }
    }
