/*
 * Dagger factory for ChannelRequest2 with no dependencies. Its single shared INSTANCE holds no
 * state, so create() returns that instance, and each get() builds a new ChannelRequest2.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChannelRequest2Factory implements Factory<ChannelRequest2> {
  public static final ChannelRequest2Factory INSTANCE = new ChannelRequest2Factory();

  @Override
  public ChannelRequest2 get() {
    return newInstance();
  }

  public static ChannelRequest2Factory create() {
    return INSTANCE;
  }

  public static ChannelRequest2 newInstance() {
    return new ChannelRequest2();
  }
}
