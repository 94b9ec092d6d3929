/*
 * Sends a request to a target host within a context, returning a TaskCallable or throwing
 * HttpException.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;

public interface HttpRequestSender {

  TaskCallable execute(
    HttpHost target,
    HttpRequestHolder request,
    AttributeStore2 context) throws HttpException;

}
