package unnamed;

/**
 * The thread group that every thread of the FIFO pool (ThreadPools) runs in; FifoThreadFactory
 * creates it once, under the given name, and ThreadPools keeps it.
 */
final class FifoThreadGroup extends ThreadGroup {
    public final FifoThreadFactory factory;

    FifoThreadGroup(FifoThreadFactory factory, String name) {
        super(name);
        this.factory = factory;
    }
}
