/*
 * Receives the outcome of the request sent by fetchDialogData. Event 5 passes the response text to
 * parseResponse as fresh data, which also writes it to the cache. Event 0 reloads the cached JSON
 * and then re-runs checkToShowDialog with the manager's last target and key. All other event codes
 * are ignored.
 */
package com.torbedor.iReader.globalDialog;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class GlobalDialogHttpListener implements HttpEventListener {
    public final GlobalDialogMgr manager;

    public GlobalDialogHttpListener(GlobalDialogMgr globalDialogMgr) {
        this.manager = globalDialogMgr;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int i, Object obj) {
        if (i == 0) {
            // request failed: fall back to the cached response
            GlobalDialogMgr.loadCachedDataFor(this.manager);
            GlobalDialogMgr globalDialogMgr = this.manager;
            globalDialogMgr.checkToShowDialog(GlobalDialogMgr.getTarget(globalDialogMgr), GlobalDialogMgr.getKey(this.manager));
        } else if (i == 5) {
            LOG.I("fetchDialogData", obj.toString());
            GlobalDialogMgr.parseResponseFor(this.manager, obj.toString(), false);
        }
    }
}
