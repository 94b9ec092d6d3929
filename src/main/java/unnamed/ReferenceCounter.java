package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the screens that share one card list (increase/decreaseRefCount as they are created and
 * destroyed). When the list changes (markConsumed), each of them has one update pending, which
 * ReferenceCountedItems.isListUpdated hands out one at a time.
 */
public class ReferenceCounter {

    public final AtomicInteger refCount = new AtomicInteger();
    public final AtomicInteger pendingCount = new AtomicInteger();

    public void increaseRefCount() {
        refCount.incrementAndGet();
    }

    public void decreaseRefCount() {
        if (refCount.decrementAndGet() < 0) {
            refCount.set(0);
        }
    }

    /** The list changed: every screen holding it gets one update. */
    public void markConsumed() {
        pendingCount.set(refCount.get());
    }
}
