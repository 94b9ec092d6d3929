/*
 * A Runnable that initialises the BookDownloadManager singleton when run, without using the config
 * argument.
 */
package unnamed;

public class InitTask implements Runnable {

    public InitTask(final ad.Config config) {
    }

    @Override
    public void run() {
        BookDownloadManager.getInstance().init();
    }
}
