/*
 * Upload callback for the realtime config. It only logs, and reports false on failure and true on
 * success back to its caller.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.UploadListener;
import com.torbedor.iReader.tools.LOG;

public class RepairUploadListener implements UploadListener {
    public final RealTimeRepairManager manager;

    public RepairUploadListener(RealTimeRepairManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onFail() {
        LOG.d("realtime2 initParams UploadListener onFail");
        return false;
    }

    @Override
    public boolean onSuccess() {
        LOG.d("realtime2 initParams UploadListener onSuccess");
        return true;
    }
}
