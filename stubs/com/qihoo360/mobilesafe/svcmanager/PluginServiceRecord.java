package com.qihoo360.mobilesafe.svcmanager;

import android.os.IBinder;
import android.util.SparseIntArray;

import com.qihoo360.replugin.RePlugin;

/*
 * Stand-in for RePlugin's PluginServiceRecord: one service that a plugin offers, fetched from
 * the plugin once, with a count of references per client process.
 */
public class PluginServiceRecord {
    public final String mPluginName;
    public final String mServiceName;
    /** The plugin's binder for this service, once fetched. */
    public IBinder mPluginBinder;
    private final SparseIntArray processRefs = new SparseIntArray();

    public PluginServiceRecord(String pluginName, String serviceName) {
        this.mPluginName = pluginName;
        this.mServiceName = serviceName;
    }

    /** Whether the fetched binder's process is still alive (a record not yet fetched counts as alive). */
    public boolean isServiceAlive() {
        return mPluginBinder == null || mPluginBinder.isBinderAlive();
    }

    /**
     * Counts one more reference from the process and returns the plugin's binder, fetching it
     * from the plugin on first use; the client's binder is kept by the caller for death notices.
     */
    public synchronized IBinder getService(int pid, IBinder client) {
        if (mPluginBinder == null) {
            mPluginBinder = RePlugin.fetchBinder(mPluginName, mServiceName);
        }
        if (mPluginBinder != null) {
            processRefs.put(pid, processRefs.get(pid) + 1);
        }
        return mPluginBinder;
    }

    /** Drops one reference of the process; returns the references left in all processes. */
    public synchronized int decrementProcessRef(int pid) {
        int ref = processRefs.get(pid) - 1;
        if (ref > 0) {
            processRefs.put(pid, ref);
        } else {
            processRefs.delete(pid);
        }
        return totalRefs();
    }

    /** Drops all references of a process that died; returns the references left. */
    public synchronized int refProcessDied(int pid) {
        processRefs.delete(pid);
        return totalRefs();
    }

    private int totalRefs() {
        int total = 0;
        for (int i = 0; i < processRefs.size(); i++) {
            total += processRefs.valueAt(i);
        }
        return total;
    }
}
