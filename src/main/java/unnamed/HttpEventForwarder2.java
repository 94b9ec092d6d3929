package unnamed;

/**
 * HTTP event listener that passes the response string of event 5 to {@link BookUpdateChecker}.
 */
public class HttpEventForwarder2 implements com.torbedor.net.HttpEventListener {
    public final BookUpdateChecker host;
    public HttpEventForwarder2(BookUpdateChecker host) {
        this.host = host;
    }
    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest httpRequest, int eventIndex, Object param) {
        // Only event 5 is forwarded, with its param cast to String. Every other event is ignored.
        if (eventIndex != 0 && eventIndex == 5) {
            BookUpdateChecker.handleResponse(host, (String) param);
        }
    }
}
