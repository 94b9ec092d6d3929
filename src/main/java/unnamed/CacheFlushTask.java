/*
 * Runnable that flushes the config of the ReadOrderTaskManager instance when it runs.
 */
package unnamed;

public class CacheFlushTask implements Runnable {
    public CacheFlushTask(AppStartup.AppStartupConfig appStartupConfig) {
    }

    @Override
    public void run() {
        ReadOrderTaskManager.getInstance().getConfig().flush();
    }
}
