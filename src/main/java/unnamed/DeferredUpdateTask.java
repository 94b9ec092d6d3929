/*
 * Runnable that loads the host's chapter list for its media id. It sets the running flag from
 * whether the load returned non-null, then clears it.
 */
package unnamed;

public class DeferredUpdateTask implements Runnable {

    public final ChapterListLoader host;

    public DeferredUpdateTask(ChapterListLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        ChapterListLoader.setRunning(host, host.loadChapList(ChapterListLoader.getMediaId(host)) != null);
        ChapterListLoader.setRunning(host, false);
    }
}
