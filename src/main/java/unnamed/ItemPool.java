/*
 * Pools ReadTaskController items by type in an active list and an idle list. obtain first prefers
 * an active item that reports itself idle, then an item from the idle list. Failing both, it makes
 * a new item while fewer than maxSize have ever been made, and otherwise returns null. recycle
 * moves an item to the idle list and calls the listener once no active items remain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemPool {

    public final int maxSize;
    public final int bufferSize;

    public final List<ReadTaskController> activeItems;
    public final List<ReadTaskController> idleItems;

    /**
     * Counts every item ever created and is never lowered, so at most maxSize items are made over
     * the pool's life.
     */
    public int createdCount;

    public EmptyListener listener;

    public ItemPool(int maxSize, int bufferSize) {
        this.maxSize = maxSize;
        this.bufferSize = bufferSize;
        this.activeItems = new ArrayList<>(maxSize);
        this.idleItems = new ArrayList<>(maxSize);
    }

    public void setListener(EmptyListener listener) {
        this.listener = listener;
    }

    public boolean hasActive() {
        return !activeItems.isEmpty();
    }

    public void releaseAll() {
        // Walks backwards because recycle removes each item from activeItems during the loop.
        for(int i = activeItems.size() - 1; i >= 0; --i) {
            ReadTaskController s = activeItems.get(i);
            recycle(s);
            s.reset();
        }
    }

    public void addActive(ReadTaskController item) {
        activeItems.add(item);
    }

    /**
     * Items taken from the idle list or newly made are not put in activeItems; callers add them
     * with addActive.
     */
    public ReadTaskController obtain(int type) {
        ReadTaskController task = findReusable(type);
        if(task != null) return task;

        task = findIdle(type);
        if(task == null && createdCount < maxSize) {
            ++createdCount;
            if(type == 1) {
                task = new BufferedTask(bufferSize, 400L);
            } else {
                task = new NumberBadgeOverlay(400L);
            }
        }

        return task;
    }

    public final ReadTaskController findReusable(int type) {
        for(int i = activeItems.size() - 1; i >= 0; --i) {
            ReadTaskController t = activeItems.get(i);
            if(type == t.getType() && t.isIdle()) {
                return t;
            }
        }
        return null;
    }

    public final ReadTaskController findIdle(int type) {
        for(int i = idleItems.size() - 1; i >= 0; --i) {
            if(type == idleItems.get(i).getType()) {
                return idleItems.remove(i);
            }
        }
        return null;
    }

    public List<ReadTaskController> getActive() {
        return activeItems;
    }

    public void recycle(ReadTaskController item) {
        activeItems.remove(item);
        idleItems.add(item);
        if(!hasActive()) {
            // The listener must be set before the last active item is recycled.
            listener.onEmpty();
        }
    }

    public interface EmptyListener {
        void onEmpty();
    }

}
