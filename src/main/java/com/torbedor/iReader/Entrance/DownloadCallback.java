/*
 * Receives the HTTP events of the request built in ExternalLinkHandler.handleCommand. Event 0
 * reports a failure; event 5 with a non-null body passes that body to downloadFromJson as a JSON
 * string whose fields sit under a top-level Data object.
 */
package com.torbedor.iReader.Entrance;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public final class DownloadCallback implements HttpEventListener {
    @Override
    public void onHttpEvent(HttpRequest httpRequest, int event, Object o) {
        switch (event) {
            case 0:
                ExternalLinkHandler.onDownloadFailed();
                break;
            case 5:
                if (o != null) {
                    ExternalLinkHandler.downloadFromJson((String) o, true);
                }
                break;
        }
    }
}
