/*
 * Request on a given URI that reports POST as its HTTP method.
 */
package unnamed;

import java.net.URI;

public class PostRequest extends UriRequestBase {

    public PostRequest(final URI requestUri) {
        super();
        setURI(requestUri);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

}
