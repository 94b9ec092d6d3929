package unnamed;

import cz.msebera.android.httpclient.HttpException;

/**
 * Derives the Content-Length of a request; implementations may fail with HttpException.
 */
public interface ContentLengthCalculator {

    /**
     * Returns the content length of the given request.
     * @param req the request
     * @return Content-Length
     */
    public long getContentLength(final HttpRequestInfo req) throws HttpException;
}
