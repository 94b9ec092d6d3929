package unnamed;

/**
 * Posted by JsonResponseHandler when the related-books request fails on the network (event 0):
 * tells the loader's callback of the failure on the loader's handler.
 */
public class ErrorRunnable implements Runnable {
    public final JsonResponseHandler owner;

    public ErrorRunnable(JsonResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onFailure();
    }
}
