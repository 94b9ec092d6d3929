package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * The base class for all progressive tasks.
 * </p>
 *
 */
public abstract class ProgressiveTask<P, R> {

    /**
     * Listeners are keyed by getId, so two listeners with the same id count as one.
     */
    public interface Identifiable {

        String getId();

    }

    /**
     * The task callback is invoked when task state changed.
     *
     */
    public interface TaskListener extends Identifiable {

        void onCancel(ProgressiveTask<?, ?> task);

        void onFailure(ProgressiveTask<?, ?> task);

        void onProgress(ProgressiveTask<?, ?> task, int current, int max);

        void onResume2(ProgressiveTask<?, ?> task);

        void onPause2(ProgressiveTask<?, ?> task);

        void onStart(ProgressiveTask<?, ?> task);

        void onSuccess(ProgressiveTask<?, ?> task);

    }

    public static class ErrorCallback {

        public void onError(Exception exception) {
            throw null;
        }

    }

    /**
     * Default no-op implementation of {@link TaskListener}.
     *
     */
    public static class NoOpTaskListener implements TaskListener {

        @Override
        public String getId() {
            // The id comes from hashCode, so registering the same instance twice adds it only
            // once.
            return String.valueOf(hashCode());
        }

        @Override
        public void onCancel(ProgressiveTask<?, ?> task) {

        }

        @Override
        public void onFailure(ProgressiveTask<?, ?> task) {

        }

        @Override
        public void onProgress(ProgressiveTask<?, ?> task, int current, int max) {

        }

        @Override
        public void onResume2(ProgressiveTask<?, ?> task) {

        }

        @Override
        public void onPause2(ProgressiveTask<?, ?> task) {

        }

        @Override
        public void onStart(ProgressiveTask<?, ?> task) {

        }

        @Override
        public void onSuccess(ProgressiveTask<?, ?> task) {

        }
    }

    /**
     * The fields are volatile for visibility across threads, but a state change and its listener
     * notifications do not happen atomically together.
     */
    public volatile P input;

    public final ConcurrentHashMap<String, TaskListener> listeners;

    /**
     * On success, the parent receives this task's result as its input, so the parent's input type
     * is R.
     */
    public volatile ProgressiveTask<R, ?> parent;

    public volatile int progress;

    /**
     * State codes are 0 idle, 1 processing, 2 succeeded and 3 failed; this class sets no other
     * value.
     */
    public volatile int state;

    /** Result of task execution. */
    public volatile R result;

    public volatile Exception exception;

    public volatile ErrorCallback errorCallback;

    /**
     * Construct the task without a parent task.
     */
    public ProgressiveTask() {
        this.listeners = new ConcurrentHashMap<>();
        this.state = 0;
    }

    public ProgressiveTask(ProgressiveTask<R, ?> parent) {
        this();
        this.parent = parent;
    }

