package unnamed;

import java.util.concurrent.Future;

/**
 * Submits tasks and hands back their {@link Future}.
 */
public interface TaskSubmitter {

    /**
     * Submits the callback as a task and returns its Future.
     */
    Future submitTask(TaskCallback callback);

    interface TaskCallback {

    }
}
