/*
 * Runnable that defers one downloadBookshelf call, using the manager and flag fixed at
 * construction.
 */
package unnamed;

/**
 * 下载书架
 */
public class DeferredUpdate implements Runnable {
    public final BookshelfSyncManager manager;
    public final boolean flag;

    public DeferredUpdate(BookshelfSyncManager bookshelfSyncManager, boolean flag) {
        this.manager = bookshelfSyncManager;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.manager.downloadBookshelf(this.flag);
    }
}
