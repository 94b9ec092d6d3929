/*
 * Supplies a channel id string on each get() by asking the VerticalChannelData module directly;
 * nothing is cached. get() goes through provideString to proxyProvideString. That method reads
 * module.getChannelId() and hands it, with a message for a null result, to
 * Preconditions4.checkNotNull before returning it.
 */
package unnamed;

public final class VerticalChannelData_GetChannelIdFactory implements TypedProvider<String> {
  public final VerticalChannelData module;

  public VerticalChannelData_GetChannelIdFactory(VerticalChannelData module) {
    this.module = module;
  }

  public static VerticalChannelData_GetChannelIdFactory create(VerticalChannelData module) {
    return new VerticalChannelData_GetChannelIdFactory(module);
  }

  public static String provideString(VerticalChannelData module) {
    return proxyProvideString(module);
  }

  public static String proxyProvideString(VerticalChannelData module) {
    String channelId = module.getChannelId();
    Preconditions4.checkNotNull(channelId, "Cannot return null from a non-@Nullable @Provides method");
    return channelId;
  }

  @Override
  public String get() {
    return provideString(module);
  }
}
