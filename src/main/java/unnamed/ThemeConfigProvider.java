/*
 * Single shared provider whose get() builds a new HostRequestFilter on every call rather than
 * reusing one.
 */
package unnamed;

public final class ThemeConfigProvider implements TypedProvider<HostRequestFilter> {

    public static final ThemeConfigProvider instance = new ThemeConfigProvider();

    public static ThemeConfigProvider getInstance() {
        return instance;
    }

    @Override
    public HostRequestFilter get() {
        return createConfig();
    }

    public static HostRequestFilter createConfig() {
        return new HostRequestFilter();
    }
}
