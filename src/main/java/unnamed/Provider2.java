package unnamed;

/**
 * javax.inject.Provider under the name that some dagger factories use for their providers (read
 * with get()).
 */
public interface Provider2<T> extends javax.inject.Provider<T> {
}
