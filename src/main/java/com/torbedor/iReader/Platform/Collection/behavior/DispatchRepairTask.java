/*
 * Runnable that, when run, passes its stored listener to the repair dispatcher's dispatch.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.Platform.Collection.behavior.repair.RepairListener;

public final class DispatchRepairTask implements Runnable {
    public final RepairListener listener;

    public DispatchRepairTask(RepairListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The dispatcher is fetched when the task runs, not when it is built, so it must exist by
        // then.
        BEvent.getRepairDispatcher().dispatch(listener);
    }
}
