/*
 * When run, fetches the owner's list for one page and posts a DeliveryTask carrying this task and
 * that list to the owner's main handler, so delivery runs on that handler's thread.
 */
package unnamed;

import java.util.List;

public class CacheLoadTask implements Runnable {
    final int page;
    final CloudBookManager.ShelfLoadCallback callback;
    final CloudBookManager owner;

    public CacheLoadTask(CloudBookManager manager, int page, CloudBookManager.ShelfLoadCallback callback) {
        this.owner = manager;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void run() {
        List book = this.owner.getListByType(this.page);
        this.owner.mainHandler.post(new DeliveryTask(this, book));
    }
}
