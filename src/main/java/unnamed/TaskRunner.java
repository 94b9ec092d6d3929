/*
 * Runnable that, when run, calls onError on the callback held by the given AlbumHttpListener.
 */
package unnamed;

public class TaskRunner implements Runnable {

    public final AlbumHttpListener holder;

    public TaskRunner(AlbumHttpListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.callback.onError();
    }
}
