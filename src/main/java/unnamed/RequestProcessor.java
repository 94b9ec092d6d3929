package unnamed;

import cz.msebera.android.httpclient.HttpException;

import java.io.IOException;

/**
 * process returns nothing, so any effect has to be made on the request holder or the context
 * store.
 */
public interface RequestProcessor {

    /**
     * Processes the request within the given context.
     *
     * @param request the request to process
     * @param context the context for the request execution
     */
    void process(HttpRequestHolder request, AttributeStore2 context)
            throws HttpException, IOException;

}
