/*
 * Request whose method name is always PATCH, with its target URI set at construction.
 */
package unnamed;

import java.net.URI;

/**
 * HTTP <tt>PATCH</tt> method.
 */
public class PatchRequest extends UriRequestBase {

    public PatchRequest(final URI uri) {
        super();
        setURI(uri);
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }

}
