package unnamed;

import java.util.ArrayList;

/**
 * Posted by ReadOrderTaskManager.cancelAll: on the app's thread it cancels the front task and then
 * every background task (cancelTaskInternal per key; the keys are copied first, because that
 * removes them from the map).
 */
public class CancelAllRunnable implements Runnable {

    public final ReadOrderTaskManager manager;

    public CancelAllRunnable(ReadOrderTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.cancelFrontTask();
        for (String key : new ArrayList<>(manager.backgroundTasks.keySet())) {
            manager.cancelTaskInternal(key);
        }
    }
}
