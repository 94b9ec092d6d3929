package unnamed;

/**
 * Deprecated; it only adds getStore, which returns a TaskCallable.
 */
@Deprecated
public interface LegacyDataSource extends InetConnection {
    TaskCallable getStore();
}
