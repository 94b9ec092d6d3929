package unnamed;

/**
 * Stands for dagger.internal.Factory under its shrunk name: a generated factory is an unscoped
 * provider (nv6) of the type it builds.
 */
public interface tt6<T> extends nv6<T>, dagger.internal.Factory<T> {
}
