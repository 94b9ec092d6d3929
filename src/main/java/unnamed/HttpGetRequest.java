package unnamed;

import java.net.URI;

/**
 * HTTP GET request.
 */
public class HttpGetRequest extends BaseRequest {
    /**
     * Creates a new GET request.
     *
     * @param uri the request URI
     */
    public HttpGetRequest(final URI uri) {
        super();
        setURI(uri);
    }

    /**
     * GET request.
     *
     * @return {@code "GET"}
     */
    @Override
    public String getMethod() {
        // The method name is fixed. The request URI comes from the constructor.
        return "GET";
    }
}
