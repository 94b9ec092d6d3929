package unnamed;

import android.os.IBinder;

/**
 * Maps a task id to an IBinder on each query call.
 */
public interface ServiceQuery {
    IBinder query(String taskId);
}
