package unnamed;

/**
 * Base of the reader's queued download tasks (chapter, chapter pack, serialized epub, DRM token,
 * order URL). ReadOrderTaskManager runs them by key and looks at their status: 0 idle, 1 running,
 * 2 paused, 3 canceled; a task that ended reports 4. The outcome goes to the observers as
 * notifyResult(success, data); the task's callback is one more observer.
 */
public abstract class BaseDownloadTask extends ObservableNotifier implements Cloneable {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_CANCELED = 3;
    public static final int STATUS_FINISHED = 4;

    public int status = STATUS_IDLE;
    /** Kind of task, set by the subclasses that have kinds (chapter packs). */
    public int taskType;
    /** Result code of the last answer, for tasks that read one. */
    public int resultCode;

    /** Key under which the manager keeps the task; equal keys mean the same job. */
    public abstract String getKey();

    public int getStatus() {
        return status;
    }

    public int getTaskType() {
        return taskType;
    }

    /** Book the task works for; tasks that belong to no book report 0. */
    public int getBookId() {
        return 0;
    }

    public int parseResultCode() {
        return resultCode;
    }

    /** Adds the callback as an observer of the result. */
    public void setCallback(ResultCallback23 callback) {
        if (callback != null) {
            addObserver(callback);
        }
    }

    public void start() {
        status = STATUS_RUNNING;
    }

    public void pause() {
        status = STATUS_PAUSED;
    }

    public void resume() {
        status = STATUS_RUNNING;
    }

    /** Stops the work but keeps the task startable again. */
    public void stop() {
        status = STATUS_IDLE;
    }

    /** Resets the task to idle; subclasses start it again afterwards. */
    public void restart() {
        status = STATUS_IDLE;
    }

    public void cancel() {
        status = STATUS_CANCELED;
    }

    /** Gives up the task's resources; a released task counts as canceled. */
    public void release() {
        if (status != STATUS_CANCELED) {
            cancel();
        }
    }

    /** Tells the observers that a canceled task failed. */
    public void onCancelled() {
        markChanged();
        notifyFailure();
    }

    /** Marks the task as ended and arms one notification of the observers. */
    public void finish() {
        if (status != STATUS_CANCELED) {
            status = STATUS_FINISHED;
        }
        markChanged();
    }

    /** The task succeeded. */
    public void onComplete() {
        finish();
        notifyResult(true, null);
    }

    /** The task failed without a message. */
    public void onFailed() {
        finish();
        notifyResult(false, null);
    }

    /** The task failed; a child task's failure value is handed on to the observers as it came. */
    public void onFailed(Object result) {
        finish();
        notifyResult(false, result);
    }

    /** The task failed with the given message (e.g. "HTTP.NET_TYPE_INVALID"). */
    public void onFailure(String message) {
        finish();
        notifyResult(false, message);
    }

    /** A fresh task for the same job. */
    public BaseDownloadTask copy() throws CloneNotSupportedException {
        BaseDownloadTask task = (BaseDownloadTask) clone();
        task.status = STATUS_IDLE;
        task.observers = new java.util.LinkedList<>();
        return task;
    }
}