    public void setInput(P input) {
        this.input = input;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * <p>
     * Returns the parent of current task.
     * </p>
     *
     * @return The parent of current task.
     */
    public ProgressiveTask<R, ?> getParent() {
        return parent;
    }

    /**
     * Gets the input of current task.
     *
     * @return The input.
     */
    public P getInput() {
        return this.input;
    }

    /**
     * <p>
     * Gets the progress of current task.
     * </p>
     *
     * @return The progress of current task.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * <p>
     * Returns the result of current task.
     * </p>
     *
     * @return The result of current task.
     */
    public R getResult() {
        return result;
    }

    /**
     * Listeners are told before the onCancelled hook runs. The state is left unchanged.
     */
    public void cancel() {
        notifyCanceled();
        onCancelled();
    }

    /**
     * Returns a boolean indicating if current task is already failed.
     *
     * @return {@code true} if the task is already failed, {@code false} otherwise.
     */
    public boolean isFailed() {
        return this.state == 3;
    }

    /**
     * Returns a boolean indicating if current task is in idle.
     *
     * @return {@code true} if the task is in idle, {@code false} otherwise.
     */
    public boolean isIdle() {
        return this.state == 0;
    }

    /**
     * Returns a boolean indicating if current task is in progress.
     *
     * @return {@code true} if the task is in progress, {@code false} otherwise.
     */
    public boolean isProcessing() {
        return this.state == 1;
    }

    /**
     * Returns a boolean indicating if current task is already succeeded.
     *
     * @return {@code true} if the task is already succeeded, {@code false} otherwise.
     */
    public boolean isSucceeded() {
        return this.state == 2;
    }

    /**
     * Notify all the task callback for the canceled state.
     */
    public void notifyCanceled() {
        for (TaskListener listener : listeners.values()) {
            listener.onCancel(this);
        }
    }

    /**
     * Notify all the task callback for the starting state.
     */
    public void notifyStarted() {
        // State becomes processing before listeners run, so they already see isProcessing as true.
        setState(1);
        for (TaskListener callback : listeners.values()) {
            callback.onStart(this);
        }
    }

    /**
     * Notify all the task callback for the paused state.
     */
    public void notifyPaused() {
        for (TaskListener callback : listeners.values()) {
            callback.onPause2(this);
        }
    }

    /**
     * Notify all the task callback for the resumed state.
     */
    public void notifyResumed() {
        for (TaskListener callback : listeners.values()) {
            callback.onResume2(this);
        }
    }

    /**
     * Notify all the task callback for the success state.
     */
    public void notifySucceeded() {
        // The parent's input and this task's state are set before listeners run. The parent
        // resumes only after all listeners, which moves the chain forward.
        if (parent != null) {
            parent.input = result;
        }
        setState(2);
        for (TaskListener callback : listeners.values()) {
            callback.onSuccess(this);
        }

        if (parent != null) {
            parent.resume();
        }
    }

    /**
     * <p>
     * Executes the task.
     * </p>
     */
    public void execute() {
        performWork();
    }

    /**
     * Returns the friendly name of the current task.
     *
     * @return The friendly name of the current task.
     */
    public String getName() {
        return "default";
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     *
     * @see Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder descriptionBuilder = new StringBuilder();
        descriptionBuilder.append("Task name is ").append(getName())
                .append(". Current state is ");
        switch (state) {
            case 0:
                descriptionBuilder.append("idling");
                break;
            case 1:
                descriptionBuilder.append("processing");
                break;
            case 2:
                descriptionBuilder.append("successful");
                break;
            case 3:
                descriptionBuilder.append("failed");
                break;
            default:
                break;
        }
        descriptionBuilder.append('.');

        // Progress is shown only while processing, and the reason only when failed.
        if (state == 1) {
            descriptionBuilder.append(" Current progress is ").append(progress).append('.');
        } else if (state == 3) {
            descriptionBuilder.append(" Failed reason is ");
            if (exception != null) {
                descriptionBuilder.append(exception.getMessage()).append('.');
            } else {
                descriptionBuilder.append("unknown.");
            }
        }

        return descriptionBuilder.toString();
    }

    /**
     * Resets progress for current task and relative progressive tasks.
     */
    public void resetProgress() {
        // Walks up the parent chain and zeroes every ancestor as well.
        setProgress(0);
        if (parent != null) {
            parent.resetProgress();
        }
    }

    /**
     * Retries the current task.
     */
    public void retry() {
        // A running task is never restarted.
        if (state == 1) {
            return;
        }

        // Unless keepsProgress is overridden, only unfinished tasks run again. A succeeded task
        // reports 100 and passes the retry to its parent, so the first unfinished task up the
        // chain restarts.
        if (keepsProgress() || (state != 2)) {
            notifyPaused();
            setProgress(0);
            notifyStarted();
            execute();
        } else {
            setProgress(100);
            if (parent != null) {
                parent.retry();
            }
        }
    }

    public void resume() {
        // Unlike retry, resume leaves progress untouched and calls performWork directly.
        if (state == 1) {
            return;
        }

        notifyResumed();
        notifyStarted();
        performWork();
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Performs the work of the task.
     */
    public abstract void performWork();

    public int getPriority() {
        return 1;
    }

    public boolean handleException(Exception e) {
        return false;
    }

    public void fail(Exception e) {
        // The exception is stored first so getException and toString can see it. errorCallback
        // runs only when handleException returns false. Then the state becomes failed and
        // listeners get onFailure.
        exception = e;
        if (!handleException(e)) {
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }

        setState(3);
        for (TaskListener listener : listeners.values()) {
            listener.onFailure(this);
        }
    }


    /**
     * <p>
     * Sets the current progress of the task.
     * </p>
     *
     * @param progress
     *            The current progress of the task.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        for (TaskListener callback : listeners.values()) {
            // Progress is always reported against a fixed maximum of 100.
            callback.onProgress(this, progress, 100);
        }
    }

    /**
     * <p>
     * Set the result of the current task.
     * </p>
     *
     * @param result
     *            The result of the current task.
     */
    public void setResult(R result) {
        this.result = result;
    }

    public boolean keepsProgress() {
        return false;
    }

    public void addListener(TaskListener l) {
        if (l == null) {
            return;
        }

        // Only a newly added id is notified. A late listener is told the current state at once:
        // start plus current progress while running, success or failure once finished. An idle
        // task sends nothing.
        if (listeners.putIfAbsent(l.getId(), l) == null) {
            switch (state) {
                case 1:
                    l.onStart(this);
                    l.onProgress(this, progress, 100);
                    break;
                case 2:
                    l.onSuccess(this);
                    break;
                case 3:
                    l.onFailure(this);
                    break;
            }
        }
    }

    public void removeListener(String id) {
        listeners.remove(id);
    }

    public Exception getException() {
        return exception;
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void onCancelled() {
        // do nothing by default
    }

}
