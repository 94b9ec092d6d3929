/*
 * Wraps a provider so its value is created once and the same object is returned from then on. The
 * volatile read skips locking once a value exists, and the locked re-read stops two threads from
 * both calling the delegate.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
    /**
     * Sentinel distinct from every real value, so even a null result is cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    instance = result = checkReentrant(instance, result);
                    // Dropping the delegate after the first value lets it be garbage collected,
                    // since it is never called again.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * If the delegate recursively called get and a value was stored, the outer call must yield
     * that same object or it is rejected.
     */
    public static Object checkReentrant(Object current, Object newInstance) {
        boolean absent = (current == UNINITIALIZED);
        if (!absent && current != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + current + " & " + newInstance
                            + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        Preconditions.checkNotNull(provider);
        // An already scoped provider is returned as it is, so wrapping twice adds no second layer.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider<T>(provider);
    }
}
