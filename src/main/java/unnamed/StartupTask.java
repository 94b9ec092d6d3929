/*
 * Runnable that, when run, reloads the config held by the ReadOrderTaskManager singleton.
 */
package unnamed;

public class StartupTask implements Runnable {
    public StartupTask(AppStartup.Config appConfig) {
    }

    @Override
    public void run() {
        ReadOrderTaskManager.getInstance().getConfig().reload();
    }
}
