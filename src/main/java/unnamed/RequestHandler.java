/*
 * Contract for handlers that accept named actions and process SDK init requests.
 */
package unnamed;

import org.json.JSONException;

public interface RequestHandler {
    boolean isSupported(String action) throws JSONException;

    SdkInitResult handle(SdkInitRequest request) throws InterruptedException;
}
