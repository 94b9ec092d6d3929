/*
 * Extends IHostBinderFetcher with query, which returns an IBinder for a task id string.
 */
package unnamed;

import android.os.IBinder;

public interface ServiceQuery extends com.qihoo360.replugin.IHostBinderFetcher {
    IBinder query(String taskId);
}
