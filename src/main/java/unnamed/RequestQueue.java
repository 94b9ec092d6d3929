/*
 * Process-wide holder that starts image upload tasks for the current account and keeps them in a
 * list. Both methods lock the same instance.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class RequestQueue {
    public static class SingletonHolder {
        /**
         * Built when the holder class is first loaded, on the first getInstance call.
         */
        public static final RequestQueue INSTANCE = new RequestQueue();

        public static RequestQueue getInstance() {
            return INSTANCE;
        }
    }

    public static RequestQueue getInstance() {
        return SingletonHolder.getInstance();
    }

    public final List<RotateImageUploadTask> requests = new LinkedList<>();

    public RequestQueue() {
    }

    public synchronized void enqueue(
            String url,
            UploadFileInfo info,
            ProgressiveTask.TaskListener callback) {
        ProgressiveTask<Void, UploadFileInfo> task =
                new RotateImageUploadTask(url, info, UserDataStore.getInstance().getAccount());
        // The listener is attached before the task is resumed, so events after resume reach it.
        task.addListener(callback);
        ((List) requests).add(task);
        task.resume();
    }

    public synchronized void cancelAll() {
        // Only the listeners are cleared; the tasks stay in the list.
        for (RotateImageUploadTask task : requests) {
            task.clearListeners();
        }
    }
}
