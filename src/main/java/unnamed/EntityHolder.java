package unnamed;

import cz.msebera.android.httpclient.HttpMessage;
import cz.msebera.android.httpclient.StatusLine;

/**
 * An HTTP message (the httpclient library's HttpMessage) that also carries a replaceable
 * ContentEntity and a status line: a response.
 */
public interface EntityHolder extends HttpMessage {
    StatusLine getNavigator();

    ContentEntity getEntity();

    void setEntity(ContentEntity entity);
}
