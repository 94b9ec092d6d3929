package unnamed;

/**
 * Stands for javax.inject.Provider under its shrunk name: the dagger components and factories
 * hold their providers as nv6 and read them with get().
 */
public interface nv6<T> extends javax.inject.Provider<T> {
}
