package unnamed;

/**
 * Stands for dagger.Lazy under its shrunk name: a handle that computes its value on the first
 * get() and returns that same value afterwards (ScopedProvider implements it).
 */
public interface pt6<T> extends dagger.Lazy<T> {
}
