/*
 * An HTTP request whose method is HEAD, built from a URI or from a string parsed by URI.create.
 */
package unnamed;

import java.net.URI;

public class  HeadRequest extends BaseHttpRequest{
    public HeadRequest(URI uri){
        super();
        setURI(uri);
    }
    public HeadRequest(String uri){
        super();
        setURI(URI.create(uri));
    }
    @Override
    public String getMethod() {
        return "HEAD";
    }
}
