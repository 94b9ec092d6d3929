package unnamed;

/**
 * Stands for javax.inject.Provider under its shrunk name: the dagger components and factories
 * hold their providers as nv6 and read them with get(). It is also the decompiled tree's
 * unnamed.Provider (the same interface, which factories in this package use without an import),
 * and the Provider2 that other factories take, so an nv6 passes where any of them is wanted.
 */
public interface nv6<T> extends javax.inject.Provider<T>, Provider<T>, Provider2<T> {
}
