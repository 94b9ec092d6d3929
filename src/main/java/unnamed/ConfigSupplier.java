/*
 * Singleton provider that builds a new ChannelCardsSource on every get() through the static
 * createConfig(); INSTANCE itself holds no state.
 */
package unnamed;

public final class ConfigSupplier implements TypedProvider<ChannelCardsSource> {
  public static final ConfigSupplier INSTANCE = new ConfigSupplier();

  public static ConfigSupplier getInstance() {
    return INSTANCE;
  }

  public static ChannelCardsSource createConfig() {
    return new ChannelCardsSource();
  }

  @Override
  public ChannelCardsSource get() {
    return createConfig();
  }
}
