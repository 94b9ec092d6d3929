/*
 * Runnable that, when run, removes the entry for its id and position from the PaintCache singleton
 * and then saves that id, so the saved state no longer holds the entry.
 */
package unnamed;

public class CacheUpdateTask implements Runnable {

    public final String id;
    public final int position;

    public CacheUpdateTask(DownloadTaskManager manager, String id, int position){
        this.id = id;
        this.position = position;
    }

    @Override
    public void run() {
        PaintCache.getInstance().removeEntry(id, position);
        PaintCache.getInstance().save(id);
    }
}
