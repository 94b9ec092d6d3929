package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * Hears that a task has ended: {@link BaseTask} calls it once, on its handler's thread, after the
 * task's result and state are set. The type parameter names the task the listener expects.
 */
public interface TaskCallback<T extends BaseTask> {

    void onTaskFinished(T task);
}
