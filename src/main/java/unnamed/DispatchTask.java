/*
 * When run, reports a detail error to the listener's callback using its book item id and the
 * stored key.
 */
package unnamed;

public class DispatchTask implements Runnable {
    public final BookInfoHttpListener task;
    public final String key;

    public DispatchTask(BookInfoHttpListener task, String key) {
        this.task = task;
        this.key = key;
    }

    @Override
    public void run() {
        task.callback.onDetailError(task.bookItem.id, key);
    }
}
