/*
 * Singleton TypedProvider whose get hands out a new ChannelRefreshStrategy on every call, so
 * callers never share one strategy instance.
 */
package unnamed;

public final class ChannelRefreshStrategyProvider implements TypedProvider<ChannelRefreshStrategy> {

    public static final ChannelRefreshStrategyProvider INSTANCE = new ChannelRefreshStrategyProvider();

    public static ChannelRefreshStrategyProvider getInstance() {
        return INSTANCE;
    }

    public static ChannelRefreshStrategy createModel() {
        return new ChannelRefreshStrategy();
    }


    @Override
    public ChannelRefreshStrategy get() {
        // Delegates to createModel, so each call allocates a fresh instance.
        return createModel();
    }
}
