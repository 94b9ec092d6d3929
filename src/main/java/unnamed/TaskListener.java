package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * A listener for the end of any task, under the name some callers use: the task callback
 * ({@link TaskCallback}) for a plain BaseTask.
 */
public interface TaskListener extends TaskCallback<BaseTask> {
}
