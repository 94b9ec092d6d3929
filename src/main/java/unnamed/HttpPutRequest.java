/*
 * A URI request whose method is always PUT, with its target set from the constructor.
 */
package unnamed;

import java.net.URI;

public class HttpPutRequest extends UriRequestBase {
    public HttpPutRequest(URI requestUri) {
        this.setURI(requestUri);
    }

    public String getMethod() {
        return "PUT";
    }
}
