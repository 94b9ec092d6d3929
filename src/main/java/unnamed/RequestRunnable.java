/*
 * Runnable that passes a request's book item and cover view to that request's callback,
 * onCoverLoaded, when run.
 */
package unnamed;

public class RequestRunnable implements Runnable {

    public final BookInfoHttpListener request;

    public RequestRunnable(BookInfoHttpListener request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.callback.onCoverLoaded(request.bookItem, request.coverView);
    }
}
