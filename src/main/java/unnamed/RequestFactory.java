/*
 * Keeps a listener and a key, and each createRequest call builds a new BindMobilePresenter2 from
 * those same two values.
 */
package unnamed;

public class RequestFactory {

    public final ChannelEventListener source;
    public final String key;

    public RequestFactory(ChannelEventListener source, String key) {
        this.source = source;
        this.key = key;
    }

    public ChannelReportListener createRequest() {
        return new BindMobilePresenter2(source, key);
    }
}
