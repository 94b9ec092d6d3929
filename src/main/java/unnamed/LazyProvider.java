/*
 * Provider implementation for any type that also exposes one shared marker object, UNINITIALIZED.
 */
package unnamed;

import javax.inject.Provider;

public final class LazyProvider<T> implements Provider<T> {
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
