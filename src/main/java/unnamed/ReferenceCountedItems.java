package unnamed;

public class ReferenceCountedItems implements DataSource3 {
    public ReferenceCounter mReferenceCount;
    public boolean unknownItemChanged;

    /**
     * These two require mReferenceCount to be set. The other methods return early when it is null.
     */
    @Override
    public void decreaseRefCount() {
        mReferenceCount.decreaseRefCount();
    }

    @Override
    public void increaseRefCount() {
        mReferenceCount.increaseRefCount();
    }

    public void updateConsumedCount() {
        if (mReferenceCount == null) {
            return;
        }
        mReferenceCount.markConsumed();
    }

    /**
     * Each call consumes one pending update. For example, pendingCount 2 gives true, true, then
     * false. The reset to 0 keeps the counter from staying negative.
     */
    public boolean isListUpdated() {
        if (mReferenceCount == null) {
            return false;
        }

        if (mReferenceCount.pendingCount.getAndDecrement() > 0) {
            return true;
        } else {
            mReferenceCount.pendingCount.set(0);
            return false;
        }
    }
}
