/*
 * Keeps one PluginServiceRecord per plugin and service pair in a shared static map, guarded by
 * locking on that map. bindService reuses a live record or replaces a dead one, then asks it for
 * the service for the calling process. releaseProcessRef and onProcessDied lower that process's
 * reference and drop the record when the count reaches zero or below.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.svcmanager.PluginServiceRecord;

import java.util.HashMap;
import java.util.Map;

public class PluginServiceManager {

    public static Map<String, PluginServiceRecord> records = new HashMap<String, PluginServiceRecord>();

    public static IBinder bindService(String pluginName, String serviceName, int processId, IBinder service) throws RemoteException {
        PluginServiceRecord record = null;
        synchronized (records) {
            String key = buildKey(pluginName, serviceName);
            record = records.get(key);
            // A record whose service is no longer alive is replaced by a fresh one under the same
            // key.
            if (record != null && !record.isServiceAlive()) {
                record = null;
            }
            if (record == null) {
                record = new PluginServiceRecord(pluginName, serviceName);
                records.put(key, record);
            }
        }
        // This runs outside the lock, so two callers may be inside getService on the same record
        // at once.
        return record.getService(processId, service);
    }

    public static void releaseProcessRef(String pluginName, String serviceName, int processId) {
        synchronized (records) {
            String key = buildKey(pluginName, serviceName);
            PluginServiceRecord record = records.get(key);
            if (record != null) {
                int ref = record.decrementProcessRef(processId);
                if (ref <= 0) {
                	// removeRecord takes the same lock again, which Java allows for the thread
                	// that already holds it.
                	removeRecord(record);
                }
            }
        }
    }

    public static void onProcessDied(String pluginName, String serviceName, int processId) {
        synchronized (records) {
            String key = buildKey(pluginName, serviceName);
            PluginServiceRecord record = records.get(key);
            if (record != null) {
                int refCount = record.refProcessDied(processId);
                if (refCount <= 0) {
                    removeRecord(record);
                }
            }
        }
    }

    public static void removeRecord(PluginServiceRecord record) {
        synchronized (records) {
	        String key = buildKey(record.mPluginName, record.mServiceName);
	        // Without a binder, the record is logged and kept in the map rather than removed.
	        if (record.mPluginBinder == null) {
	            LogUtil.error("ws001", "psm.rpsr: mpb nil");
	            return;
	        }
	        PluginBinder.release(record.mPluginBinder);
	        records.remove(key);
        }
    }

    public static String buildKey(String pluginName, String serviceName) {
        // Keys join the two names with a hyphen; for example, plugin a and service b give a-b.
        return pluginName + "-" + serviceName;
    }

}
