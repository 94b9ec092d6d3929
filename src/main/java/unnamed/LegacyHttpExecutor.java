/*
 * Deprecated contract for sending a request to a host with an attribute store and getting its
 * entity back.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;

import java.io.IOException;

@Deprecated
public interface LegacyHttpExecutor {

    EntityHolder execute(HttpHost target, HttpRequestHolder request,
                         AttributeStore2 context) throws HttpException, IOException;
}
