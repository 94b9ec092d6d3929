package unnamed;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Hears the reader's network layer (com.torbedor.net) send a request and get its response, as
 * a request's record (RequestRecord.callback) keeps it.
 */
public interface CallbackListener {

    void onRequest(Request request);

    void onResponse(Response response);
}
