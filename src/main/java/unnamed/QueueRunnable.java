/*
 * Runs one step of a TaskQueue. A paused queue loses all its pending items. Otherwise the first
 * pending item is removed and executed, and onEmpty is called when there is nothing to run.
 */
package unnamed;

public class QueueRunnable implements Runnable {
  public final TaskQueue queue;

  public QueueRunnable(TaskQueue queue) {
    this.queue = queue;
  }

  @Override
  public void run() {
    QueueItem item = null;
    // After this clear the pending list is null, so the next check fails and onEmpty runs.
    if (queue.isPaused() && queue.getPending() != null) {
      queue.getPending().clear();
      queue.setPending(null);
    }
    if (queue.getPending() != null && queue.getPending().size() > 0) {
      item = queue.getPending().removeFirst();
    }
    if (item != null) {
      item.execute();
    } else {
      queue.onEmpty();
    }
  }
}
