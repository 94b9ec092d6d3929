/*
 * Holds one process-wide CommandFactory; setSharedConfig ignores null, so once set the value can
 * be replaced but never cleared.
 */
package unnamed;

public final class ConfigHolder {
    public volatile static CommandFactory sharedConfig;
    public static boolean enabled;

    public static CommandFactory getSharedConfig() {
        return sharedConfig;
    }

    public static void setSharedConfig(final CommandFactory config) {
        if (config != null) {
            ConfigHolder.sharedConfig = config;
        }
    }
}
