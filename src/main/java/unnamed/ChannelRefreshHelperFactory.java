/*
 * Shared provider whose get() builds a new ChannelRefreshHelper on every call; create() returns
 * the single factory instance, not a helper.
 */
package unnamed;

public final class ChannelRefreshHelperFactory implements TypedProvider<ChannelRefreshHelper> {
  public static final ChannelRefreshHelperFactory INSTANCE = new ChannelRefreshHelperFactory();

  @Override
  public ChannelRefreshHelper get() {
    return createInstance();
  }

  public static ChannelRefreshHelperFactory create() {
    return INSTANCE;
  }

  public static ChannelRefreshHelper createInstance() {
    return new ChannelRefreshHelper();
  }
}
