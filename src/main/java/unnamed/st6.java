package unnamed;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Stands for dagger.internal.DoubleCheck under its shrunk name: a(provider) makes a scoped
 * provider that builds its value once and returns it on every later get().
 */
public final class st6 {
    private st6() {
    }

    /** DoubleCheck.provider: hands the delegate to dagger's DoubleCheck and returns it as an nv6. */
    public static <T> nv6<T> a(nv6<T> delegate) {
        final Provider<T> scoped = DoubleCheck.provider(delegate);
        return scoped::get;
    }
}
