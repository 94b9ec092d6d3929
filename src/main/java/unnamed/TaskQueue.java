package unnamed;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskFinishException;

import java.util.LinkedList;
import java.util.List;

/**
 * The waiting line of {@link TaskDispatcher}: tasks wait here, first in first out, until the
 * dispatcher has a free slot and polls them. A task that was cancelled or already dispatched
 * while it waited is dropped when it is polled (see BaseTask.addToDispatch).
 */
public class TaskQueue {

    private final LinkedList<BaseTask> tasks = new LinkedList<>();

    public synchronized void addTask(BaseTask task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    /**
     * Queues a task that the dispatcher was handed directly (TaskDispatcher.addTask); a missing
     * task is refused, which makes the dispatcher start afresh.
     */
    public synchronized void finishTask(BaseTask task) throws TaskFinishException {
        if (task == null) {
            throw new TaskFinishException("no task to queue");
        }
        tasks.add(task);
    }

    /** Moves up to {@code max} waiting tasks, wrapped for the thread pool, into {@code out}. */
    public synchronized void pollTasks(List<TaskWrapper> out, int max) {
        while (out.size() < max && !tasks.isEmpty()) {
            tasks.removeFirst().addToDispatch(out, 0);
        }
    }

    public synchronized void clear() {
        tasks.clear();
    }
}
