/*
 * Synchronized pool that hands out objects last-in first-out and builds new ones through
 * createObject when it is empty.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ObjectPool3<T> {
    public final ArrayList<T> pooled = new ArrayList<>();

    public final synchronized T acquire() {
        return pooled.isEmpty() ? createObject() : pooled.remove(pooled.size() - 1);
    }

    public final synchronized void release(T t) {
        // An object already pooled, compared by equals, is neither reset nor added a second time.
        if (pooled.contains(t)) {
            return;
        }
        resetObject(t);
        pooled.add(t);
    }

    public abstract T createObject();

    public abstract void resetObject(T t);
}
