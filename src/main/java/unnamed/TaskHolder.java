/*
 * Holds one ChannelTask and runs it through execute on each runTask call, skipping a null task.
 */
package unnamed;

import android.support.annotation.NonNull;

public class TaskHolder {
    public final ChannelTask task;

    public TaskHolder(@NonNull ChannelTask task) {
        this.task = task;
    }

    public void runTask() {
        if (task != null) {
            task.execute();
        }
    }
}
