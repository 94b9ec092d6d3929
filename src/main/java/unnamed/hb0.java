package unnamed;

/**
 * Stands for okhttp3.Response under its shrunk name (okhttp's Response is final, so this holds
 * one and hands it on): the response that an HTTP codec (RequestCodec) reads. ResponseBuilder
 * stands for okhttp3.Response.Builder in the same way.
 */
public final class hb0 {
    private final okhttp3.Response response;

    public hb0(okhttp3.Response response) {
        this.response = response;
    }

    /** The okhttp response this stands for. */
    public okhttp3.Response response() {
        return response;
    }

    /** Stands for okhttp3.Response.Builder. */
    public static final class ResponseBuilder {
        private final okhttp3.Response.Builder builder;

        public ResponseBuilder(okhttp3.Response.Builder builder) {
            this.builder = builder;
        }

        /** The okhttp builder this stands for. */
        public okhttp3.Response.Builder builder() {
            return builder;
        }
    }
}
