package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * A task as the dispatcher's thread pool runs it: runs the task, then tells the dispatcher that
 * the slot is free again so it can start the next waiting task.
 */
public class TaskWrapper implements Runnable {

    public final TaskDispatcher dispatcher;
    public final BaseTask task;

    public TaskWrapper(TaskDispatcher dispatcher, BaseTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run2();
        } finally {
            dispatcher.dispatch(true);
        }
    }
}
