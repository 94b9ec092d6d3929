package unnamed;

import org.json.JSONException;

/**
 * Background job of LogFileCleaner.startCleanupAsync: runs the cleaner's expired-log cleanup on
 * the thread it is started on. A JSON failure while reporting ends the run quietly.
 */
public class CleanupTask implements Runnable {
    public final LogFileCleaner owner;

    public CleanupTask(LogFileCleaner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            LogFileCleaner.runCleanup(owner);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
