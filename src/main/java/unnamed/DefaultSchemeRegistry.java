/*
 * Builds a new TaskQueue registry holding two scheme entries: http on port 80 with plain sockets
 * and https on port 443 with SSL sockets.
 */
package unnamed;

@Deprecated
public final class DefaultSchemeRegistry {
    /**
     * Creates the default scheme registry.
     */
    public static TaskQueue createSchemeRegistry() {
        final TaskQueue registry = new TaskQueue();
        registry.register(
                new SchemeEntry("http", 80, PlainSockets.getSocketFactory()));
        registry.register(
                new SchemeEntry("https", 443, SslSockets.getSocketFactory()));
        return registry;
    }
}
