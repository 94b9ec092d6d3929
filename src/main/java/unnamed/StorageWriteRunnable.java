/*
 * Runnable that passes its key to helper.startBackgroundTaskInternal when run, so that call can be
 * handed to a thread or executor.
 */
package unnamed;

public class StorageWriteRunnable implements Runnable {
    public final ReadOrderTaskManager helper;
    public final String key;

    public StorageWriteRunnable(ReadOrderTaskManager helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public void run() {
        helper.startBackgroundTaskInternal(key);
    }
}
