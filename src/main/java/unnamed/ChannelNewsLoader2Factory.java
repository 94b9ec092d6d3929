/*
 * Builds a ChannelNewsLoader2 on each get call, pulling a CardRepoHelper from the wrapped provider
 * every time, so no loader is cached here.
 */
package unnamed;

import javax.inject.Provider;

public final class ChannelNewsLoader2Factory implements TypedProvider<ChannelNewsLoader2> {
  public final Provider<CardRepoHelper> cardRepoHelperProvider;

  public ChannelNewsLoader2Factory(Provider<CardRepoHelper> cardRepoHelperProvider) {
    this.cardRepoHelperProvider = cardRepoHelperProvider;
  }

  public static ChannelNewsLoader2Factory create(Provider<CardRepoHelper> cardRepoHelperProvider) {
    return new ChannelNewsLoader2Factory(cardRepoHelperProvider);
  }

  /**
   * The static provide lets callers build a loader without creating a factory.
   */
  public static ChannelNewsLoader2 provide(Provider<CardRepoHelper> cardRepoHelperProvider) {
    return new ChannelNewsLoader2(cardRepoHelperProvider.get());
  }

  @Override
  public ChannelNewsLoader2 get() {
    return provide(cardRepoHelperProvider);
  }
}
