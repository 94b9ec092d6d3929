package unnamed;

/**
 * Stands for okhttp3.Request under its shrunk name (okhttp's Request is final, so this holds one
 * and hands it on): the request that an HTTP codec (RequestCodec) writes.
 */
public final class fc0 {
    private final okhttp3.Request request;

    public fc0(okhttp3.Request request) {
        this.request = request;
    }

    /** The okhttp request this stands for. */
    public okhttp3.Request request() {
        return request;
    }
}
