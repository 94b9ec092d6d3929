package unnamed;

import java.util.LinkedList;

/**
 * The tasks of one page of a chapter pack (ChapPackDownloadTask): the chapter downloads, then the
 * DRM token ranges. Tasks start as they are added, one at a time unless the queue is made
 * concurrent; each task's result, good or bad, moves the queue on (the pack's own callbacks see
 * the result first). When the last task has reported, the listener's onTick runs (the pack goes
 * on to its next page); cancelAll cancels what is left and calls onStop.
 */
public class ChapterTaskQueue implements ResultCallback23 {

    /** What the pack does when its page is done (onTick) or cancelled (onStop). */
    public interface QueueListener {
        void onTick();

        void onStop();
    }

    public final LinkedList<BaseDownloadTask> waiting = new LinkedList<>();
    public final LinkedList<BaseDownloadTask> running = new LinkedList<>();
    public boolean concurrent = false;
    public QueueListener listener;

    public void addTask(BaseDownloadTask task) {
        if (task == null) {
            return;
        }
        task.addObserverLast(this);
        synchronized (this) {
            waiting.add(task);
        }
        startNext();
    }

    public void setConcurrent(boolean concurrent) {
        synchronized (this) {
            this.concurrent = concurrent;
        }
        startNext();
    }

    /** A page whose tasks all reported before the listener came is reported at once. */
    public void setListener(QueueListener listener) {
        boolean drained;
        synchronized (this) {
            this.listener = listener;
            drained = waiting.isEmpty() && running.isEmpty();
        }
        if (drained && listener != null) {
            listener.onTick();
        }
    }

    public void cancelAll() {
        LinkedList<BaseDownloadTask> tasks = new LinkedList<>();
        QueueListener l;
        synchronized (this) {
            tasks.addAll(running);
            tasks.addAll(waiting);
            running.clear();
            waiting.clear();
            l = listener;
        }
        for (BaseDownloadTask task : tasks) {
            task.clearObservers();
            task.cancel();
        }
        if (l != null) {
            l.onStop();
        }
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean result, Object data) {
        boolean drained;
        QueueListener l;
        synchronized (this) {
            if (!running.remove(notifier)) {
                return;
            }
            drained = waiting.isEmpty() && running.isEmpty();
            l = listener;
        }
        if (drained) {
            if (l != null) {
                l.onTick();
            }
        } else {
            startNext();
        }
    }

    /** Starts waiting tasks while the queue allows (one at a time unless concurrent). */
    public final void startNext() {
        while (true) {
            BaseDownloadTask next;
            synchronized (this) {
                if (waiting.isEmpty() || (!concurrent && !running.isEmpty())) {
                    return;
                }
                next = waiting.removeFirst();
                running.add(next);
            }
            next.start();
        }
    }
}
