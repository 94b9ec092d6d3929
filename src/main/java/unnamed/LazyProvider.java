package unnamed;

public final class LazyProvider<T> implements nv6<T> {
    /**
     * A fresh object, so no other value can be mistaken for it.
     */
    public static final Object UNINITIALIZED = new Object();

    @Override
    public T get() {
        throw null;
    }

    public void lazyInit() {
        throw null;
    }

    public void resetCache() {
        throw null;
    }
}
