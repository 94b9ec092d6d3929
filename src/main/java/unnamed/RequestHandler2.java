package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

/**
 * Handles a request.
 */
public interface RequestHandler2 <T extends HttpRequestInfo>{

    /**
     * Handles the given request.
     *
     * @param request what to handle
     *
     * @throws IOException       when reading or writing fails
     * @throws HttpException     the implementer decides what to do
     */
    void handle(final T request)
            throws IOException, HttpException;

}
