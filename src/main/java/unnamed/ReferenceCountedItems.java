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
        if (mReferenceCount.refCount.get() == 0) {
            ListenerStack.getInstance().remove(System.identityHashCode(this));
        }
    }

    /**
     * A screen takes up this list: a card list becomes the current one of the ListenerStack, which
     * the card actions (delete, update, position) work on, until its last screen lets it go.
     */
    @Override
    public void increaseRefCount() {
        mReferenceCount.increaseRefCount();
        if (this instanceof CardListManager) {
            ListenerStack.getInstance().push(System.identityHashCode(this), (CardListManager) this);
        }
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
